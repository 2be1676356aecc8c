/*
 * Single callback that a ShakeDetector fires when it measures a shake.
 */
package com.velteto.ui.setup;

public interface ShakeListener {
	void onShake();
}
