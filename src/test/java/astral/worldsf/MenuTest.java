/*
 * Drives MainMenuActivity and its MainMenuView through Robolectric. Each test lays the view out at
 * 720 by 1280, draws it once, then sends touches to points derived from the view's own height
 * fields and reads which intent the activity started next. Host.reset runs before each test
 * because the menu writes statics such as the chosen visual, musicAllowed and rightState. The
 * settings screens and the manifest's broadcast receivers are checked the same way, through the
 * intents and static flags they leave behind.
 */
package astral.worldsf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.CheckBoxPreference;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The main menu's jobs: picking a visual behind the permissions, and its links. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {

	Application app;
	MainMenuActivity activity;
	MainMenuView menu;

	@Before
	public void menu() throws Exception {
		Host.reset();
		app = RuntimeEnvironment.getApplication();
		open();
	}

	void open() {
		activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		menu = (MainMenuView) activity.findViewById(R.id.lunar);
		// The view is laid out and drawn before any touch, because the tests place their touches
		// by its visualHeight and textHeight fields.
		menu.layout(0, 0, 720, 1280);
		menu.draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)));
	}

	void touch(int x, int y) {
		// A tap is sent as down, move and up at one point, and the tests check that it starts at
		// most one activity.
		menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
		menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	String nextStarted() {
		Intent next = shadowOf(activity).getNextStartedActivity();
		// Explicit intents are named by their class and others by their data string. The result is
		// null once nothing more was started.
		return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
	}

	@Test
	public void aTappedVisualOpensOnceStorageAndMicrophoneAreGranted() {
		// A touch two pixels below visualHeight4 must pick visual number 3, a LotusVisualizer, and
		// ask for two permissions instead of opening it.
		touch(300, menu.visualHeight4 + 2);
		assertTrue(MainMenuView.currentTVisual instanceof LotusVisualizer);
		assertEquals(3, MainMenuView.currentVisualNumber);
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(PermissionHandler.MY_REQUEST_CODE, request.requestCode);
		assertEquals(2, request.requestedPermissions.length);
		assertNull(nextStarted());

		// With the second permission denied, nothing starts and music stays disallowed.
		activity.onRequestPermissionsResult(200, request.requestedPermissions,
				new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED });
		assertNull(nextStarted());
		assertFalse(SettingsHandlerAFX.musicAllowed);

		activity.onRequestPermissionsResult(200, request.requestedPermissions,
				new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED });
		assertEquals(GLActivity.class.getName(), nextStarted());
		assertTrue(SettingsHandlerAFX.musicAllowed && MainMenuActivity.rightState);

		// Granted already: the tap opens the visual at once, and only once for a down, move and up.
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
		// open builds a new activity, so the permissions granted to the application apply from its
		// start.
		open();
		touch(300, menu.visualHeight10 + 2);
		assertTrue(MainMenuView.currentTVisual instanceof SpiralGalaxy2);
		assertEquals(GLActivity.class.getName(), nextStarted());
		// The second null shows that the move and up of the same tap started nothing more.
		assertNull(nextStarted());
	}

	@Test
	public void theSocialRowAndTheHeaderBandOpenTheirPages() {
		// The social row sits one and a half text heights below visualHeight14. Six equal columns
		// across 720 pixels are each hit 5 pixels in from their left edge: x = 5, 125, 245, 365,
		// 485, 605.
		int row = menu.visualHeight14 + menu.textHeight + menu.textHeight / 2;
		String[] pages = { "youtube.com", "facebook.com", "plus.google.com", "twitter.com", "studio.example", "youtube.com" };
		for (int i = 0; i < 6; i++) {
			touch(720 * i / 6 + 5, row);
			String page = nextStarted();
			assertTrue(page, page.contains(pages[i]));
			assertNull(nextStarted());
		}
		// One pixel below visualHeight14 is the header band, and it must open the app's store
		// page.
		touch(300, menu.visualHeight14 + 1);
		assertEquals("market://details?id=astral.worldsf", nextStarted());
		assertNull(nextStarted());
	}

	@Test
	public void theStoreLinksAndTheSettingsScreenAct() {
		Preferences links = Robolectric.buildActivity(Preferences.class).setup().get();
		Preferences.appstore = 0;
		// Clicking the screen's item at position 0 stands in for a tap on the store link, with
		// appstore 0 chosen just before.
		links.getPreferenceScreen().onItemClick(null, null, 0, 0);
		Intent store = shadowOf(links).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().startsWith("market://details?id="));

		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		((CheckBoxPreference) settings.findPreference("visualize")).setChecked(false);
		assertFalse(MainMenuActivity.enableMusic);
		((CheckBoxPreference) settings.findPreference("gyroscope")).setChecked(true);
		assertTrue(GLActivity.enableGyroscope);
		((CheckBoxPreference) settings.findPreference("visualize")).setChecked(true);
		assertTrue(MainMenuActivity.enableMusic);
	}

	@Test
	public void theMusicPlayersBroadcastsReachAstralBroadcast() {
		for (String action : new String[] { "com.android.music.metachanged", "com.android.music.playstatechanged", "com.android.music.musicservicecommand" }) {
			Intent broadcast = new Intent(action).setPackage(app.getPackageName());
			// The receiver is resolved from the manifest for an intent limited to this package,
			// and the first match must be AstralBroadcast.
			assertEquals(AstralBroadcast.class.getName(), app.getPackageManager().queryBroadcastReceivers(broadcast, 0).get(0).activityInfo.name);
		}
	}
}
