/*
 * Turns the OpenGL modelview against the device's rotation, using the rotation vector sensor. The
 * sensor thread calls onSensorChanged, which publishes each reading as a new quaternion and keeps
 * the first reading after registering as the reference. The render thread calls
 * handleGyroscopeRotation, which reads both fields without locking. registerSensorListeners clears
 * the reference, so each registration starts from zero turn. destroyThis drops the sensor, so the
 * handler cannot be registered again.
 */
package astral.worldsf;

import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import javax.microedition.khronos.opengles.GL10;

/**
 * Reads the device orientation from the rotation vector sensor (gyroscope fused with accelerometer
 * and compass) and turns the GL view by the turn of the device since the listener was registered.
 */
public class SensorHandler implements SensorEventListener {

	/**
	 * The latest orientation as a unit quaternion (w, x, y, z). Null until the first reading; every
	 * reading publishes a new array, so a caller can keep one for a whole frame.
	 */
	volatile float[] fusedOrientation;

	// The first reading after registering; turns are measured from it.
	private volatile float[] reference;

	private volatile boolean registered;

	private SensorManager sensorManager;

	private Sensor sensor;

	public SensorHandler(PackageManager packageManager, SensorManager _sensorManager) {
		sensorManager = _sensorManager;
		// Without a gyroscope the fused reading is slow and jumpy, so the effect stays off.
		if (packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE)) {
			// Stays null without a gyroscope or when getDefaultSensor finds no rotation vector
			// sensor; registerSensorListeners then returns at once.
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
		}
	}

	public synchronized void registerSensorListeners() {
		if (registered || sensor == null) {
			return;
		}
		reference = null;
		// registered takes the result of registerListener, so a refused registration leaves the
		// handler off and handleGyroscopeRotation does nothing.
		registered = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	public synchronized void unRegisterSensorListeners() {
		sensorManager.unregisterListener(this);
		registered = false;
	}

	/**
	 * Unregisters for good: later calls to registerSensorListeners do nothing.
	 */
	public synchronized void destroyThis() {
		unRegisterSensorListeners();
		sensor = null;
		// Once this is null, handleGyroscopeRotation returns unless the caller passes its own
		// orientation; registered is already false here in any case.
		fusedOrientation = null;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] q = new float[4];
		// Each reading gets a fresh array, so a reader that has taken one reference never sees it
		// half overwritten.
		SensorManager.getQuaternionFromVector(q, event.values);
		if (reference == null) {
			reference = q;
		}
		fusedOrientation = q;
	}

	@Override
	public void onAccuracyChanged(Sensor s, int accuracy) {
	}

	/**
	 * Multiplies the inverse of the device's turn since registering onto the modelview, so the scene
	 * stays put while the device looks around. rotationSpeed is the view's turn in degrees per radian
	 * the device turns; screenOrientation (Display.getRotation()) maps the device axes onto the
	 * screen's. A null orientation means the latest reading. The third argument is not used.
	 */
	public void handleGyroscopeRotation(GL10 gl, int screenOrientation, int unused, int rotationSpeed, float[] orientation) {
		// Both fields are read once into locals, so a reading that arrives during the frame cannot
		// mix two quaternions.
		float[] r = reference;
		float[] o = orientation != null ? orientation : fusedOrientation;
		if (!registered || r == null || o == null) {
			return;
		}
		// The turn conj(r) * o, in the device frame of the reference reading
		float w = r[0] * o[0] + r[1] * o[1] + r[2] * o[2] + r[3] * o[3];
		float x = r[0] * o[1] - r[1] * o[0] - r[2] * o[3] + r[3] * o[2];
		float y = r[0] * o[2] + r[1] * o[3] - r[2] * o[0] - r[3] * o[1];
		float z = r[0] * o[3] - r[1] * o[2] + r[2] * o[1] - r[3] * o[0];
		// q and -q are the same rotation; making w non-negative keeps the angle from acos within 0
		// to pi.
		if (w < 0f) {
			// the shorter way round
			w = -w;
			x = -x;
			y = -y;
			z = -z;
		}
		// A turn this small has no usable axis, and skipping it keeps a zero axis out of
		// glRotatef.
		if (x * x + y * y + z * z < 1e-12f) {
			return;
		}
		// w is capped at 1 because rounding can push it past 1, where acos gives NaN. Example: w =
		// 0.7071 gives 2 * 0.7854 = 1.571 rad, a quarter turn.
		float angle = 2f * (float) Math.acos(Math.min(w, 1f));
		// Screen x = device y at ROTATION_90, and so on round
		double s = screenOrientation * Math.PI / 2.0;
		float xs = (float) (x * Math.cos(s) + y * Math.sin(s));
		float ys = (float) (y * Math.cos(s) - x * Math.sin(s));
		// The negative angle undoes the device's turn. With rotationSpeed 10, a quarter turn of
		// the device gives glRotatef an angle of about -15.7.
		gl.glRotatef(-angle * rotationSpeed, xs, ys, z);
	}
}
