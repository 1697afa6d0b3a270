/*
 * Startup runs in a fixed order: onCreate shows the menu view, fetches the music handler and
 * AudioManager, loads stored settings, records whether storage and microphone are already granted,
 * starts listening to call state, and builds a Cast route selector. onResume re-applies the menu
 * state and starts route discovery, and onPause stops it. Choosing a route opens
 * CastRemoteDisplayActivity with the chosen device. A visual starts in GLActivity only after every
 * requested permission is granted, either at once from preparePermissions or later from
 * onRequestPermissionsResult.
 */
package astral.worldsf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.MediaRouteActionProvider;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;

/**
 * Launcher: shows the menu of visuals and sets the statics the visuals and screens read.
 */
public class MainMenuActivity extends AppCompatActivity {

	/**
	 * Reassigned on every onCreate, so holders of the static always see the handler from the
	 * latest launch.
	 */
	static MusicHandlerRadio musicHandlerRadio;
	/**
	 * MorphingTunnel calls isMusicActive on this every frame, so it must be set before any visual
	 * draws.
	 */
	static AudioManager audiomanager;
	/**
	 * MorphingTunnel lets music drive the fog only when this, rightState and an active music
	 * stream all hold together.
	 */
	static boolean enableMusic = true;
	// Set once the paid music has been set up; GLActivity reads and sets it.
	static boolean visualStarted = false;
	// Variant flag: true hides the social row.
	static boolean xendex = false;
	/**
	 * When true, MorphingTunnel plays its fixed texture sequence t1..t10 instead of random picks.
	 */
	static boolean myMix = false;
	// True once music may be visualized, set with SettingsHandlerAFX.musicAllowed.
	static boolean rightState = false;

	MainMenuView mMainMenuView;
	PhoneListener phoneListener;
	private MediaRouter mMediaRouter;
	private MediaRouteSelector mMediaRouteSelector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lunar_layout);
		mMainMenuView = (MainMenuView) findViewById(R.id.lunar);
		showMenu();

		musicHandlerRadio = MusicHandlerRadio.getMusicHandlerRadio(this);
		audiomanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		// Loads the stored settings (visualize, radio, channel, the visuals' groups); the screens that
		// change them apply the changes themselves.
		new SettingsHandlerAFX(null, this, false).valuesOnCreate();
		// Music may be visualized, here and on the TV, once storage and microphone are granted.
		SettingsHandlerAFX.musicAllowed = rightState = new PermissionHandler(this).alreadyGranted(this,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);

		phoneListener = new PhoneListener();
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// From here on, call-state changes are delivered to phoneListener.
		telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);

		// The same app ID as CastRemoteDisplayActivity, which the selected device is handed to.
		mMediaRouter = MediaRouter.getInstance(getApplicationContext());
		// The route button from onCreateOptionsMenu and the discovery callback in onResume both
		// use this one selector, so they match the same receivers.
		mMediaRouteSelector = new MediaRouteSelector.Builder()
				.addControlCategory(CastMediaControlIntent.categoryForCast("YOUR_CAST_APP_ID")).build();
	}

	/**
	 * CastRemoteDisplayActivity overwrites the static ae and sets cast, so both are set again on
	 * every resume.
	 */
	private void showMenu() {
		SettingsHandlerAFX.cast = false;
		mMainMenuView.setCast(this);
		mMainMenuView.setAE(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		showMenu();
		mMainMenuView.Resume();
		// Discovery is requested only while the activity is resumed; onPause removes this same
		// callback object.
		mMediaRouter.addCallback(mMediaRouteSelector, mMediaRouterCallback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY);
	}

	@Override
	protected void onPause() {
		mMediaRouter.removeCallback(mMediaRouterCallback);
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem mediaRouteMenuItem = menu.add(Menu.NONE, R.id.media_route_menu_item, Menu.NONE, R.string.menu_cast);
		MenuItemCompat.setShowAsAction(mediaRouteMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
		MediaRouteActionProvider mediaRouteActionProvider = new MediaRouteActionProvider(this);
		mediaRouteActionProvider.setRouteSelector(mMediaRouteSelector);
		MenuItemCompat.setActionProvider(mediaRouteMenuItem, mediaRouteActionProvider);
		return true;
	}

	private final MediaRouter.Callback mMediaRouterCallback = new MediaRouter.Callback() {
		@Override
		public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
			Intent intent = new Intent(MainMenuActivity.this, CastRemoteDisplayActivity.class);
			// The receiving activity must read the device under the same "CastDevice" key.
			intent.putExtra("CastDevice", CastDevice.getFromBundle(route.getExtras()));
			startActivity(intent);
		}
	};

	/**
	 * Starts the visual built by MainMenuView once storage and microphone may be used. Otherwise
	 * PermissionHandler asks, and onRequestPermissionsResult starts it.
	 */
	void preparePermissions() {
		if (new PermissionHandler(this).checkPermissions()) {
			startVisual();
		}
	}

	private void startVisual() {
		SettingsHandlerAFX.musicAllowed = true;
		rightState = true;
		// The flags are set before startActivity, so GLActivity already sees musicAllowed and
		// rightState as true.
		mMainMenuView.mIsNextActivityLoaded = true;
		startActivity(new Intent(this, GLActivity.class));
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty result array starts nothing, and a single denied entry returns early, so the
		// visual starts only when all results are granted.
		if (requestCode == PermissionHandler.MY_REQUEST_CODE && grantResults.length > 0) {
			for (int result : grantResults) {
				if (result != android.content.pm.PackageManager.PERMISSION_GRANTED) {
					return;
				}
			}
			startVisual();
		}
	}

	/**
	 * Delegates to the static helper in CastRemoteDisplayActivity, with this activity as the
	 * context.
	 */
	public void openURL() {
		CastRemoteDisplayActivity.openURL(this);
	}
}
