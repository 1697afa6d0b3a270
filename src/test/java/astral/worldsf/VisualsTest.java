/*
 * Drives each visual from the menu through GLActivity and into the renderer, with GL calls logged
 * as text under Robolectric. start picks a menu row, follows the intent the menu records into a
 * built GLActivity, and then calls the renderer's surface callbacks by hand. frame clears the log,
 * draws one frame and returns a copy of the calls. Rows checks every row; Morphs swaps in a GLES20
 * shadow that tracks programs and uniforms; Rules covers music, the speed buttons, the gyroscope
 * and settings. Statics such as mFFTBytes, frameIncr and the handler settings are set in @Before
 * and @After methods, so earlier tests do not leak into later ones.
 */
package astral.worldsf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.microedition.khronos.opengles.GL10;

/** Each menu row starts its visual, which draws through the renderer, follows the music, the speed buttons and the gyroscope. */
@RunWith(Enclosed.class)
public class VisualsTest {

	/**
	 * Indexed by menu row: start asserts that row i produces exactly ROWS[i], so this order must
	 * follow the menu.
	 */
	static final Class<?>[] ROWS = { MorphingTunnelVisualizer.class, MorphingGalaxy.class, RufoVisualizer.class,
			LotusVisualizer.class, CosmicJourneyVisualizer.class, RadioWaveVisualizer.class, ShapeshiftingBlob.class,
			DimensionShift.class, LeafMorph.class, SpiralGalaxy2.class, CrystalMorph.class, TelepathicPropeller.class,
			InterdimensionalTunnel.class };

	/**
	 * gl writes into the list Host.Gles holds, so every test reads a single log.
	 */
	static final List<String> log = Host.Gles.log;
	static final GL10 gl = Host.gl(log);

	/** Picks the row in a fresh menu, starts the GLActivity it asks for and plays the surface's start. */
	static ActivityController<GLActivity> start(int row) {
		Application app = RuntimeEnvironment.getApplication();
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		// Permissions are granted before the row is picked, so the visual starts with storage and
		// audio access.
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
		menu.mMainMenuView.loadEffectTouchScreen(row);
		// Robolectric records the activity the menu starts instead of launching it, so the test
		// takes that intent and builds GLActivity from it.
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(GLActivity.class.getName(), next.getComponent().getClassName());
		ActivityController<GLActivity> glActivity = Robolectric.buildActivity(GLActivity.class, next).setup();
		assertEquals(ROWS[row], MainMenuView.currentTVisual.getClass());
		assertTrue(MainMenuView.currentTVisual.inited);
		// No GL thread runs here, so the renderer's surface callbacks are called directly, with a
		// null config and a 720×1280 portrait surface.
		GLActivity.renderer.onSurfaceCreated(gl, null);
		GLActivity.renderer.onSurfaceChanged(gl, 720, 1280);
		return glActivity;
	}

	/** The calls of one frame. */
	static List<String> frame() {
		log.clear();
		GLActivity.renderer.onDrawFrame(gl);
		// A copy, because the next frame clears the shared log.
		return new ArrayList<String>(log);
	}

	static boolean has(List<String> calls, String call) {
		// Prefix match: "glDraw" covers every draw call, and a trailing space, as in "glEnable ",
		// keeps glEnableClientState from matching.
		for (String c : calls) if (c.startsWith(call)) return true;
		return false;
	}

	static int count(List<String> calls, String call) {
		int n = 0;
		for (String c : calls) if (c.startsWith(call)) n++;
		return n;
	}

	@RunWith(ParameterizedRobolectricTestRunner.class)
	@Config(shadows = { Host.CaptureRange.class, Host.Gles.class })
	public static class Rows {
		// One parameter per row index; the name pattern puts the row into each test's name.
		@ParameterizedRobolectricTestRunner.Parameters(name = "row {0}")
		public static Collection<Object[]> rows() {
			List<Object[]> rows = new ArrayList<Object[]>();
			for (int i = 0; i < ROWS.length; i++) rows.add(new Object[] { i });
			return rows;
		}

		private final int row;

		public Rows(int row) {
			this.row = row;
		}

		@Test
		public void rowStartsItsVisualWhichDrawsFrames() {
			start(row);
			// Three frames show that drawing continues after the first frame.
			for (int i = 0; i < 3; i++) assertTrue(ROWS[row].getSimpleName(), has(frame(), "glDraw"));
		}
	}

	@RunWith(RobolectricTestRunner.class)
	@Config(shadows = { Host.CaptureRange.class, Morphs.Programs.class })
	public static class Morphs {
		/** GLES20 as a device keeps it: each uniform location belongs to one program and takes effect on the program in use. */
		@Implements(GLES20.class)
		public static class Programs extends Host.Gles {
			/**
			 * The program passed to the last glUseProgram.
			 */
			static int inUse;
			/**
			 * Maps each location handed out to its uniform name.
			 */
			static final Map<Integer, String> names = new HashMap<Integer, String>();
			/**
			 * Sorted, so a failing comparison with the empty set lists the names in order.
			 */
			static final Set<String> misplaced = new TreeSet<String>();
			/**
			 * Every value set on alpha_value, in call order, for the crossfade step check.
			 */
			static final List<Float> alphas = new ArrayList<Float>();

			@Implementation
			protected static int glGetUniformLocation(int program, String name) {
				// Location = program × 1000 + names handed out so far, so program 3 with five
				// names gives 3005, and location / 1000 recovers the program while there are fewer
				// than 1000 names.
				int location = program * 1000 + names.size();
				for (Map.Entry<Integer, String> e : names.entrySet())
					if (e.getKey() / 1000 == program && e.getValue().equals(name)) location = e.getKey();
				names.put(location, name);
				return location;
			}

			@Implementation
			protected static void glUseProgram(int program) {
				inUse = program;
			}

			static void set(int location) {
				// Setting a uniform that belongs to a program other than the one in use records
				// its name.
				if (location / 1000 != inUse) misplaced.add(names.get(location));
			}

			@Implementation
			protected static void glUniform1i(int location, int x) {
				set(location);
			}

			@Implementation
			protected static void glUniform1f(int location, float x) {
				set(location);
				if ("alpha_value".equals(names.get(location))) alphas.add(x);
			}

			@Implementation
			protected static void glUniformMatrix4fv(int location, int count, boolean transpose, float[] value, int offset) {
				set(location);
			}
		}

		@Before
		public void reset() {
			// No FFT bytes from an earlier test, so every test starts without music data.
			VisualizerHandler.mFFTBytes = null;
			Programs.misplaced.clear();
			Programs.alphas.clear();
		}

		@After
		public void settings() {
			// Puts back the statics these tests change: cycle 2000, fade 25, rightState false.
			SettingsHandlerAFX.cycleLengthsh = 2000;
			SettingsHandlerAFX.fadesh = 25;
			MainMenuActivity.rightState = false;
		}

		@Test
		public void morphsBlendTheColourOfEveryVertex() {
			// morphcount starts at 0, so the first frame shows the second colour set whole
			start(6);
			ShapeshiftingBlob blob = (ShapeshiftingBlob) MainMenuView.currentTVisual;
			// The target is taken before the frame because the frame may swap the colour sets.
			float[] target = blob.colorsM2;
			frame();
			assertArrayEquals(target, blob.morphedColors, 1e-5f);

			start(7);
			DimensionShift shift = (DimensionShift) MainMenuView.currentTVisual;
			target = shift.colorsM2;
			frame();
			assertArrayEquals(target, shift.morphedColors, 1e-5f);

			start(8);
			LeafMorph leaf = (LeafMorph) MainMenuView.currentTVisual;
			target = leaf.colorsM2;
			frame();
			assertArrayEquals(target, leaf.morphedColors, 1e-5f);

			start(11);
			TelepathicPropeller propeller = (TelepathicPropeller) MainMenuView.currentTVisual;
			target = propeller.colorsM2;
			frame();
			assertArrayEquals(target, propeller.morphedColors, 1e-5f);

			// Built and drawn directly, without the menu or the renderer.
			ShapeshiftingBlobGLOne2 one = new ShapeshiftingBlobGLOne2(RuntimeEnvironment.getApplication());
			one.initialize("g");
			target = one.colorsM2;
			one.drawVisual(gl);
			assertArrayEquals(target, one.morphedColors, 1e-5f);
		}

		@Test
		public void blobCrossfadesOnTheProgramItDrawsWith() {
			// the "Long" cycle with a 25% fade: 375 draws of fade, which 1000 does not divide
			start(6);
			// Changed after start so the first frames use them: 1500 × 25 × 0.01 = 375 draws of
			// fade.
			SettingsHandlerAFX.cycleLengthsh = 1500;
			SettingsHandlerAFX.fadesh = 25;
			ShapeshiftingBlob blob = (ShapeshiftingBlob) MainMenuView.currentTVisual;
			blob.loopDelay = 0;
			// 200 frames, so the check covers a stretch of the crossfade.
			for (int i = 0; i < 200; i++) frame();
			assertEquals(new TreeSet<String>(), Programs.misplaced);
			float step = 0;
			// The largest jump between consecutive alpha values must equal one fade step, 1/375 ≈
			// 0.00267, so a skipped or doubled step fails.
			for (int i = 1; i < Programs.alphas.size(); i++) step = Math.max(step, Math.abs(Programs.alphas.get(i) - Programs.alphas.get(i - 1)));
			assertEquals(1f / 375, step, 1e-4f);

			// with music the blob draws with the background's program
			Rules.music(true);
			frame();
			assertEquals(new TreeSet<String>(), Programs.misplaced);
		}

		@Test
		public void droppedVisualsAreSetUpAgain() {
			start(6);
			ThreeDVisual blob = MainMenuView.currentTVisual;
			// The same instance is dropped and initialised again, and must still draw.
			blob.garbageCollect();
			blob.initialize("g");
			assertTrue(has(frame(), "glDraw"));

			// dropped while music plays
			start(7);
			Rules.music(true);
			ThreeDVisual shift = MainMenuView.currentTVisual;
			frame();
			shift.garbageCollect();
			shift.initialize("g");
			assertTrue(has(frame(), "glDraw"));

			// Set before the standalone blob is built and dropped; @After puts it back.
			MainMenuActivity.rightState = true;
			ShapeshiftingBlobGLOne2 one = new ShapeshiftingBlobGLOne2(RuntimeEnvironment.getApplication());
			one.initialize("g");
			one.garbageCollect();
			one.initialize("g");
			log.clear();
			one.drawVisual(gl);
			assertTrue(has(log, "glDraw"));
		}
	}

	@RunWith(RobolectricTestRunner.class)
	@Config(shadows = { Host.CaptureRange.class, Host.Gles.class })
	public static class Rules {
		@Before
		public void reset() {
			VisualizerHandler.mFFTBytes = null;
			// The speed test's expected steps rest on this value of 0.5.
			SettingsHandlerAFX.frameIncr = 0.5f;
		}

		// Sets both the audio manager's music flag and the FFT bytes (1024 bytes of 100, or null)
		// so that music is fully on or fully off.
		static void music(boolean on) {
			shadowOf(MainMenuActivity.audiomanager).setIsMusicActive(on);
			byte[] loud = new byte[1024];
			Arrays.fill(loud, (byte) 100);
			VisualizerHandler.mFFTBytes = on ? loud : null;
		}

		@Test
		public void playingMusicChangesTheFrame() {
			// Nebula colours per vertex only with music
			start(4);
			// Music is still off here: the shadow's flag starts false and reset cleared the FFT
			// bytes.
			assertFalse(has(frame(), "glColorPointer"));
			music(true);
			assertTrue(has(frame(), "glColorPointer") && has(log, "glEnableClientState " + GL10.GL_COLOR_ARRAY));

			// Fog on the crystal only with music, and only once the visual may use it
			start(10);
			music(false);
			assertFalse(has(frame(), "glEnable " + GL10.GL_FOG));
			music(true);
			assertTrue(has(frame(), "glEnable " + GL10.GL_FOG) && has(log, "glFogf"));
			MainMenuActivity.rightState = false;
			// With rightState cleared, the fog stays off even with music on.
			assertFalse(has(frame(), "glEnable " + GL10.GL_FOG));

			// The star clusters take the music's colours, slice by slice
			start(5);
			music(false);
			List<String> silent = frame();
			music(true);
			List<String> loud = frame();
			assertTrue(((RadioWaveVisualizer) MainMenuView.currentTVisual).radioWave.visualizeMusic);
			// the halo and the core pass each in 5 slices instead of one draw
			assertEquals(count(silent, "glDrawArrays " + GL10.GL_POINTS) + 8, count(loud, "glDrawArrays " + GL10.GL_POINTS));

			// The tunnel's fog breathes only without music
			start(0);
			music(false);
			MorphingTunnel tunnel = ((MorphingTunnelVisualizer) MainMenuView.currentTVisual).morphingTunnel;
			float fdens = tunnel.fdens;
			frame();
			// Without music the fog density moves by exactly 0.0015 per frame.
			assertEquals(0.0015f, Math.abs(tunnel.fdens - fdens), 1e-6f);
			music(true);
			fdens = tunnel.fdens;
			frame();
			// With music the density stays exactly the same.
			assertEquals(fdens, tunnel.fdens, 0f);
		}

		@Test
		public void speedButtonsScaleTheStepOfEachFrame() {
			GLActivity activity = start(5).get();
			music(false);
			RadioWave wave = ((RadioWaveVisualizer) MainMenuView.currentTVisual).radioWave;
			float[] steps = new float[3];
			for (int i = 0; i < 3; i++) {
				// The first frame runs at base speed, the second after one plus click, the third
				// after a further minus click.
				if (i > 0) activity.findViewById(i == 1 ? R.id.imageButtonPlus : R.id.imageButtonMinus).performClick();
				float before = wave.morphcount;
				frame();
				steps[i] = wave.morphcount - before;
			}
			assertEquals(500f, steps[0], 1e-3f);
			assertEquals(500f * 1.2f, steps[1], 1e-2f);
			// The clicks compound: 500 × 1.2 = 600, then 600 × 0.85 = 510.
			assertEquals(500f * 1.2f * 0.85f, steps[2], 1e-2f);

			// The cosmic journey's camera steps by the shared frameIncr
			activity = start(4).get();
			CosmicJourney cj = ((CosmicJourneyVisualizer) MainMenuView.currentTVisual).cj;
			activity.findViewById(R.id.imageButtonPlus).performClick();
			float before = cj.frame;
			frame();
			// One plus click on frameIncr 0.5 gives a camera step of 0.6.
			assertEquals(0.5f * 1.2f, cj.frame - before, 1e-5f);
		}

		@Test
		public void gyroscopeSettingTurnsTheViewWithTheDevice() {
			Context app = RuntimeEnvironment.getApplication();
			shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE, true);
			SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
			Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
			shadowOf(sm).addSensor(sensor);
			// The sensor and feature exist before the settings screen is built; checking the box
			// must set GLActivity.enableGyroscope.
			GyroSettings settings = Robolectric.buildActivity(GyroSettings.class).setup().get();
			((CheckBoxPreference) settings.findPreference(GyroSettings.PREFERENCE_GYROSCOPE)).setChecked(true);
			assertTrue(GLActivity.enableGyroscope);

			// GLActivity started after the setting is on registers the visual's sensor handler.
			ActivityController<GLActivity> glActivity = start(5);
			SensorHandler handler = MainMenuView.currentTVisual.getSensorHandler();
			assertTrue(shadowOf(sm).hasListener(handler));
			// No reading has arrived yet, so no rotation is drawn.
			assertFalse(has(frame(), "glRotatef"));
			for (double angle : new double[] { 0.2, 0.7 }) {
				shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor,
						new float[] { (float) Math.sin(angle / 2), 0f, 0f, (float) Math.cos(angle / 2) }).build());
			}
			// Two readings 0.5 rad apart give a turn to draw.
			assertTrue(has(frame(), "glRotatef"));
			// Pausing the activity unregisters the handler.
			glActivity.pause();
			assertFalse(shadowOf(sm).hasListener(handler));
		}

		@Test
		public void cosmicJourneyDrawsWhatItBinds() {
			// Shape setting 9 binds the ninth shape to every star cluster; each draw takes its points
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
					.putString(SettingsHandlerAFX.PREFERENCE_shape, "9").commit();
			// Started after the preference is written, so the visual reads shape 9 when it starts.
			start(4);
			CosmicJourney cj = ((CosmicJourneyVisualizer) MainMenuView.currentTVisual).cj;
			List<String> calls = frame();
			int draws = count(calls, "glDrawArrays " + GL10.GL_POINTS);
			assertTrue(draws > 0);
			// The log form is "glDrawArrays mode first count"; every point draw must start at 0
			// and cover all of positions9.
			assertEquals(draws, Collections.frequency(calls, "glDrawArrays " + GL10.GL_POINTS + " 0 " + cj.positions9.length / 3));

			// Music playing before the first FFT bytes: the enabled colour array has its pointer
			shadowOf(MainMenuActivity.audiomanager).setIsMusicActive(true);
			// The music flag is on, but reset left the FFT bytes null.
			calls = frame();
			assertTrue(has(calls, "glEnableClientState " + GL10.GL_COLOR_ARRAY) && has(calls, "glColorPointer"));
		}

		@Test
		public void coloursBlendWithinTheirTwoSets() {
			// Without music the tunnel's colours lie between the two sets it blends
			start(12);
			music(false);
			InterdimensionalTunnel tunnel = (InterdimensionalTunnel) MainMenuView.currentTVisual;
			for (int f = 0; f < 20; f++) {
				// Both sets are taken before each frame, and every colour component must lie
				// between them within 1e-5.
				float[] m1 = tunnel.colorsM1, m2 = tunnel.colorsM2;
				frame();
				for (int i = 0; i < tunnel.morphedColors.length; i++) {
					assertTrue(tunnel.morphedColors[i] <= Math.max(m1[i], m2[i]) + 1e-5f);
					assertTrue(tunnel.morphedColors[i] >= Math.min(m1[i], m2[i]) - 1e-5f);
				}
			}
		}

		@Test
		public void colourSettingsMoveTheColours() {
			// The lotus fog flashes with colour change 1
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
					.putString("colorChange", "1").commit();
			// Started after colorChange is written, so the lotus reads it.
			start(3);
			music(false);
			Lotus lotus = ((LotusVisualizer) MainMenuView.currentTVisual).lotus;
			float red = lotus.redf;
			frame();
			// One frame moves the red component by more than 0.1.
			assertTrue(Math.abs(lotus.redf - red) > 0.1f);

			// Rufo's colour mode 2 gives the rings the opacity every mode gives
			start(2);
			music(true);
			// Set after start and before the frame, then reset to 0 so later tests see mode 0.
			SettingsHandlerRufo.mcolors = 2;
			Rufo rufo = ((RufoVisualizer) MainMenuView.currentTVisual).rufo;
			frame();
			SettingsHandlerRufo.mcolors = 0;
			// The ring alpha is 1 − 0.1 × transparens; a transparens of 3, for example, gives 0.7.
			assertEquals(1f - 0.1f * SettingsHandlerRufo.transparens, rufo.colors1[3], 1e-6f);
		}

		@Test
		public void speedUpKeepsTheGalaxyCameraOnItsPath() {
			GLActivity activity = start(9).get();
			SpiralGalaxy2 galaxy = (SpiralGalaxy2) MainMenuView.currentTVisual;
			// Thirty plus clicks multiply the speed by 1.2^30, about 237, and the camera must stay
			// finite.
			for (int i = 0; i < 30; i++) activity.findViewById(R.id.imageButtonPlus).performClick();
			frame();
			assertFalse(Float.isNaN(galaxy.cameraZ) || Float.isInfinite(galaxy.cameraZ));
			float framecount = galaxy.framecount;
			activity.findViewById(R.id.imageButtonMinus).performClick();
			// The minus click itself raises framecount.
			assertTrue(galaxy.framecount > framecount);
		}

		@Test
		public void lotusJourneyKeepsItsRotationSpeedOverANewSurface() {
			Robolectric.buildActivity(MainMenuActivity.class).setup();
			LotusJourney journey = new LotusJourney(RuntimeEnvironment.getApplication());
			journey.initialize("");
			// The speed is set before the new surface; after one draw the angle of -2 shows it was
			// kept.
			LotusJourney.setRotSpeed(5);
			journey.surfaceCreated(gl, null);
			journey.drawLT(gl);
			assertEquals(-2.0f, journey.angle, 1e-6f);
		}
	}
}
