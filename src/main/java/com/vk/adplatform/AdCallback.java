/*
 * Receives the outcome of AdSdk point requests: a point count, failure text, status codes and
 * messages.
 */
package com.vk.adplatform;

/**
 * 接收积分墙回调通知
 */
public interface AdCallback {
    public void onPointsUpdated(int num);

    public void getUpdatePointsFailed(String sErrorMessage);

    public void onStatusChanged(int status);

    public void onError(String status);

    public void onMessage(String status);
}
