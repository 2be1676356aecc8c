/*
 * Listens to the default accelerometer and calls a ShakeListener when the reading changes fast
 * enough. The constructor registers the listener, and unregister stops delivery. setListener must
 * come before the first fast change, because the callback is used without a null check. Without a
 * sensor service or accelerometer, nothing is registered and no shake is ever reported.
 */
package com.velteto.ui.setup;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {
	private SensorManager sensorManager;
	private Sensor sensor;
	private ShakeListener listener;

	private long lastTime;
	private float lastX;
	private float lastY;
	private float lastZ;

	private Context context;

	public ShakeDetector(Context ctx) {
		context = ctx;
		register();
	}

	public void register() {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null) {
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}

		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void setListener(ShakeListener sl) {
		listener = sl;
	}

	public void unregister() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long curTime = System.currentTimeMillis();
		// Samples closer than 70 ms apart are dropped, which also keeps diffTime at 70 or more and
		// never zero.
		if (curTime - lastTime < 70) {
			return;
		}

		long diffTime = curTime - lastTime;
		lastTime = curTime;
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];

		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;

		lastX = x;
		lastY = y;
		lastZ = z;

		// Magnitude of the change per millisecond, scaled by 10000: a change of 25 over 80 ms
		// gives 25 / 80 * 10000 = 3125, which reaches the 3000 threshold.
		double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / diffTime * 10000.0;

		if (speed >= 3000) {
			listener.onShake();
		}
	}
}
