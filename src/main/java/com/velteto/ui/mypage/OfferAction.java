/*
 * Single-method command that each offer class here implements to launch one reward source.
 */
package com.velteto.ui.mypage;

interface OfferAction {
    void perform();
}
