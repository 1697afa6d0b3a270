/*
 * Full-screen activity that shows the main menu view in cast mode, starts the radio player and
 * watches for Cast devices through MediaRouter. onCreate takes the CastDevice from the selected
 * route when the remote display service is already running, or else from the launching intent's
 * "CastDevice" extra. It then starts CastRemoteDisplayLocalService with PresentationService if a
 * device is known. Route unselection, back press and onDestroy stop the service while it runs.
 * Back press and unselection also pause a playing radio through the shared static
 * MusicHandlerRadio state. The options menu opens settings, help dialogs, store pages and a share
 * chooser.
 */
package astral.worldsf;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.MediaRouteActionProvider;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.CastRemoteDisplayLocalService;
import com.google.android.gms.common.api.Status;

public class CastRemoteDisplayActivity extends AppCompatActivity{

 PermissionHandler permissionHandler;

 SharedPreferences settingsreal;
 private MediaRouter mMediaRouter;
 private MediaRouteSelector mMediaRouteSelector;
 private CastDevice mCastDevice;
 private final String TAG = "CastRDisplayActivity";

 static final int colorBlack = Color.BLACK;
 static final int colorWhite = Color.WHITE;
 final int installedAndroid = android.os.Build.VERSION.SDK_INT;
 /**
  * Static, so it keeps the menu view of the most recently created instance, found in onCreate from
  * the lunar layout.
  */
 static MainMenuView mMainMenuView;

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  // Sets the fullscreen window flag before the layout is inflated, which hides the status bar.
  getWindow().setFlags(
          WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
  setContentView(R.layout.lunar_layout);
  settingsreal = PreferenceManager.getDefaultSharedPreferences(this);
  //mainmenu parts
  mMainMenuView = (MainMenuView) findViewById(R.id.lunar);

  // Raises the shared static cast flag before this activity is handed to the menu view.
  SettingsHandlerAFX.cast = true;
  mMainMenuView.setCast(this);
  mMainMenuView.setAE(this);

  //radio
  MainMenuActivity.musicHandlerRadio.startRadioLinkPlayer();

  // Configure Cast device discovery
  mMediaRouter = MediaRouter.getInstance(getApplicationContext());
  // Matches only routes that support the Cast receiver app with this application ID;
  // startCastService passes the same ID to the service.
  mMediaRouteSelector = new MediaRouteSelector.Builder()
          .addControlCategory(
                  CastMediaControlIntent
                          .categoryForCast("YOUR_CAST_APP_ID")).build();

  // A running service means a device was already chosen, so it is read from the selected route's
  // extras and a relaunch without the intent extra still knows it.
  if (isRemoteDisplaying()) {
   // remote display service already started
   mCastDevice = CastDevice.getFromBundle(mMediaRouter
           .getSelectedRoute().getExtras());
  } else {
   // With no extras, or no "CastDevice" entry, mCastDevice stays null and no service is started
   // below.
   Bundle extras = getIntent().getExtras();
   if (extras != null) {
    mCastDevice = (CastDevice) extras.getParcelable("CastDevice");
   }
  }

  // Registered with active discovery so the cast button can list devices; onDestroy removes this
  // same callback.
  mMediaRouter.addCallback(mMediaRouteSelector, mMediaRouterCallback,
          MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY);

  // remote display service hasn't been started yet
  if (!isRemoteDisplaying() && mCastDevice != null) {
   // Starts the service only once: not when it already runs, and not when no device is known.
   startCastService(mCastDevice);
  }


 }

 /**
  * A non-null service singleton means the session is up; every stopService call in this class is
  * guarded by this check, except the one in onRouteUnselected, which sits inside it.
  */
 private boolean isRemoteDisplaying() {
  return CastRemoteDisplayLocalService.getInstance() != null;
 }


 /**
  * Called from the session error callback; it moves the router back to the default route, so the
  * cast route is no longer selected, then shows the toast.
  */
 private void initError() {
  Toast toast = Toast.makeText(getApplicationContext(),
          "init error", Toast.LENGTH_SHORT);
  // select the default route instead
  mMediaRouter.selectRoute(mMediaRouter.getDefaultRoute());

  toast.show();
 }

 /**
  * Start the {@link CastRemoteDisplayLocalService}
  */
 private void startCastService(CastDevice castDevice) {

  // CLEAR_TOP with SINGLE_TOP makes a tap on the service notification return to an existing
  // instance of this activity instead of stacking a new one.
  Intent intent = new Intent(this, CastRemoteDisplayActivity.class);
  intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
          | Intent.FLAG_ACTIVITY_SINGLE_TOP);
  PendingIntent pending = PendingIntent.getActivity(this, 0, intent, 0);


  // The notification settings carry only the tap intent built above.
  CastRemoteDisplayLocalService.NotificationSettings settings =
          new CastRemoteDisplayLocalService.NotificationSettings.Builder()

                  .setNotificationPendingIntent(pending).build();
  // The callbacks below run later, once the service reports its state; until then onCreate
  // continues without waiting.
  CastRemoteDisplayLocalService.startService(this,
          PresentationService.class, "YOUR_CAST_APP_ID", castDevice, settings,
          new CastRemoteDisplayLocalService.Callbacks() {

           @Override
           public void onServiceCreated(
                   CastRemoteDisplayLocalService service) {
            Log.d(TAG, "onServiceCreated");

           }

           @Override
           public void onRemoteDisplaySessionStarted(
                   CastRemoteDisplayLocalService service) {
            Log.d(TAG, "onServiceStarted");
           }

           // On a session error the device is cleared and the activity closes, after falling back
           // to the default route.
           @Override
           public void onRemoteDisplaySessionError(Status errorReason) {
            Log.d(TAG,
                    "onServiceError: " + errorReason.getStatusCode());
            initError();
            mCastDevice = null;
            finish();
           }

           @Override
           public void onRemoteDisplaySessionEnded(CastRemoteDisplayLocalService castRemoteDisplayLocalService) {

           }

          });
 }

 /**
  * Only unselection is acted on; a selected route is left to the service already started in
  * onCreate.
  */
 private final MediaRouter.Callback mMediaRouterCallback = new MediaRouter.Callback() {
  @Override
  public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
  }

  // Runs when the user disconnects from the cast button; afterwards the user always lands on
  // MainMenuActivity, even if no service was running.
  @Override
  public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route) {
   // Radio is paused only while STARTED (playing). A failed pause records ERROR, and the play
   // button then shows play again.
   if (isRemoteDisplaying()) {
    // stop the remote display service
    if(MainMenuActivity.musicHandlerRadio!=null && MainMenuActivity.musicHandlerRadio.mediaPlayer!=null && SettingsHandlerAFX.musicAllowed)
    {
     if(MusicHandlerRadio.state == MusicHandlerRadio.STARTED)
     {

      try {
       MainMenuActivity.musicHandlerRadio.mediaPlayer.pause();
       MusicHandlerRadio.state = MusicHandlerRadio.PAUSED;
      }
      catch (IllegalStateException e) {
       MusicHandlerRadio.state = MusicHandlerRadio.ERROR;
      }
      // The play button is static in GLActivity and may not exist yet, so it is updated only when
      // non-null.
      if (GLActivity.imgBtnPlay != null)
      {
       GLActivity.imgBtnPlay.setImageResource(R.drawable.btn_play);
      }
     }
    }

    // The service is stopped after the radio is paused.
    CastRemoteDisplayLocalService.stopService();

   }

   mCastDevice = null;

   // finish only marks this activity for closing, so the following startActivity call still runs
   // from it.
   finish();
   startActivity(new Intent(getBaseContext(),MainMenuActivity.class));


  }


 };

 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
  // Stays true for every item handled here; unknown items take the superclass result.
  boolean retval = true;

  switch (item.getItemId()) {

   case R.id.menu_Setting:
    startActivity(new Intent(getBaseContext(), SettingsActivity.class));
    break;
   case R.id.menu_gyro:
    startActivity(new Intent(getBaseContext(), GyroSettings.class));
    break;
   case R.id.menu_vidoes:
    startActivity(new Intent(Intent.ACTION_VIEW,
            Uri.parse("https://www.youtube.com/user/SampleChannel/videos")));
    break;
   case R.id.menu_moreWallpaper:
    startActivity(new Intent(Intent.ACTION_VIEW,
            Uri.parse("market://search?q=pub:Sample+Publisher")));
    break;

   // Opens the store listing by the package id written here.
   case R.id.menu_rate:
    String url = "market://details?id=astral.worldstriall";
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    break;
   // Choices 0 and 2 pick the help text and the TV text in launchDialog.
   case R.id.menu_Instruction:
    launchDialog(0);
    break;
   case R.id.menu_menu_TV:
    launchDialog(2);
    break;
   // The cast item is driven by its action provider, so selecting it here only reports it as
   // handled.
   case R.id.media_route_menu_item:
    break;
   case R.id.menu_share:
    shareIntent();
    break;
   default:
    retval = super.onOptionsItemSelected(item);
    break;
  }
  return retval;
 }


 /**
  * Builds the dialog in code: a black vertical layout, a white text view chosen by textChoice, and
  * one dismiss button. A choice other than 0 or 2 leaves the title and text unset.
  */
 private void launchDialog(int textChoice) {
  final Dialog dialog = new Dialog(this);

  LinearLayout dialogLayout = new LinearLayout(this);
  dialogLayout.setOrientation(LinearLayout.VERTICAL);
  dialogLayout.setBackgroundColor(colorBlack);
  TextView aboutText = new TextView(this);
  aboutText.setTextColor(colorWhite);
  aboutText.setBackgroundColor(colorBlack);
  // Pixel padding: 4 left and right, 10 at the bottom, nothing at the top.
  aboutText.setPadding(4, 0, 4, 10);
  switch (textChoice) {
   case 0:
    dialog.setTitle(getResources().getString(R.string.menu_Instruc));
    aboutText.setText(getResources().getString(R.string.helpcastpaid));
    break;
   case 2:
    dialog.setTitle(getResources().getString(R.string.menu_TVC));
    aboutText.setText(getResources().getString(R.string.crystc));
   default:
    break;

  }

  dialogLayout.addView(aboutText);

  Button buttonYES = new Button(this);

  // Black text, so the label stays readable on the button's own background rather than the black
  // layout.
  buttonYES.setTextColor(colorBlack);

  buttonYES.setText(getResources().getString(R.string.perm4));
  buttonYES.setOnClickListener(new View.OnClickListener() {

   @Override
   public void onClick(View v) {
    // Only closes the dialog; nothing else depends on the click.
    dialog.dismiss();

   }

  });

  dialogLayout.addView(buttonYES);

  dialog.setContentView(dialogLayout);

  dialog.show();
 }

 /**
  * Sends the store link as plain text; createChooser shows the app picker every time.
  */
 private void shareIntent() {
  Intent sharingIntent = new Intent(Intent.ACTION_SEND);
  sharingIntent.setType("text/plain");
  String shareBody = "https://play.google.com/store/apps/details?id=astral.worldstriall";
  sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Alien worlds music visualizer");
  sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
  startActivity(Intent.createChooser(sharingIntent, "Share via"));

 }


 /**
  * Gives the cast button the selector built in onCreate, so it lists only devices that match the
  * receiver app ID.
  */
 @Override
 public boolean onCreateOptionsMenu(Menu menu) {
  getMenuInflater().inflate(R.menu.flowmenucast, menu);

  MenuItem mediaRouteMenuItem = menu
   .findItem(R.id.media_route_menu_item);

  MediaRouteActionProvider mediaRouteActionProvider =
              (MediaRouteActionProvider) MenuItemCompat
                      .getActionProvider(mediaRouteMenuItem);
  mediaRouteActionProvider.setRouteSelector(mMediaRouteSelector);


  return true;
 }


 /**
  * Removes the router callback registered in onCreate; a running service is stopped too, so
  * leaving this activity ends casting.
  */
 @Override
 protected void onDestroy() {
  super.onDestroy();
  mMediaRouter.removeCallback(mMediaRouterCallback);
  if(isRemoteDisplaying()) {
   CastRemoteDisplayLocalService.stopService();
  }
 }

 @Override
 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
  super.onActivityResult(requestCode, resultCode, data);
 }

 /**
  * Repeats the radio pause of onRouteUnselected, but without requiring a running service. Unlike
  * unselection, it closes the activity without opening the main menu and skips the superclass back
  * handling.
  */
 @Override
 public void onBackPressed() {

  if(MainMenuActivity.musicHandlerRadio!=null && MainMenuActivity.musicHandlerRadio.mediaPlayer!=null && SettingsHandlerAFX.musicAllowed)
  {
   if(MusicHandlerRadio.state == MusicHandlerRadio.STARTED)
   {

    try {
     MainMenuActivity.musicHandlerRadio.mediaPlayer.pause();
     MusicHandlerRadio.state = MusicHandlerRadio.PAUSED;
    }
    catch (IllegalStateException e) {
     MusicHandlerRadio.state = MusicHandlerRadio.ERROR;
    }
    if (GLActivity.imgBtnPlay != null)
    {
     GLActivity.imgBtnPlay.setImageResource(R.drawable.btn_play);
    }
   }
  }

  if(isRemoteDisplaying()) {
   CastRemoteDisplayLocalService.stopService();
  }
  mCastDevice = null;
  finish();
 }


 /**
  * Instance entry point; delegates to the static version with this activity.
  */
 public void openURL() {
  openURL(this);
 }

 /**
  * Opens the store page of the app; the main menu's header band opens it too.
  */
 static void openURL(Activity activity) {
  // Thanks the user before leaving for the store.
  Toast.makeText(activity.getApplicationContext(), "Thanks for your support!", Toast.LENGTH_SHORT).show();
  String url="";
  // Preferences.appstore picks the store: 0 gives the Google Play link, 2 gives the Amazon link.
  if(Preferences.appstore == 0)
  {
   url = "market://details?id=astral.worldsf";
  }
  else if(Preferences.appstore ==2)
  {
   url = "http://www.amazon.com/gp/mas/dl/android?p=astral.worldsf";
  }
  Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
  // NEW_TASK and CLEAR_TOP are added so the store page opens in its own task.
  i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                       | Intent.FLAG_ACTIVITY_CLEAR_TOP);
  activity.startActivity(i);
 }


}
