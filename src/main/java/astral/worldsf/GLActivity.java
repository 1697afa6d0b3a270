/*
 * Draws the visual held in MainMenuView.currentTVisual on a full-screen GLSurfaceView and lays a
 * music-control overlay over it, driving the shared player in MainMenuActivity.musicHandlerRadio.
 * onCreate sets up the preference listener, a screen wake lock and a one-time player
 * initialization. Each onStart rebuilds the GL surface, the renderer and the overlay and rebinds
 * every button, and onResume then hands the current visual to that new renderer. Touches and
 * button presses show the overlay, and a delayed runnable hides it after 5 seconds. Playback state
 * is shared through MusicHandlerRadio.state and the static pressedPauseOnPaid flag, which onPause
 * and onResume read to pause and restart the player as the activity leaves and returns.
 */
package astral.worldsf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import java.util.Random;

/**
 * Receives touch and key events from the GL surface, and changes to the preference file opened in
 * onCreate.
 */
public class GLActivity extends AppCompatActivity implements View.OnKeyListener, View.OnTouchListener, SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Overlay inflated from gl_layout_free in chooseGL and added above the GL surface; setLayout
	 * and onTouch show it, and mUpdateLayoutVisibility hides it again.
	 */
	private View secondLayerView;
	/**
	 * Static, and replaced by a new instance on every onStart; onResume runs after onStart, so the
	 * renderer it calls setCurrentVisual on is always the fresh one.
	 */
	static AstralRenderer renderer;

	/**
	 * Static and bound in setListeners, so it stays null until the first onStart; the runnables
	 * posted by resetPlayButton check for that.
	 */
	public static ImageButton imgBtnPlay;
	private ImageButton imgBtnNext,imgBtnPrev,imgBtnPlist,imgBtnSettings,imgBtnGyro,imgBtnRadio,imgBtnBack;
	private ImageButton imgBtnMinus,imgBtnPlus;

	/**
	 * Carries the 5-second hide of the overlay. setLayout and onTouch remove any pending hide
	 * before posting a new one, so only one hide is queued from those paths.
	 */
	private Handler mHandler = new Handler();
	static GLSurfaceView glSurfaceView;

	private static boolean istouched = true;

	private static boolean isstopped = false;
	protected PowerManager.WakeLock mWakeLock;

	/**
	 * Read in onResume to register or unregister the sensor listeners; GyroSettings writes it
	 * whenever its preferences change.
	 */
	public static boolean enableGyroscope = false;

	private SensorHandler sensorHandler = null;

	private Handler handler;

	boolean playButtonPressed = false;

	Random rand;
	static boolean restartMusic = false;
	/**
	 * True after the user pauses with the play button. While it is set, onPause and onResume leave
	 * the player alone, so a track the user paused is not restarted on return.
	 */
	static boolean pressedPauseOnPaid = false;

	PermissionHandler permissionHandler;

	final int installedAndroid = Build.VERSION.SDK_INT;

	SharedPreferences settingsreal;

	SettingsHandlerAFX settingsHandler;

	/**
	 * Starts true and selects the file-player branches in the button handlers; the other branches
	 * only call playOrPause or clear playButtonPressed.
	 */
	boolean paid = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		rand = new Random(System.currentTimeMillis());

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);     //hide app mobile device notification bar

		settingsreal = getSharedPreferences("net.example.android.glwallpaperexample", Context.MODE_PRIVATE);
		// Every change in this file reaches onSharedPreferenceChanged, which forwards it to
		// settingsHandler.
		settingsreal.registerOnSharedPreferenceChangeListener(this);

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);	//Make certain that the device don't lock automatically
		// A screen-bright lock; onResume acquires it and onPause releases it, so the two calls
		// must stay paired across the lifecycle.
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Tag");

		handler = new Handler();
		// Two delayed refreshes of the play icon, after 300 ms and after 1000 ms. Each one does
		// nothing if setListeners has not yet bound imgBtnPlay.
		resetPlayButton(300);
		resetPlayButton(1000);

		settingsHandler = new SettingsHandlerAFX(this,this,true);
		settingsHandler.valuesOnCreate();

		// visualStarted is static and set true here, so the paid player is initialized at most
		// once, however often this activity is created.
		if(SettingsHandlerAFX.musicAllowed && !MainMenuActivity.visualStarted) {
			MainMenuActivity.musicHandlerRadio.initializePaidVersion();
			MainMenuActivity.visualStarted = true;
		}
	}

	/**
	 * Sets the play button's icon after the given delay: pause while state is STARTED, which is the
	 * state set after start(), and play otherwise.
	 */
	private void resetPlayButton(long time)
	{
		Runnable reset1 = new Runnable() {

			@Override
			public void run() {
				if(imgBtnPlay != null){
					if(MusicHandlerRadio.state != MusicHandlerRadio.STARTED)
						imgBtnPlay.setImageResource(R.drawable.btn_play);
					else
						imgBtnPlay.setImageResource(R.drawable.btn_pause);
				}
				
			}
			
		};
		
		handler.postDelayed(reset1, time);
	}
	
	private int getChooser(int chooserCompare){
		int chooserX = RandomLibrary.Intervall(rand, 0, 50)/10;
		int theChooser;

		if(chooserX != chooserCompare)
			theChooser = chooserX;
		else
			theChooser = getChooser(chooserCompare);

		return theChooser;
	}


	/**
	 * STARTED is set after start(), PAUSED after pause(), and ERROR when the player throws
	 * IllegalStateException. Any state other than STARTED restarts file playback from song 0.
	 */
	void playOrPause(){
		if(MainMenuActivity.musicHandlerRadio.state == MusicHandlerRadio.STARTED){
			try{
				MainMenuActivity.musicHandlerRadio.mediaPlayer.pause();
				MainMenuActivity.musicHandlerRadio.state = MusicHandlerRadio.PAUSED;
				imgBtnPlay.setImageResource(R.drawable.btn_play);
				pressedPauseOnPaid = true;
			}catch(IllegalStateException e){
				MainMenuActivity.musicHandlerRadio.state = MusicHandlerRadio.ERROR;
			}
		}else{

			// Restarts file playback at index 0 and clears the user-pause flag, so onPause and
			// onResume manage the player again.
			MainMenuActivity.musicHandlerRadio.prepareFilePlaying(0, true);
			pressedPauseOnPaid = false;
			imgBtnPlay.setImageResource(R.drawable.btn_pause  );
		}
	}

	boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager 
		= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// False when there is no active network at all, or when one exists but is not connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	private void setListeners(){

		// All player buttons
		imgBtnPlay = (ImageButton) findViewById(R.id.imgBtnPlay);
		imgBtnNext = (ImageButton) findViewById(R.id.imgBtnNext);
		imgBtnPrev = (ImageButton) findViewById(R.id.imgBtnPrev);

		imgBtnMinus = (ImageButton) findViewById(R.id.imageButtonMinus);
		imgBtnPlus = (ImageButton) findViewById(R.id.imageButtonPlus);

		imgBtnPlist = (ImageButton) findViewById(R.id.imgBtnPlist);
		imgBtnSettings = (ImageButton) findViewById(R.id.imgBtnSettings);

		imgBtnSettings.setImageResource(R.drawable.ic_settings);

		imgBtnBack = (ImageButton) findViewById(R.id.imgBtnBack);
		imgBtnGyro = (ImageButton) findViewById(R.id.imageButton);
		imgBtnRadio = (ImageButton) findViewById(R.id.imageButtonRadio);

		// Shows the play icon unless the player is already STARTED; when it is STARTED, the icon
		// from the layout or from resetPlayButton is left unchanged.
		if(paid){
			if(MusicHandlerRadio.state != MusicHandlerRadio.STARTED)
				imgBtnPlay.setImageResource(R.drawable.btn_play);
		}

		// Hide the settings button on these visuals
		if(MainMenuView.currentTVisual instanceof CosmicJourneyVisualizer	
				|| MainMenuView.currentTVisual instanceof CrystalMorph
				|| MainMenuView.currentTVisual instanceof DimensionShift
				|| MainMenuView.currentTVisual instanceof InterdimensionalTunnel
				|| MainMenuView.currentTVisual instanceof LeafMorph
				|| MainMenuView.currentTVisual instanceof RadioWaveVisualizer
				|| MainMenuView.currentTVisual instanceof RufoVisualizer
				|| MainMenuView.currentTVisual instanceof TelepathicPropeller
				|| MainMenuView.currentTVisual instanceof SpiralGalaxy2
				) 
			imgBtnSettings.setVisibility(View.GONE);

		imgBtnGyro.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getBaseContext(), GyroSettings.class));
			}

		});

		imgBtnRadio.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(),RadioActivity.class);
                startActivity(i);
			}

		});


		imgBtnPlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Nothing happens if the handler or its song list is null, and an empty list only
				// shows a toast; setLayout still runs below in every case.
				if(paid){
					if(MainMenuActivity.musicHandlerRadio != null){
						if(MainMenuActivity.musicHandlerRadio.songsList != null){

							if(MainMenuActivity.musicHandlerRadio.songsList.size() != 0) {

								// When filePlaying is false, the player is paused here first.
								// playOrPause then sees PAUSED and starts file playback from song
								// 0 instead of pausing again.
								if (!MainMenuActivity.musicHandlerRadio.filePlaying) {
									try {
										MainMenuActivity.musicHandlerRadio.mediaPlayer.pause();
										MainMenuActivity.musicHandlerRadio.state = MusicHandlerRadio.PAUSED;
										imgBtnPlay.setImageResource(R.drawable.btn_play);
										pressedPauseOnPaid = true;
									} catch (IllegalStateException e) {
										MainMenuActivity.musicHandlerRadio.state = MusicHandlerRadio.ERROR;
									}
								}

								playOrPause();
							} else
								Toast.makeText(getApplicationContext(), "No music files in sdcard", Toast.LENGTH_SHORT).show();
						}
					}
				}else{
					if(MainMenuActivity.musicHandlerRadio != null)
						if(MainMenuActivity.musicHandlerRadio.mediaPlayer != null)
							playOrPause();
				}

				// Any press keeps the overlay up for another 5 seconds.
				setLayout();
 
			}

		});


		imgBtnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(paid){

					if(MainMenuActivity.musicHandlerRadio.songsList.size() != 0) {

						try{
							// Disables the visualizer before the track changes; an
							// IllegalStateException is only logged, and the switch still goes
							// ahead.
							MainMenuActivity.musicHandlerRadio.visualizerHandler.mVisualizer.setEnabled(false);
						}catch(IllegalStateException e){
							e.printStackTrace();
						}

						// Wraps forward. With 3 songs, index 0 goes to 1 and index 2 goes to 0;
						// currentSongIndex is updated after prepareFilePlaying is called with the
						// new value.
						if (MainMenuActivity.musicHandlerRadio.currentSongIndex < MainMenuActivity.musicHandlerRadio.songsList.size() - 1) {
							MainMenuActivity.musicHandlerRadio.prepareFilePlaying(MainMenuActivity.musicHandlerRadio.currentSongIndex + 1, true);
							MainMenuActivity.musicHandlerRadio.currentSongIndex = MainMenuActivity.musicHandlerRadio.currentSongIndex + 1;
						} else {
							// play first song
							MainMenuActivity.musicHandlerRadio.prepareFilePlaying(0, true);
							MainMenuActivity.musicHandlerRadio.currentSongIndex = 0;
						}
					}else
						Toast.makeText(getApplicationContext(), "No music files in sdcard", Toast.LENGTH_SHORT).show();

				}else
					playButtonPressed = false;

				setLayout();

			}

		});

		imgBtnPrev.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(paid){

					if(MainMenuActivity.musicHandlerRadio.songsList != null){

						if(MainMenuActivity.musicHandlerRadio.songsList.size()!= 0) {

							try{
								MainMenuActivity.musicHandlerRadio.visualizerHandler.mVisualizer.setEnabled(false);
							}catch(IllegalStateException e){
								e.printStackTrace();
							}

							// Wraps backward. With 3 songs, index 2 goes to 1 and index 0 goes to
							// size - 1 = 2; the icon becomes pause because prepareFilePlaying is
							// called with true.
							if (MainMenuActivity.musicHandlerRadio.currentSongIndex > 0) {
								MainMenuActivity.musicHandlerRadio.prepareFilePlaying(MainMenuActivity.musicHandlerRadio.currentSongIndex - 1, true);

								MainMenuActivity.musicHandlerRadio.currentSongIndex = MainMenuActivity.musicHandlerRadio.currentSongIndex - 1;
							} else {
								// play last song
								MainMenuActivity.musicHandlerRadio.prepareFilePlaying(MainMenuActivity.musicHandlerRadio.songsList.size() - 1, true);
								MainMenuActivity.musicHandlerRadio.currentSongIndex = MainMenuActivity.musicHandlerRadio.songsList.size() - 1;
							}
							
							imgBtnPlay.setImageResource(R.drawable.btn_pause);
						}else
							Toast.makeText(getApplicationContext(), "No music files in sdcard", Toast.LENGTH_SHORT).show();
					}

				}else
					playButtonPressed = false;

				setLayout();
			}
		});

		imgBtnPlist.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Cancels the pending hide, so the overlay stays visible while the playlist is
				// open and until the next touch or button press.
				mHandler.removeCallbacks(mUpdateLayoutVisibility);

				if(paid){
					if(MainMenuActivity.musicHandlerRadio.songsList != null){

						if(MainMenuActivity.musicHandlerRadio.songsList.size() != 0) {

							Intent i = new Intent(getApplicationContext(), PlayListActivity.class);
							// The chosen song comes back through onActivityResult.
							startActivityForResult(i, 999);

						}else
							Toast.makeText(getApplicationContext(), "No music files in sdcard", Toast.LENGTH_SHORT).show();
					}
				}else
					playButtonPressed = false;

			}
		});

		imgBtnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toMenu();
			}

		});

		imgBtnPlus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				setLayout();

				if(MainMenuView.currentTVisual != null)
					MainMenuView.currentTVisual.increaseSpeed();

			}
		});

		imgBtnMinus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setLayout();

				if(MainMenuView.currentTVisual != null)
					MainMenuView.currentTVisual.decreaseSpeed();

			}
		});

		imgBtnSettings.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goToSettings();
			}
		});
	}

	@Override
	protected void onRestart(){
		super.onRestart();

	}
	@Override
	protected void onStart(){
		super.onStart();
		// Runs on every start, including a return from settings or the playlist, so the surface,
		// renderer, overlay and listeners are all built again each time.
		work();

	}

	private void work(){
		chooseGL();		
		setListeners();
	}

	private void chooseGL(){
		// These two visuals get an OpenGL ES 2 context with 8-bit RGBA, a 16-bit depth buffer
		// and no stencil. All others use ES 1 with the default config.
		if(MainMenuView.currentTVisual instanceof ShapeshiftingBlob
				|| MainMenuView.currentTVisual instanceof MorphingTunnelVisualizer
				){
			glSurfaceView = new GLSurfaceView (this);
			glSurfaceView.setEGLContextClientVersion(2);
			glSurfaceView.setPreserveEGLContextOnPause(true);
			glSurfaceView.setOnTouchListener(this);
			glSurfaceView.setOnKeyListener(this);
			renderer =  new AstralRenderer();
			// Must come before setRenderer, as GLSurfaceView rejects config changes once a
			// renderer is set. The chooser asks for 8-bit RGBA, a 16-bit depth buffer and no
			// stencil.
			glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
			glSurfaceView.setRenderer(renderer);
			setContentView(glSurfaceView);
		}else{
			glSurfaceView = new GLSurfaceView (this);
			glSurfaceView.setEGLContextClientVersion(1);
			glSurfaceView.setPreserveEGLContextOnPause(true);
			glSurfaceView.setOnTouchListener(this);
			glSurfaceView.setOnKeyListener(this);
			renderer =  new AstralRenderer();
			glSurfaceView.setRenderer(renderer);
			setContentView(glSurfaceView);
		}

		WindowManager.LayoutParams lp =  
				new WindowManager.LayoutParams(
						WindowManager.LayoutParams.MATCH_PARENT,
						WindowManager.LayoutParams.MATCH_PARENT);
		// Inflated with no parent and added on top of the GL view at full size; it starts GONE
		// until a touch or button shows it.
		secondLayerView = LayoutInflater.from(this).inflate(R.layout.gl_layout_free, null, false);
		addContentView(secondLayerView, lp);
		secondLayerView.setVisibility(View.GONE);

		// These visuals get a sensor handler for the gyroscope effect
		if(MainMenuView.currentTVisual instanceof RufoVisualizer
				|| MainMenuView.currentTVisual instanceof LotusVisualizer
				|| MainMenuView.currentTVisual instanceof DimensionShift
				|| MainMenuView.currentTVisual instanceof MorphingGalaxy
				|| MainMenuView.currentTVisual instanceof LotusVisualizer
				|| MainMenuView.currentTVisual instanceof CosmicJourneyVisualizer
				|| MainMenuView.currentTVisual instanceof InterdimensionalTunnel
				|| MainMenuView.currentTVisual instanceof ShamanTunnelGl1
				|| MainMenuView.currentTVisual instanceof SpiralGalaxy2
				|| MainMenuView.currentTVisual instanceof RadioWaveVisualizer
				|| MainMenuView.currentTVisual instanceof TelepathicPropeller
				|| MainMenuView.currentTVisual instanceof LeafMorph
				){
			// A new SensorHandler is made on each onStart for these visuals and handed to the
			// visual. For any other visual, this field keeps whatever it held before.
			sensorHandler = new SensorHandler(getPackageManager(),(SensorManager) getSystemService(this.SENSOR_SERVICE));
			MainMenuView.currentTVisual.setSensorHandler(sensorHandler);
		}

		// Only MorphingTunnelVisualizer is locked to portrait; every other visual follows the
		// device.
		if(MainMenuView.currentTVisual instanceof MorphingTunnelVisualizer)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}

	public void goToSettings()
	{
		Intent goSettings = new Intent(this, ExtraSettings.class);// Instantiate the ApplicationSettings so the user can tune the app's Settings
		startActivity(goSettings);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();

		Thread.yield();

		if(sensorHandler != null)
			sensorHandler.unRegisterSensorListeners();

		mWakeLock.release();

		if(MainMenuActivity.musicHandlerRadio != null){
		// Auto-pauses only a STARTED player the user did not pause, and marks it PAUSED so
		// onResume can restart it. A failing pause leaves the state as ERROR.
		if(!pressedPauseOnPaid){
			if(MainMenuActivity.musicHandlerRadio.state == MusicHandlerRadio.STARTED){
				if(MainMenuActivity.musicHandlerRadio.mediaPlayer != null){
					try{
						MainMenuActivity.musicHandlerRadio.mediaPlayer.pause();
						MainMenuActivity.musicHandlerRadio.state = MusicHandlerRadio.PAUSED;
						imgBtnPlay.setImageResource(R.drawable.btn_play);
					}catch(IllegalStateException e){
						MainMenuActivity.musicHandlerRadio.state = MusicHandlerRadio.ERROR;
					}
				}
			}
		}
		}
	}

	@Override
	protected void onResume(){
		super.onResume();	

		mWakeLock.acquire();

		if(MainMenuActivity.musicHandlerRadio != null){
			if(!pressedPauseOnPaid){

				// Only a player left PAUSED is restarted. A failure sets ERROR.
				if(MainMenuActivity.musicHandlerRadio.state == MusicHandlerRadio.PAUSED){
					if(MainMenuActivity.musicHandlerRadio.mediaPlayer != null){
						try{
							MainMenuActivity.musicHandlerRadio.mediaPlayer.start();
							MainMenuActivity.musicHandlerRadio.state = MusicHandlerRadio.STARTED;

							// Shows the pause icon only when the radio setting is off.
							if(!SettingsHandlerAFX.radioOn)
								imgBtnPlay.setImageResource(R.drawable.btn_pause);
						}catch(IllegalStateException e){
							MainMenuActivity.musicHandlerRadio.state = MusicHandlerRadio.ERROR;
						}
					}
				}
			}
		}

		Thread.yield();

		if(MainMenuView.currentTVisual != null)
		{
			// A visual is initialized once, the first time it reaches this activity, and is then
			// set on the renderer built in onStart.
			if(!MainMenuView.currentTVisual.inited)
				MainMenuView.currentTVisual.initialize("g");

			renderer.setCurrentVisual(MainMenuView.currentTVisual);
		}

		if(MainMenuView.visuals != null){
			mHandler.removeCallbacks(mUpdateLayoutVisibility);
		}

		// Hides the overlay 5 seconds after each resume.
		mHandler.postDelayed(mUpdateLayoutVisibility,5000);

		if(sensorHandler != null){
			if(enableGyroscope){	// Register sensor only if user enable the gyro effect
				sensorHandler.registerSensorListeners();
			}else
				sensorHandler.unRegisterSensorListeners();
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// The listeners registered in onCreate, on both preference files.
		settingsreal.unregisterOnSharedPreferenceChangeListener(this);
		PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);

		if(sensorHandler != null){
			// Frees the sensor handler and drops the reference, so a later onPause or onResume
			// skips it.
			sensorHandler.destroyThis();
			sensorHandler = null;
		}
	}

	@Override
	protected void onPostResume(){
		super.onPostResume();

	}

	@Override
	protected void onActivityResult(int requestCodeIncoming, int resultCode, Intent data) {     
		super.onActivityResult(requestCodeIncoming, resultCode, data);
		// Acts only when the returned result code is 999. It reads songIndex from the extras, then
		// plays that index and sets the pause icon.
		if(resultCode == 999){
			MainMenuActivity.musicHandlerRadio.currentSongIndex = data.getExtras().getInt("songIndex");
			imgBtnPlay.setImageResource(R.drawable.btn_pause);
			MainMenuActivity.musicHandlerRadio.prepareFilePlaying(MainMenuActivity.musicHandlerRadio.currentSongIndex,true);
		}
	}

	public void toMenu(){

		mHandler.removeCallbacks(mUpdateLayoutVisibility);
		Intent glIntent = new Intent(this, MainMenuActivity.class);
		startActivity(glIntent);
		// Finishing after starting the menu removes this activity from the back stack;
		// onBackPressed does the same but leaves the hide callback queued.
		finish();
	}

	@Override
	public void onBackPressed() {

		Intent i = new Intent(getApplicationContext(),MainMenuActivity.class);
		startActivity(i);
		finish();
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Returning false leaves every key to the default handling.
		return false;
	}

	private void setLayout(){

		// Shows the overlay and restarts its 5-second hide; the null checks let it be called
		// before chooseGL has run.
		if(secondLayerView!=null)
			secondLayerView.setVisibility(View.VISIBLE);

		if(mHandler != null)
			if(mUpdateLayoutVisibility!= null){
				mHandler.removeCallbacks(mUpdateLayoutVisibility);
				mHandler.postDelayed(mUpdateLayoutVisibility,5000);
			}
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {

		// Masking removes the pointer-index bits, so only the first finger's down is matched and
		// later fingers are ignored.
		switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mHandler.removeCallbacks(mUpdateLayoutVisibility);

			// Toggles the overlay: a hidden overlay is shown and gets a 5-second hide, while a
			// visible one is hidden at once and no hide stays queued.
			if(secondLayerView.getVisibility() == View.GONE){
				secondLayerView.setVisibility(View.VISIBLE);
				mHandler.postDelayed(mUpdateLayoutVisibility,5000);
			}else
				secondLayerView.setVisibility(View.GONE);
			break;
		}
		// Consumes every touch event on the GL surface, including moves and ups.
		return true;
	}

	private Runnable mUpdateLayoutVisibility = new Runnable() {
		@Override
		public void run() {
			// Runs on the main thread through mHandler, so it may change the view directly.
			secondLayerView.setVisibility(View.GONE);
		}
	};

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

		// The key is ignored; the whole preference set goes to settingsHandler on every change.
		settingsHandler.valuesOnChange(sharedPreferences);
	}
    
}
