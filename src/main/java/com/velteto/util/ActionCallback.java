/*
 * Callback interface whose one method, onFailed, takes and returns nothing.
 */
package com.velteto.util;

public interface ActionCallback
{
    public abstract void onFailed();
}
