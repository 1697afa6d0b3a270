/*
 * Tests SensorHandler against a Robolectric sensor manager that reports a gyroscope feature and
 * holds one rotation-vector sensor. Readings are sent as unit quaternions about the x axis.
 * handleGyroscopeRotation is handed a logging GL10, and the test splits the logged glRotatef entry
 * into name, angle, x, y and z. A second test calls register, unregister and destroy in mixed
 * orders and checks the listener count and the orientation afterwards.
 */
package astral.worldsf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SensorHandlerTest {

	private SensorManager sm;
	private Sensor sensor;
	private SensorHandler handler;
	private final List<String> log = new ArrayList<>();

	@Before
	public void setUp() {
		Context c = RuntimeEnvironment.getApplication();
		// The feature is declared before the handler is built from this package manager.
		shadowOf(c.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE, true);
		sm = (SensorManager) c.getSystemService(Context.SENSOR_SERVICE);
		sensor = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
		// After addSensor, the manager returns this sensor for the rotation-vector type.
		shadowOf(sm).addSensor(sensor);
		handler = new SensorHandler(c.getPackageManager(), sm);
	}

	// A turn of the given angle (radians) about the device's x axis, as the rotation vector reports it
	private void turn(double angle) {
		// The vector part is sin(angle/2) on x and the scalar part is cos(angle/2); for 0.2 this
		// gives about {0.0998, 0, 0, 0.995}.
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor,
				new float[] { (float) Math.sin(angle / 2), 0f, 0f, (float) Math.cos(angle / 2) }).build());
	}

	@Test
	public void turnsTheViewAgainstTheDeviceTurnOnlyWhileRegistered() {
		handler.registerSensorListeners();
		turn(0.2);
		// Keeps the array reference so the test can show that the next reading installs a new
		// array rather than writing into this one.
		float[] first = handler.fusedOrientation;
		turn(0.7);
		assertNotSame(first, handler.fusedOrientation);
		// The readings 0.2 and 0.7 differ by 0.5 rad, so the expected angle is -0.5 × 36 = -18.
		handler.handleGyroscopeRotation(Host.gl(log), 0, 0, 36, null);
		assertEquals(1, log.size());
		String[] call = log.get(0).split(" ");
		assertEquals("glRotatef", call[0]);
		// Multiplying by the sign of the x component accepts either (-18 about +x) or (+18 about
		// -x).
		assertEquals(-0.5f * 36, Float.parseFloat(call[1]) * Math.signum(Float.parseFloat(call[2])), 1e-3f);
		// The y component must be zero for a turn about x alone.
		assertEquals(0f, Float.parseFloat(call[3]), 1e-6f);
		// At ROTATION_90 the device x axis is the screen's -y axis
		log.clear();
		handler.handleGyroscopeRotation(Host.gl(log), 1, 0, 36, null);
		call = log.get(0).split(" ");
		assertEquals(0f, Float.parseFloat(call[2]), 1e-6f);
		assertTrue(Float.parseFloat(call[3]) < 0f);
		// A kept orientation equal to the first reading is no turn at all
		log.clear();
		handler.handleGyroscopeRotation(Host.gl(log), 0, 0, 36, first);
		assertTrue(log.isEmpty());

		handler.unRegisterSensorListeners();
		// After unregistering, the manager no longer holds the handler.
		assertFalse(shadowOf(sm).hasListener(handler));
		log.clear();
		// With the listeners gone, no rotation is emitted even though a reading was stored
		// earlier.
		handler.handleGyroscopeRotation(Host.gl(log), 0, 0, 36, null);
		assertTrue(log.isEmpty());
	}

	@Test
	public void registerUnregisterAndDestroyAreSafeInAnyOrder() {
		// Unregistering before any registration must not throw.
		handler.unRegisterSensorListeners();
		handler.registerSensorListeners();
		handler.registerSensorListeners();
		// A second register must not add a second listener.
		assertEquals(1, shadowOf(sm).getListeners().size());
		handler.destroyThis();
		// Destroying twice must not throw.
		handler.destroyThis();
		handler.registerSensorListeners();
		handler.unRegisterSensorListeners();
		assertFalse(shadowOf(sm).hasListener(handler));
		// Destroying clears the stored orientation, and a later register and unregister do not
		// bring it back.
		assertNull(handler.fusedOrientation);
		// With no current reading, even a non-null kept orientation leads to no GL call.
		handler.handleGyroscopeRotation(Host.gl(log), 0, 0, 36, new float[] { 1f, 0f, 0f, 0f });
		assertTrue(log.isEmpty());
	}
}
