/*
 * Drives the whole casting flow under Robolectric, with native graphics and the Host shadows.
 * reset puts static state back before each test. cast registers a fake TV route, walks from the
 * menu's route button to a running cast activity, and creates the presentation service. Each test
 * then checks one part of the running cast, reading the current visual, renderer and menu view
 * from static fields of the app classes. assertEnded lists what a finished cast must leave behind,
 * and the draw, tap and drawFrame helpers stand in for the view system and the GL thread.
 */
package astral.worldsf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.media.MediaRouter;
import android.support.v7.view.menu.MenuBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.CastRemoteDisplayLocalService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/** Casting: the route button, the cast screen, the TV's presentation and its visuals. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = { Host.CaptureRange.class, Host.Gles.class })
public class CastTest {

	// The category the fake TV device is added under in cast().
	static final String CATEGORY = CastMediaControlIntent.categoryForCast("YOUR_CAST_APP_ID");

	Application app;
	MainMenuActivity main;
	Intent castIntent, serviceIntent;
	CastRemoteDisplayActivity cast;
	PresentationService service;
	int tvDisplay;

	@Before
	public void reset() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Static object fields of these classes would otherwise carry instances from one test into
		// the next. Primitive fields are skipped because they cannot be set to null, which is why
		// the state and visual number are reset by hand below.
		for (Class<?> c : new Class<?>[] { MediaRouter.class, CastRemoteDisplayLocalService.class, MusicHandlerRadio.class,
				MediaPlayerT.class, FirstScreenPresentation.class }) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && !f.getType().isPrimitive()) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		}
		MusicHandlerRadio.state = MusicHandlerRadio.NOT_CREATED;
		MainMenuView.currentVisualNumber = -1;
		Host.radio();
		// The radio was switched on earlier, and music may be visualized.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("radioOn", true).commit();
		// Granted up front, so the activities find both permissions already held.
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
		// Adds a 1280 by 720 dp second display. Its id is later compared with the display the
		// presentation shows on.
		tvDisplay = ShadowDisplayManager.addDisplay("w1280dp-h720dp");
	}

	/** The host reports a TV, the route button offers it, the user picks it; the cast screen and the service start. */
	void cast() throws Exception {
		// castFrom expects exactly this one route in the chooser.
		MediaRouter.getInstance(app).addCastDevice(new CastDevice("TV"), CATEGORY);
		castFrom(Robolectric.buildActivity(MainMenuActivity.class).setup().get());
	}

	void castFrom(MainMenuActivity menuActivity) throws Exception {
		main = menuActivity;
		routeButton(main).performClick();
		// The route button opens a dialog whose list holds the routes on offer.
		ListView routes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		assertEquals(1, routes.getCount());
		assertEquals("TV", routes.getItemAtPosition(0));
		routes.performItemClick(null, 0, 0);
		// Picking the route makes the menu start the cast activity. That intent is taken from the
		// shadow and built by hand, because Robolectric does not launch started activities.
		castIntent = shadowOf(main).getNextStartedActivity();
		cast = Robolectric.buildActivity(CastRemoteDisplayActivity.class, castIntent).setup().get();
		// Waits until the radio reaches STARTED and fails the test if it never does.
		assertTrue(Host.waitFor(MusicHandlerRadio.STARTED));
		serviceIntent = shadowOf(app).getNextStartedService();
		// The cast activity started the presentation service. The service is likewise built,
		// created and given its start command by hand.
		service = Robolectric.buildService(PresentationService.class, serviceIntent).create().startCommand(0, 1).get();
	}

	static View routeButton(Activity activity) {
		// A fresh MenuBuilder lets the activity inflate its options menu without an action bar, so
		// the route item's action view can be clicked directly.
		MenuBuilder menu = new MenuBuilder(activity);
		activity.onCreateOptionsMenu(menu);
		return menu.findItem(R.id.media_route_menu_item).getActionView();
	}

	@Test
	public void routeButtonOpensTheCastScreenWhichPlaysTheRadioAndStartsTheTvService() throws Exception {
		cast();
		assertEquals(CastRemoteDisplayActivity.class.getName(), castIntent.getComponent().getClassName());
		assertEquals("TV", MediaRouter.getInstance(app).getSelectedRoute().getName());
		assertEquals("TV", ((CastDevice) castIntent.getParcelableExtra("CastDevice")).getFriendlyName());
		assertEquals(PresentationService.class.getName(), serviceIntent.getComponent().getClassName());
		assertTrue(SettingsHandlerAFX.cast);
		assertSame(cast, MainMenuView.ae);

		// The menu shows speed arrows where the social row was.
		MainMenuView view = CastRemoteDisplayActivity.mMainMenuView;
		// Both bounds are emptied first, so the asserts see only what this draw sets; fIcon still
		// being empty means the social icon was not drawn.
		MainMenuView.up.setBounds(0, 0, 0, 0);
		MainMenuView.fIcon.setBounds(0, 0, 0, 0);
		draw(view);
		assertTrue(MainMenuView.up.getBounds().top > view.visualHeight14);
		assertTrue(MainMenuView.fIcon.getBounds().isEmpty());
	}

	@Test
	public void serviceShowsTheFirstScreenOnTheTvAndDrawsVisualTwo() throws Exception {
		cast();
		assertSame(service, CastRemoteDisplayLocalService.getInstance());
		assertTrue(service.mPresentation.isShowing());
		assertEquals(tvDisplay, service.mPresentation.getDisplay().getDisplayId());
		assertTrue(FirstScreenPresentation.choosenTVisual instanceof RufoVisualizer);
		assertSame(FirstScreenPresentation.choosenTVisual, FirstScreenPresentation.renderer13.currentVisual);
		List<String> log = Host.log();
		drawFrame(FirstScreenPresentation.renderer13, log);
		// Passes only if the frame issued at least one glDraw call.
		assertTrue(log.toString(), log.toString().contains("glDraw"));
	}

	@Test
	public void menuRowsChangeTheTvVisual() throws Exception {
		cast();
		MainMenuView view = CastRemoteDisplayActivity.mMainMenuView;
		draw(view);
		int[] rows = { view.visualHeight1, view.visualHeight2, view.visualHeight3, view.visualHeight4, view.visualHeight5,
				view.visualHeight6, view.visualHeight7, view.visualHeight8, view.visualHeight9, view.visualHeight10,
				view.visualHeight11, view.visualHeight12, view.visualHeight13 };
		Class<?>[] visuals = { MorphingTunnelVisualizer.class, MorphingGalaxy.class, RufoVisualizer.class, LotusVisualizer.class,
				CosmicJourneyVisualizer.class, RadioWaveVisualizer.class, ShapeshiftingBlob.class, DimensionShift.class, LeafMorph.class,
				SpiralGalaxy2.class, CrystalMorph.class, TelepathicPropeller.class, InterdimensionalTunnel.class };
		List<String> failed = new ArrayList<String>();
		for (int row = 0; row < 13; row++) {
			// Taps 2 px below the top of each row. Row i must select visuals[i], and failures are
			// collected, so one run reports every broken row.
			tap(view, 10, rows[row] + 2);
			try {
				ThreeDVisual tv = FirstScreenPresentation.choosenTVisual;
				assertTrue("shows " + tv, visuals[row].isInstance(tv));
				// The renderer is read from GLSurfaceView's private mRenderer to check that the
				// TV's surface draws the chosen visual.
				AstralRenderer renderer = (AstralRenderer) field(service.mPresentation.glSurfaceView, GLSurfaceView.class, "mRenderer");
				assertSame(tv, renderer.currentVisual);
				List<String> log = Host.log();
				// Cleared so that a draw recorded by either the GL log or the Gles shadow counts.
				Host.Gles.log.clear();
				drawFrame(renderer, log);
				assertTrue("draws nothing", log.toString().contains("glDraw") || !Host.Gles.log.isEmpty());
			} catch (Throwable e) {
				failed.add("row " + row + ": " + e + " " + Arrays.asList(e.getStackTrace()).subList(0, 3));
			}
		}
		assertTrue(String.join("\n", failed), failed.isEmpty());
	}

	@Test
	public void arrowsChangeTheTvVisualsSpeed() throws Exception {
		cast();
		MainMenuView view = CastRemoteDisplayActivity.mMainMenuView;
		draw(view);
		// One and a half text heights below row 14 is the arrow row. x = 10 is its left arrow and
		// x = 710, near the 720 px right edge, is its right arrow.
		int y = view.visualHeight14 + view.textHeight * 3 / 2;
		float speed = Rufo.zspeed;
		tap(view, 10, y);
		assertTrue(Rufo.zspeed > speed);
		speed = Rufo.zspeed;
		tap(view, 710, y);
		assertTrue(Rufo.zspeed < speed);
	}

	@Test
	public void optionsMenuOpensScreensDialogsAndSendsIntents() throws Exception {
		cast();
		MenuBuilder menu = new MenuBuilder(cast);
		cast.onCreateOptionsMenu(menu);
		Object[][] items = { { R.id.menu_Setting, SettingsActivity.class.getName() }, { R.id.menu_gyro, GyroSettings.class.getName() },
				{ R.id.menu_vidoes, "https://www.youtube.com/user/SampleChannel/videos" },
				{ R.id.menu_moreWallpaper, "market://search?q=pub:Sample+Publisher" },
				{ R.id.menu_rate, "market://details?id=astral.worldstriall" }, { R.id.menu_share, Intent.ACTION_CHOOSER } };
		for (Object[] item : items) {
			// Each item must report itself handled and start one activity whose class name, data
			// or action equals the expected string; sharing goes through a chooser.
			assertTrue(cast.onOptionsItemSelected(menu.findItem((Integer) item[0])));
			Intent sent = shadowOf(cast).getNextStartedActivity();
			assertTrue(item[1] + " " + sent, item[1].equals(sent.getComponent() == null ? null : sent.getComponent().getClassName())
					|| item[1].equals(sent.getDataString()) || item[1].equals(sent.getAction()));
		}
		int[][] dialogs = { { R.id.menu_Instruction, R.string.menu_Instruc }, { R.id.menu_menu_TV, R.string.menu_TVC } };
		for (int[] d : dialogs) {
			// These items open dialogs instead of activities, and each title must be the matching
			// string resource.
			cast.onOptionsItemSelected(menu.findItem(d[0]));
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			assertEquals(app.getString(d[1]), shadowOf(dialog).getTitle());
		}
	}

	@Test
	public void backEndsTheCast() throws Exception {
		cast();
		FirstScreenPresentation tv = service.mPresentation;
		cast.onBackPressed();
		assertEnded(tv);
	}

	@Test
	public void lostRouteEndsTheCastAndReturnsToTheMenu() throws Exception {
		cast();
		FirstScreenPresentation tv = service.mPresentation;
		MediaRouter router = MediaRouter.getInstance(app);
		// Selecting the default route counts as losing the TV. The cast then ends and the cast
		// screen starts the menu again.
		router.selectRoute(router.getDefaultRoute());
		assertEnded(tv);
		assertEquals(MainMenuActivity.class.getName(), shadowOf(cast).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theCastScreensRouteButtonStopsTheCastAndTheMenuCastsAgain() throws Exception {
		cast();
		FirstScreenPresentation tv = service.mPresentation;
		routeButton(cast).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Stop casting", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// The positive button of the route dialog stops casting; idleMainLooper runs the work it
		// posted before the checks.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEnded(tv);
		Intent menu = shadowOf(cast).getNextStartedActivity();
		// The menu started by the ended cast must be able to cast again with the same route;
		// castFrom replaces service with the new one.
		castFrom(Robolectric.buildActivity(MainMenuActivity.class, menu).setup().get());
		assertTrue(service.mPresentation.isShowing());
	}

	void assertEnded(FirstScreenPresentation tv) {
		// The radio is paused rather than released, and nothing is left running: no service
		// instance, no presentation, and the cast screen is finishing.
		assertEquals(MusicHandlerRadio.PAUSED, MusicHandlerRadio.state);
		assertFalse(MainMenuActivity.musicHandlerRadio.mediaPlayer.isPlaying());
		assertNull(CastRemoteDisplayLocalService.getInstance());
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertNull(service.mPresentation);
		assertFalse(tv.isShowing());
		assertTrue(cast.isFinishing());
	}

	static void draw(MainMenuView view) {
		// The 720 by 1280 portrait layout sets the row positions that the tests read after this
		// draw.
		view.layout(0, 0, 720, 1280);
		view.draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)));
	}

	static void tap(MainMenuView view, int x, int y) {
		long t = SystemClock.uptimeMillis();
		// A single ACTION_DOWN, with no ACTION_UP, is the whole tap.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	static void drawFrame(GLSurfaceView.Renderer renderer, List<String> log) {
		GL10 gl = Host.gl(log);
		// Calls the renderer in GLSurfaceView's order, created, then changed to 1280 by 720, then
		// one frame, all on a logging GL from Host.
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, 1280, 720);
		renderer.onDrawFrame(gl);
	}

	static Object field(Object o, Class<?> c, String name) throws Exception {
		// getDeclaredField looks only at c itself, not its superclasses, so callers pass the class
		// that declares the field.
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
