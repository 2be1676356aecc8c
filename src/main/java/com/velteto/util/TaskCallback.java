/*
 * Callback interface whose one method, onFinished, takes and returns nothing.
 */
package com.velteto.util;

public interface TaskCallback
{
    public abstract void onFinished();
}
