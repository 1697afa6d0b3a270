/*
 * Opens GLActivity the way the app does: a real MainMenuActivity picks a visual and the test
 * starts the intent it sends. The test then presses the overlay's buttons and checks their effects
 * on MusicHandlerRadio, the settings screens, the sensors and the visual's speed. Songs are
 * prepared on worker threads, so checks of what plays poll MainMenuActivity.musicHandlerRadio's
 * player and the static state until the expected source is STARTED. Every test starts with
 * Host.reset and granted storage and microphone permissions. Host.songs or Host.radio is added
 * only where a test needs playable media.
 */
package astral.worldsf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.telephony.TelephonyManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/** GLActivity's jobs: its overlay, the device's music, the playlist and the speed buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.CaptureRange.class)
public class PlayerTest {

	Application app;

	@Before
	public void device() throws Exception {
		Host.reset();
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
	}

	/** Picks a visual in the menu as a tap does, then opens the GLActivity the menu starts. */
	ActivityController<GLActivity> open(int row) {
		// A new menu is built each time. loadEffectTouchScreen takes the row a tap would pick, and
		// with the permissions already granted it must start GLActivity at once.
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		((MainMenuView) menu.findViewById(R.id.lunar)).loadEffectTouchScreen(row);
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(GLActivity.class.getName(), started.getComponent().getClassName());
		// setup runs the activity through create, start and resume, so the overlay and the music
		// handler exist before the test reads them.
		return Robolectric.buildActivity(GLActivity.class, started).setup();
	}

	static View button(GLActivity gl, int id) {
		return gl.findViewById(id);
	}

	/** The media store ids of Host.SONGS in the order of their artists. */
	static final long[] BY_ARTIST = { 1, 3, 2 };

	static Uri song(int index) {
		// Index 0 is id 1 (Ocean), 1 is id 3 (Wave), and 2 is id 2 (Stars).
		return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, BY_ARTIST[index]);
	}

	/** The song at the index of the sorted list plays. */
	void assertPlays(int index) throws InterruptedException {
		assertPlaying(DataSource.toDataSource(app, song(index)));
	}

	/** Waits for the player thread to play the source. */
	static void assertPlaying(DataSource source) throws InterruptedException {
		// Both conditions are checked together, because a STARTED state left over from the
		// previous song would otherwise pass too early.
		for (int i = 0; i < 1000 && !(MusicHandlerRadio.state == MusicHandlerRadio.STARTED && source.equals(playing())); i++) {
			Thread.sleep(10);
		}
		// Asserting again after the wait gives a clear failure when the loop timed out.
		assertEquals(MusicHandlerRadio.STARTED, MusicHandlerRadio.state);
		assertEquals(source, playing());
	}

	static DataSource playing() {
		MediaPlayerT player = MainMenuActivity.musicHandlerRadio.mediaPlayer;
		// The data source is read from the shadow, and it is null while no player exists.
		return player == null ? null : ((ShadowMediaPlayer) Shadow.extract(player)).getDataSource();
	}

	static void tap(View v, int action) {
		// The touch lands at (10, 10). Only the action matters to these tests.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
	}

	@Test
	public void touchShowsAndHidesTheControlsWhichHideAgainAfterFiveSeconds() {
		GLActivity gl = open(2).get();
		// The overlay is the grandparent of the play button.
		View overlay = (View) button(gl, R.id.imgBtnPlay).getRootView().findViewById(R.id.imgBtnPlay).getParent().getParent();
		assertEquals(View.GONE, overlay.getVisibility());
		tap(GLActivity.glSurfaceView, MotionEvent.ACTION_DOWN);
		assertEquals(View.VISIBLE, overlay.getVisibility());
		// After 4 seconds the controls still show, and 2 more, 6 in all, passes the five-second
		// hide.
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, overlay.getVisibility());
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(View.GONE, overlay.getVisibility());
		// Two touches in a row show the overlay and then hide it, so it ends hidden.
		tap(GLActivity.glSurfaceView, MotionEvent.ACTION_DOWN);
		tap(GLActivity.glSurfaceView, MotionEvent.ACTION_DOWN);
		assertEquals(View.GONE, overlay.getVisibility());
	}

	/** On a phone 360dp wide, each of the tunnel's controls, six in the top row, keeps room for a finger (48dp). */
	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void theControlsFitAPhone() {
		GLActivity gl = open(0).get();
		tap(GLActivity.glSurfaceView, MotionEvent.ACTION_DOWN);
		View root = button(gl, R.id.imgBtnBack).getRootView();
		// 720 by 1280 px at xhdpi (2 px per dp) is the 360 by 640 dp of the qualifiers, so 48 dp
		// is the 96 px checked below.
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
		for (int id : new int[] { R.id.imgBtnBack, R.id.imgBtnSettings, R.id.imageButton, R.id.imageButtonRadio,
				R.id.imageButtonMinus, R.id.imageButtonPlus, R.id.imgBtnPrev, R.id.imgBtnPlay, R.id.imgBtnNext, R.id.imgBtnPlist }) {
			assertTrue(gl.getResources().getResourceEntryName(id), button(gl, id).getWidth() >= 96);
		}
	}

	@Test
	public void songsFromTheDevicePlayPauseAndWrapAtBothEnds() throws Exception {
		Host.songs(app);
		GLActivity gl = open(2).get();
		MusicHandlerRadio music = MainMenuActivity.musicHandlerRadio;
		// Sorted by artist: Alpha, Beta, Gamma.
		assertEquals("Ocean", music.songsList.get(0).get("songTitle"));
		assertTrue(Host.waitFor(MusicHandlerRadio.PREPARED));
		// Threads already alive are remembered so that only those started by the presses below get
		// counted.
		Set<Thread> earlier = playerThreads(new HashSet<Thread>());

		button(gl, R.id.imgBtnPlay).performClick();
		assertPlays(0);
		button(gl, R.id.imgBtnPlay).performClick();
		assertEquals(MusicHandlerRadio.PAUSED, MusicHandlerRadio.state);

		// Prev from index 0 wraps to the last song, 2. Next then wraps from 2 back to 0.
		button(gl, R.id.imgBtnPrev).performClick();
		assertPlays(2);
		button(gl, R.id.imgBtnNext).performClick();
		assertPlays(0);
		button(gl, R.id.imgBtnNext).performClick();
		assertPlays(1);

		// Only the thread of the song that plays is left.
		Set<Thread> started = playerThreads(earlier);
		// Threads of skipped songs may still be ending, so the count is polled for up to about
		// five seconds until one is left.
		for (int i = 0; i < 500 && started.size() > 1; i++) {
			Thread.sleep(10);
			started = playerThreads(earlier);
		}
		assertEquals(1, started.size());
	}

	/** The live threads that prepare songs, less those given. */
	static Set<Thread> playerThreads(Set<Thread> but) {
		Set<Thread> threads = new HashSet<Thread>();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// Threads are matched by type, and getAllStackTraces lists only threads still alive.
			if (t instanceof MusicHandlerRadio.StartPaidThread && !but.contains(t)) threads.add(t);
		}
		return threads;
	}

	@Test
	public void withNoSongsTheButtonsSaySo() {
		GLActivity gl = open(2).get();
		// Host.songs is not called here, so the list must be empty.
		assertEquals(0, MainMenuActivity.musicHandlerRadio.songsList.size());
		button(gl, R.id.imgBtnPlay).performClick();
		assertEquals("No music files in sdcard", ShadowToast.getTextOfLatestToast());
		button(gl, R.id.imgBtnPlist).performClick();
		// With no songs, the playlist button starts no activity.
		assertNull(shadowOf(gl).getNextStartedActivity());
	}

	@Test
	public void aSongPickedInThePlaylistPlays() throws Exception {
		Host.songs(app);
		GLActivity gl = open(2).get();
		button(gl, R.id.imgBtnPlist).performClick();
		Intent request = shadowOf(gl).getNextStartedActivity();
		assertEquals(PlayListActivity.class.getName(), request.getComponent().getClassName());

		PlayListActivity list = Robolectric.buildActivity(PlayListActivity.class, request).setup().get();
		assertEquals(3, list.getListView().getCount());
		// Picking position 2, the third row, must finish the list with result code 999.
		list.getListView().performItemClick(null, 2, 2);
		assertEquals(999, shadowOf(list).getResultCode());
		assertTrue(list.isFinishing());

		// receiveResult hands the list's result intent to GLActivity, which must then select index
		// 2 and play it.
		shadowOf(gl).receiveResult(request, 999, shadowOf(list).getResultIntent());
		assertEquals(2, MainMenuActivity.musicHandlerRadio.currentSongIndex);
		assertPlays(2);
	}

	@Test
	public void plusAndMinusChangeTheSpeedOfTheVisual() {
		GLActivity gl = open(2).get();
		// zspeed is a static on Rufo, so its value before the presses is the baseline.
		float speed = Rufo.zspeed;
		button(gl, R.id.imageButtonPlus).performClick();
		assertTrue(Rufo.zspeed > speed);
		// Two minus presses after one plus must take the speed below where it started, while
		// loopDelay stays positive.
		button(gl, R.id.imageButtonMinus).performClick();
		button(gl, R.id.imageButtonMinus).performClick();
		assertTrue(Rufo.zspeed < speed);
		assertTrue(MainMenuView.currentTVisual.loopDelay > 0);
	}

	@Test
	public void backReturnsToAFreshMenu() {
		GLActivity gl = open(2).get();
		// Back both finishes GLActivity and starts MainMenuActivity explicitly.
		button(gl, R.id.imgBtnBack).performClick();
		assertTrue(gl.isFinishing());
		Intent menu = shadowOf(gl).getNextStartedActivity();
		assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());

		// The menu built from that intent must still start a visual when row 3 is picked.
		MainMenuActivity again = Robolectric.buildActivity(MainMenuActivity.class, menu).setup().get();
		MainMenuView view = (MainMenuView) again.findViewById(R.id.lunar);
		view.loadEffectTouchScreen(3);
		assertNotNull(shadowOf(again).getNextStartedActivity());

		// A GLActivity built without the menu's intent must also finish and return to the menu on
		// back.
		GLActivity other = Robolectric.buildActivity(GLActivity.class).setup().get();
		other.onBackPressed();
		assertTrue(other.isFinishing());
		assertEquals(MainMenuActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void settingsOpenTheScreenOfTheVisualAndItsChoicesReachIt() {
		GLActivity gl = open(0).get();
		button(gl, R.id.imgBtnSettings).performClick();
		Intent settings = shadowOf(gl).getNextStartedActivity();
		assertEquals(ExtraSettings.class.getName(), settings.getComponent().getClassName());
		ExtraSettings screen = Robolectric.buildActivity(ExtraSettings.class, settings).setup().get();
		ListPreference fog = (ListPreference) screen.findPreference("fogmt");
		// The value is written through at once: both SettingsHandlerAFX.fogmt and
		// MorphingTunnel.fog must become 3.
		fog.setValue("3");
		assertEquals(3, SettingsHandlerAFX.fogmt);
		assertEquals(3, MorphingTunnel.fog);

		// Visuals without settings hide the button.
		assertEquals(View.GONE, button(open(2).get(), R.id.imgBtnSettings).getVisibility());
	}

	@Test
	public void theGyroscopeSettingTurnsTheVisualsSensorsOnAndOff() {
		// The device gets a gyroscope feature and a rotation-vector sensor, so the visual has
		// something to register for.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE, true);
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR));
		ActivityController<GLActivity> controller = open(2);
		// The gyroscope is off after Host.reset, so no listener is registered yet.
		assertTrue(shadowOf(sensors).getListeners().isEmpty());

		button(controller.get(), R.id.imageButton).performClick();
		Intent gyro = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(GyroSettings.class.getName(), gyro.getComponent().getClassName());
		// GLActivity is paused while the settings screen is in front and resumed afterwards, and
		// the listener must be there after the resume.
		controller.pause();
		ActivityController<GyroSettings> screen = Robolectric.buildActivity(GyroSettings.class, gyro).setup();
		((CheckBoxPreference) screen.get().findPreference("gyroscope")).setChecked(true);
		screen.pause().stop().destroy();
		controller.resume();
		assertEquals(1, shadowOf(sensors).getListeners().size());

		// Unticking the box from a second screen and cycling pause and resume must remove the
		// listener again.
		GyroSettings again = Robolectric.buildActivity(GyroSettings.class).setup().get();
		((CheckBoxPreference) again.findPreference("gyroscope")).setChecked(false);
		controller.pause().resume();
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
	}

	@Test
	public void theRadioPlaysTheChannelAndStopsWhenSwitchedOff() throws Exception {
		Host.radio();
		GLActivity gl = open(2).get();
		// The radio button opens RadioActivity. Its channel and radioOn settings must drive the
		// stream directly.
		button(gl, R.id.imageButtonRadio).performClick();
		Intent radio = shadowOf(gl).getNextStartedActivity();
		assertEquals(RadioActivity.class.getName(), radio.getComponent().getClassName());
		RadioActivity screen = Robolectric.buildActivity(RadioActivity.class, radio).setup().get();

		((ListPreference) screen.findPreference("channel")).setValue("3");
		((CheckBoxPreference) screen.findPreference("radioOn")).setChecked(true);
		// Channel 3 is set before radioOn is ticked, so 3 is the first stream. Later channel
		// changes must switch the stream while the radio stays on.
		assertStream(3);
		((ListPreference) screen.findPreference("channel")).setValue("7");
		assertStream(7);
		((ListPreference) screen.findPreference("channel")).setValue("18");
		assertStream(18);
		// Another setting leaves the stream playing.
		MediaPlayerT player = MainMenuActivity.musicHandlerRadio.mediaPlayer;
		// An unrelated key in the same preferences must not restart the player, so the same object
		// must still be playing.
		screen.findPreference("channel").getSharedPreferences().edit().putBoolean("gyroscope", true).commit();
		assertEquals(MusicHandlerRadio.STARTED, MusicHandlerRadio.state);
		assertTrue(player == MainMenuActivity.musicHandlerRadio.mediaPlayer);

		((CheckBoxPreference) screen.findPreference("radioOn")).setChecked(false);
		assertEquals(MusicHandlerRadio.END, MusicHandlerRadio.state);
	}

	static void assertStream(int channel) throws InterruptedException {
		// The link for the expected channel is computed first, then assertPlaying waits until the
		// player has that source.
		SettingsHandlerAFX.chooseChannel(channel);
		assertPlaying(DataSource.toDataSource(SettingsHandlerAFX.radioLink));
	}

	@Test
	public void aRingingPhonePausesTheMusicUntilTheCallEnds() throws Exception {
		Host.songs(app);
		GLActivity gl = open(2).get();
		button(gl, R.id.imgBtnPlay).performClick();
		assertPlays(0);
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// The pause is asserted right away, with no polling, so it must happen as soon as the call
		// state is set.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertEquals(MusicHandlerRadio.PAUSED, MusicHandlerRadio.state);
		assertTrue(!MainMenuActivity.musicHandlerRadio.mediaPlayer.isPlaying());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertEquals(MusicHandlerRadio.STARTED, MusicHandlerRadio.state);
		assertTrue(MainMenuActivity.musicHandlerRadio.mediaPlayer.isPlaying());

		// Music the user paused stays paused after a call.
		button(gl, R.id.imgBtnPlay).performClick();
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertEquals(MusicHandlerRadio.PAUSED, MusicHandlerRadio.state);
	}
}
