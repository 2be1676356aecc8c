/*
 * Callback for ad clicks: action is 0 banner, 1 downLayout row, 2 urlLayout row, 3 telLayout row.
 */
package com.velteto.Advertisement;

public abstract interface OnAdActionListener
{
	public abstract void onAction(int position,int action);
}
