/*
 * Turns accelerometer and magnetic field readings into a compass heading in degrees and pushes it
 * to one listener. register() stores the listener and subscribes the single shared sensor listener
 * to both sensors. Each sensor event replaces the latest copy of its own reading and then
 * recomputes the heading from both stored arrays. unregister() detaches that shared listener from
 * every sensor at once.
 */
package com.renravia.deminapp.helper;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 传感器类
 * 
 */
public class SensorHelper {
	private OnSensorRcvListener mRcvListener;

	private SensorManager mSensorManager;
	private Activity mContext;
	private Sensor mASensor;
	private Sensor mMSensor;
	/**
	 * Start as zeros until each sensor first reports; the rotation-matrix check decides whether
	 * the pair is usable yet.
	 */
	private float[] accelerometerValues = new float[3];
	private float[] magneticFieldValues = new float[3];

	public SensorHelper(Activity c) {
		this.mContext = c;
		mSensorManager = (SensorManager) c.getSystemService(Context.SENSOR_SERVICE);
		mASensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mMSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
	}

	public void register(OnSensorRcvListener listener) {
		this.mRcvListener = listener;
		mSensorManager.registerListener(mListener, mASensor, SensorManager.SENSOR_DELAY_NORMAL);
		mSensorManager.registerListener(mListener, mMSensor, SensorManager.SENSOR_DELAY_NORMAL);
	}

	public void unregister() {
		mSensorManager.unregisterListener(mListener);
	}

	private SensorEventListener mListener = new SensorEventListener() {

		@Override
		public void onSensorChanged(SensorEvent event) {
			if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
				// Cloned because the framework may reuse an event's values array for later events.
				magneticFieldValues = event.values.clone();
			}
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				accelerometerValues = event.values.clone();
			}
			calculateOrientation();
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	// 计算方向
	protected void calculateOrientation() {
		float[] values = new float[3];
		float[] R = new float[9];
		// getRotationMatrix returns false when the readings can't yield a matrix, for example
		// during free fall; then no heading is reported.
		if (!SensorManager.getRotationMatrix(R, null, accelerometerValues,
				magneticFieldValues)) {
			return;
		}
		SensorManager.getOrientation(R, values);
		// x,y,z对应着values[0],values[1],values[2]
		if (null != mRcvListener) {
			// values[0] is azimuth in radians from -π to π. It is truncated to whole degrees and
			// negatives get 360 added, giving 0 up to 360: for example, -1.2 rad is -68.75°, which
			// truncates to -68 and is reported as 292.
			float result = (int) Math.toDegrees(values[0]);
			if (result < 0) {
				result = result + 360;
			}
			mRcvListener.onSensorRcv(result);
		}
	}

	public interface OnSensorRcvListener {
		/**
		 * 当前角度 0 --> 360
		 */
		void onSensorRcv(float rec);
	}
}
