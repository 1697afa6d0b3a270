/*
 * Starts the app the way the launcher does, then checks that MainMenuActivity sets the statics
 * other screens read and that its menu view draws. NATIVE graphics mode makes Canvas produce real
 * pixels, so the bitmap comparison at the end means something.
 */
package astral.worldsf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The README's start command: the launcher opens the menu of visuals. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void launcherShowsTheMenuAndSetsWhatTheScreensRead() {
		Context app = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest's launcher entry; resolving it shows which
		// activity it opens.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
		assertEquals(MainMenuActivity.class.getName(), info.activityInfo.name);
		// Set to true beforehand so the later assertFalse shows that starting the menu resets it.
		SettingsHandlerAFX.cast = true;

		MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class, launch).setup().get();

		MainMenuView menu = (MainMenuView) activity.findViewById(R.id.lunar);
		// Fourteen visuals, with the interdimensional one at index 12.
		assertEquals(14, MainMenuView.visuals.size());
		assertEquals(app.getString(R.string.visual_interdim), MainMenuView.visuals.get(12));
		assertFalse(SettingsHandlerAFX.cast);
		assertNotNull(MainMenuActivity.musicHandlerRadio);
		assertNotNull(MainMenuActivity.audiomanager);
		assertNotNull(MainMenuView.socialHandler);
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// The menu registers a PhoneListener with the telephony service.
		assertTrue(shadowOf(phone).getListener() instanceof PhoneListener);

		// The rows, their icons, the header band and the social row are drawn.
		menu.layout(0, 0, 720, 1280);
		// The bitmap is the same size as the layout given to the view, so every drawn pixel lands
		// in it.
		Bitmap shot = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		menu.draw(new Canvas(shot));
		// Row heights increase from the first row to the fourteenth, so the rows are stacked
		// downward.
		assertTrue(menu.visualHeight14 > menu.visualHeight13 && menu.visualHeight13 > menu.visualHeight1);
		// A pixel just inside the first row differs from the bottom-right corner, so something was
		// drawn over the background.
		assertTrue(shot.getPixel(menu.visualHeight1 + 1, menu.visualHeight1 + 1) != shot.getPixel(719, 1279));
	}
}
