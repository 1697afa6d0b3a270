/*
 * Loads the app's visual and radio settings from the default SharedPreferences into static fields,
 * and pushes some of them into GLActivity, MainMenuActivity, Lotus and MorphingTunnel. An instance
 * is built with a change listener and a context; valuesOnCreate then registers that listener and
 * does the first load, and valuesOnChange repeats the full load on every change, starts or
 * releases the radio player when the on/off switch flips, and writes the channel and two flags
 * back. Every group of settings is read as strings, parsed to int and passed to setters that store
 * the value and then run that group's setDefaultValues method. The getString fallbacks act as
 * markers: a parsed value equal to the marker (10 for most keys; 100, 99, 30, 20 or 11 for some)
 * is swapped for the group's real default, so a missing preference ends up at that default.
 */
package astral.worldsf;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Random;

/**
 * All settings live in static fields, so every instance and every reader shares one copy; an
 * instance only carries the listener, the context, the random source, the startMusic flag and the
 * last radio state it saw.
 */
public class SettingsHandlerAFX  {

	//Adjunta Cj
	public static final String PREFERENCE_DISTATT3 = "distatt3"; 
	/**
	 * Keys of the Cj group, read by onChangeCj with getString, so the values stored under them
	 * must be strings that parse as int.
	 */
	public static final String PREFERENCE_trance = "tranceHalo"; 
	public static final String PREFERENCE_tranceCore = "tranceCore"; 
	public static final String PREFERENCE_btrance = "btrance"; 
	public static final String PREFERENCE_color = "color"; 
	public static final String PREFERENCE_core = "core"; 
	public static final String PREFERENCE_background = "background";
	public static final String PREFERENCE_shape = "shape";
	public static final String PREFERENCE_particleSize = "size";
	public static final String PREFERENCE_particleSizeCore = "particleSizeCore";
	public static final String PREFERENCE_changeLimit = "changeLimit";
	public static final String PREFERENCE_musiccolor = "musiccolor";

	/**
	 * Starts at -1, which is also what setDefaultValuesCj substitutes when the preference is
	 * missing and parses to the fallback 10.
	 */
	public static int moveCounter = -1; 
	/**
	 * Filled from PREFERENCE_particleSize through setparticleSize with a lowercase p, not through
	 * setParticleSize, which fills pointSizeAdjuster.
	 */
	public static int particleSizeHalo = 40;
	public static int color = 0;
	public static int tranceHalo = 9; 
	public static int tranceCore = 9; 
	/**
	 * Unlike the other Cj fields, its marker is 100, not 10, so a stored 10 is kept and a stored
	 * 100 becomes 10.
	 */
	public static int btrance = 10; 
	public static int background = 6; 
    public static int shape = 0;
    public static int core = 0;
    public static int particleSizeCore = 60;
    public static int changeLimit = 120;
    public static int musiccolor = 71;
    
    

	
	public static final String PREFERENCE_musiccolorsh = "musiccolorsh"; 
	public static final String PREFERENCE_backgroundmg = "backgroundmg"; 
	public static final String PREFERENCE_musiccolormg = "musiccolormg"; 
	public static final String PREFERENCE_sizeAdjust = "sizeAdjust"; 
	/**
	 * Despite its name this is a preference key; onChangemg reads it with the fallback 11, which
	 * setDefaultValuesmg turns into 10.
	 */
	public static final String TransparensAdjuster = "TransparensAdjuster"; 
	
	public static final String PREFERENCE_star = "star";
	
	public static final String PREFERENCE_cycleLengthsh = "cycleLengthsh";
	
	public static final String PREFERENCE_changeLimitmg = "changeLimitmg";
	public static final String PREFERENCE_pointSize = "pointSize";
	public static final String PREFERENCE_pointSizeCore = "pointSizeCore";
	public static final String PREFERENCE_backgroundSpeed = "backgroundSpeed";
	/**
	 * Set true by setMovecount and again by setFirst(true) at the end of onChangeCj on every load;
	 * the calls shown here only ever raise it.
	 */
	static boolean first = true;
	
	 static float frameIncr = 0.5f;
	 public static final String PREFERENCE_backgroundA = "backgroundA";
	 public static final String PREFERENCE_backgroundB = "backgroundB";
	public static final String PREFERENCE_textureDetailsh = "textureDetailsh";
	public static final String PREFERENCE_fadesh = "fadesh";
	
	/**
	 * MLJ group values; each initializer equals the default that setDefaultValuesMLJ substitutes
	 * for its marker.
	 */
	static int mcolors = 101;
	static int rotSpeed = 0;
	static int fog = 0;
	static int fogMode = 4;
	static int colChange = 0; 
	static int texture = 0; 
	static int textureDetail = 20; 
	static int colordens = 15; 
	static int mtheme = 100; 
	/**
	 * RW group values, filled by onChangeRW and defaulted by setDefaultValuesRW.
	 */
	static int particleSizeif = 25000;  
	static int colorif = 0;  
	static int tranceif = 18;  
	static int distanceif = 100000;  
	static int shapeif = 0;
	static int musiccolorif = 60;
	static int bgtranceif = 19;
	static int backgroundif = 3;
    static int coreif = 10; 
    static float frameIncrIf = 500.0f;
    static float musicFrameIncr = 500.0f;
    /**
     * Public, written by setshift; a parsed 10 becomes 100.
     */
    public static int shift = 100;
    static float zspeed = 0.1f;
    
	//Adjunta Lotust
	static final String PREFERENCE_background_lotust = "background_lotust"; 
	static final String PREFERENCE_fogmt = "fogmt"; 
	static final String PREFERENCE_fade = "fade"; 
	static final String PREFERENCE_cycleLength = "cycleLength"; 
	static final String PREFERENCE_mcolorsmt = "mcolorsmt"; 
	static final String ThinnessAdjustermt = "thinnessmt"; 
	static final String PREFERENCE_textureDetailmt = "textureDetailmt"; 
	
	static final String PREFERENCE_visdens = "visdens";
	
	/**
	 * Lotust group values; after onChangeLotust runs they hold the parsed and defaulted
	 * preferences rather than these initializers.
	 */
	static int color_lotust = 6; 
	static int background_lotust = 100; 
	static int textureDetailmt = 1; 
	static int fogmt = 0; 
	static int fogModemt = 4; 
	static int mcolorsmt = 5; 
	static int fade = 50; 
	static int cycleLength = 1500; 
	
	static int visdens = 40; 
	static float speedIncr = 0.3f; 
	
	
	
	static final String ThinnessAdjusterinter = "thinnessinter";
	static final String PREFERENCE_mcolorsinter = "mcolorsinter"; 
	static final String PREFERENCE_textureDetailinter = "textureDetailinter"; 
	static final String PREFERENCE_foginter = "foginter"; 
	
	/**
	 * Fog density chosen by setFogmt for fogmt levels 1 to 13; level 0 or any other number leaves
	 * the previous density in place.
	 */
	static float fogDens = 0.004f; 
	static int textureDetailinter = 1; 
	static  int foginter  = 0; 
	static int fogModeinter  = 4; 
	static int mcolorsinter = 1; 
	/**
	 * Same scale as fogDens, chosen by setFoginter from foginter.
	 */
	static float fogDensinter = 0.004f; 
	
	/**
	 * Written by valuesOnChange with the int channel after each change, next to the string list
	 * value stored under PREFERENCE_channel.
	 */
	static final String PREFERENCE_channelint = "channelint";
	static final String PREFERENCE_VISUALIZE = "visualize";
	static final String PREFERENCE_channel = "channel";
	
	/**
	 * sh group values, filled by onChangesh and defaulted by setDefaultValuessh.
	 */
	public static int colorsh = 6; 
	public static  int backgroundA = 100; 
	public static int backgroundB = 100; 
	public static int textureDetailsh = 1; 
	public static int musicColorsh = 82; 
	public static int changeLimitsh = 160; 
	public static int fadesh = 25; 
	public static int cycleLengthsh = 2000; 
	
	public static int starColor = 26; 
	
	static final String ThinnessAdjuster = "thinness";
	static final String PREFERENCE_Rotspeed = "rotspeed";
	static final String PREFERENCE_fog = "fog";
	static final String FogColorChange = "colorChange";
	static final String PREFERENCE_texture = "texture";
	static final String PREFERENCE_textureDetail = "textureDetail";
	static final String PREFERENCE_colordens = "colordens";
	static final String PREFERENCE_mcolors = "mcolors";
	public static final String PREFERENCE_mtheme = "mtheme";
	
	
	public static int speedMode = 3;
	
	/**
	 * A float, yet filled from an int by setParticleSize; setDefaultValuesmg compares it with 10
	 * exactly, which an int converted to float matches.
	 */
	public static float pointSizeAdjuster = 6000;
	
	/**
	 * Filled from the TransparensAdjuster key by setTransparensAdjuster; marker 11 becomes 10.
	 */
	public static int ttransparensAdjuster = 10;
	
	 public static int backgroundmg = 7;
	 public static int backgroundSpeed = 2; 
	 public static int verticesmg = 1200;
	 public static int changeLimitmg = 120;
	 public static int pointSizeCore = 1000;
	 public static int sizeAdjust = 0; 
	 public static int star = 3; 
	 public static int musiccolormg = 102; 
	 

	
	public static final String PREFERENCE_shift = "shift";	
	static final String PREFERENCE_musiccolorif = "musiccolorif";
	static final String PREFERENCE_shapeif = "shapeif";	
	static final String PREFERENCE_particleSizeif = "particleSizeif"; 
	static final String PREFERENCE_distanceif = "distanceif";
	static final String PREFERENCE_colorif = "colorif";
	static final String PREFERENCE_bgtranceif = "bgtranceif";
	static final String PREFERENCE_backgroundif = "backgroundif"; 
	static final String PREFERENCE_coreif = "coreif";
	static final String PREFERENCE_tranceif = "tranceif";
	
	
	/**
	 * Registered on the default preferences in valuesOnCreate, so later edits to any key reach the
	 * owner's callback.
	 */
	SharedPreferences.OnSharedPreferenceChangeListener listener;
	Context context;
	/**
	 * Seeded from the current time in the constructor.
	 */
	Random rand;
	/**
	 * Fixed at construction; setchannel asks the radio handler to change channel only when this is
	 * true.
	 */
	boolean startMusic = false;
	public static final String PREFERENCES = "net.example.android.glwallpaperexample";

	static final String PREFERENCE_GYROSCOPE = "gyroscope";
    static final String PREFERENCE_radioOn = "radioOn";
    static final String PREFERENCE_ALLOW = "PREFERENCE_ALLOW";
    /**
     * Radio state seen by the previous valuesOnChange call; it starts false and valuesOnCreate
     * never sets it.
     */
    boolean oldradioOn = false;
    static boolean musicAllowed = false;
    static boolean radioOn = false;
    /**
     * Default channel 18; 100 is the marker for a missing channel preference and setDefaultValues
     * replaces it with 18.
     */
    static int channel = 18;
    /**
     * Starts equal to the link chooseChannel assigns to channel 18, the default channel, so it
     * matches before any preference is read.
     */
    static String radioLink = "http://203.0.113.10:8193/stream";
    /**
     * Recomputed on every setchannel call, so it only describes the most recent channel read.
     */
    static boolean callChangeChannel = false;
    /**
     * When true, valuesOnChange calls FirstScreenPresentation.gyroChange after all groups are
     * reloaded.
     */
    static boolean cast = false;
	
	/////////////////////////////////////////
	// initiate class instances 
	/////////////////////////////////////////
	SettingsHandlerAFX(SharedPreferences.OnSharedPreferenceChangeListener _listener, Context _context, boolean _startMusic) {
		// Only stores references; nothing is read from preferences until valuesOnCreate is called,
		// so the statics keep their initializers until then.
		listener = _listener;
		context = _context;
		startMusic = _startMusic;
		rand = new Random(System.currentTimeMillis());
	}

	
	/////////////////////////////////////////
	// onChange
	/////////////////////////////////////////
	void valuesOnCreate() {
		// The listener is registered before loading, so edits made after this point reach
		// valuesOnChange. Because oldradioOn is left false here, a radio that is on at startup is
		// seen as switched on by the first change event of any key, and that event starts the
		// radio player.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);	
        prefs.registerOnSharedPreferenceChangeListener(listener);
        GLActivity.enableGyroscope = prefs.getBoolean(PREFERENCE_GYROSCOPE, false);
        MainMenuActivity.enableMusic = prefs.getBoolean(PREFERENCE_VISUALIZE, true);
        radioOn = prefs.getBoolean(PREFERENCE_radioOn, false);
        // The channel list value is a string; its fallback 100 becomes channel 18 inside
        // setchannel. Integer.parseInt throws NumberFormatException on a non-numeric string and
        // nothing here catches it, which holds for every parse in this class.
        setchannel(Integer.parseInt(prefs.getString(PREFERENCE_channel, "100")));
        onChangeCj(prefs);
        onChangeMLJ(prefs);
        onChangeRW(prefs);
        onChangeLotust(prefs);
        onChangeInter(prefs);
        onChangesh(prefs);
        onChangemg(prefs);
	}
	
	
	
	/**
	 * Runs on each preference change and rereads every group rather than only the changed key, so
	 * any edit refreshes all the statics.
	 */
	void valuesOnChange(SharedPreferences sharedPreferences) {
		
		// Fallbacks false for gyroscope and true for visualize; both flags are written back at the
		// end of this method.
		GLActivity.enableGyroscope = sharedPreferences.getBoolean(PREFERENCE_GYROSCOPE, false);
		MainMenuActivity.enableMusic = sharedPreferences.getBoolean(PREFERENCE_VISUALIZE, true);
		radioOn = sharedPreferences.getBoolean(PREFERENCE_radioOn, false);
		
		// The player is released only when the radio switches from on to off and
		// MusicHandlerRadio.state is STARTED. In any other state, switching off does nothing here.
		if (oldradioOn != radioOn && radioOn == false) {
			if(MusicHandlerRadio.state == MusicHandlerRadio.STARTED) {
			MainMenuActivity.musicHandlerRadio.releasePlayer();
			}} else
			if (oldradioOn != radioOn && radioOn == true) {
				MainMenuActivity.musicHandlerRadio.startRadioLinkPlayer();
				if(GLActivity.imgBtnPlay != null) 
				GLActivity.imgBtnPlay.setImageResource(R.drawable.btn_play);
			}
				
		// Recorded after the comparison so the next event compares against this one; without it
		// every later event with the radio on would start the player again.
		oldradioOn = radioOn;
		
        // Read after radioOn is updated, so setchannel's radioOn test sees the new state; if the
        // radio was just switched on, startRadioLinkPlayer has already run before any
        // changeChannel call.
        setchannel(Integer.parseInt(sharedPreferences.getString(PREFERENCE_channel, "100")));
        onChangeCj(sharedPreferences);
        onChangeMLJ(sharedPreferences);
        onChangeRW(sharedPreferences);
        onChangeLotust(sharedPreferences);
        onChangeInter(sharedPreferences);
        onChangesh(sharedPreferences);
        onChangemg(sharedPreferences);
        // Runs after every group is reloaded, so it sees the new values, including
        // GLActivity.enableGyroscope set above.
        if (cast) {
            FirstScreenPresentation.gyroChange();
        }
        
        // channel here has already passed through setDefaultValues, so a missing channel
        // preference is written as 18. commit writes synchronously before returning.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(PREFERENCE_channelint, channel);
        editor.putBoolean(PREFERENCE_GYROSCOPE, GLActivity.enableGyroscope);
        editor.putBoolean(SettingsHandlerAFX.PREFERENCE_VISUALIZE, MainMenuActivity.enableMusic);
		editor.commit();
    }
	
	
	/**
	 * moveCounter, color, background and shape are assigned straight from the parse and then
	 * passed through their setters. The locals tranceHalo, tranceCore and btrance shadow the
	 * static fields of the same names, so only the setters write those statics.
	 */
	void onChangeCj(SharedPreferences prefs) {
    	
    	moveCounter = Integer.parseInt(prefs.getString(PREFERENCE_DISTATT3, "10"));
        int tranceHalo = Integer.parseInt(prefs.getString(PREFERENCE_trance, "10"));
        int tranceCore = Integer.parseInt(prefs.getString(PREFERENCE_tranceCore, "10"));
        int btrance = Integer.parseInt(prefs.getString(PREFERENCE_btrance, "100"));
        color = Integer.parseInt(prefs.getString(PREFERENCE_color, "10"));
        int _core = Integer.parseInt(prefs.getString(PREFERENCE_core, "10"));
        background = Integer.parseInt(prefs.getString(PREFERENCE_background, "10"));
        int _size = Integer.parseInt(prefs.getString(PREFERENCE_particleSize, "10"));
	    int _particleSizeCore = Integer.parseInt(prefs.getString(PREFERENCE_particleSizeCore, "10"));
	    int _changeLimit = Integer.parseInt(prefs.getString(PREFERENCE_changeLimit, "10"));
	    int _musiccolor = Integer.parseInt(prefs.getString(PREFERENCE_musiccolor, "10"));
        shape = Integer.parseInt(prefs.getString(PREFERENCE_shape, "10"));
	    //GS
        setMovecount(moveCounter);
        setTranceHalo(tranceHalo);
        setTranceCore(tranceCore);
        setbTrance(btrance);
        setColor(color);
        setCore(_core);
        setBackground(background);
        setShape(shape);
        setchangeLimit( _changeLimit);
        // Lowercase setparticleSize writes particleSizeHalo; the capital-P setParticleSize belongs
        // to the mg group.
        setparticleSize( _size);
        setparticleSizeCore( _particleSizeCore);
        setmusiccolor(_musiccolor);
        setFirst(true);
    }
    
	
	/**
	 * The locals rotSpeed, fog and fogMode shadow the statics of the same names; the fogMode value
	 * comes from the ThinnessAdjuster key.
	 */
	void onChangeMLJ(SharedPreferences prefs) {
        int rotSpeed = Integer.parseInt(prefs.getString(PREFERENCE_Rotspeed, "10"));
        int fog = Integer.parseInt(prefs.getString(PREFERENCE_fog, "10"));
        int fogMode = Integer.parseInt(prefs.getString(ThinnessAdjuster, "10"));
        int colorChange = Integer.parseInt(prefs.getString(FogColorChange, "10"));
        // texture uses the marker 20 and colordens the marker 100; setDefaultValuesMLJ checks
        // exactly those numbers.
        int _texture = Integer.parseInt(prefs.getString(PREFERENCE_texture, "20"));
        int _textureDetail = Integer.parseInt(prefs.getString(PREFERENCE_textureDetail, "10"));
        int _mcolors = Integer.parseInt(prefs.getString(PREFERENCE_mcolors, "10"));
        int _colordens = Integer.parseInt(prefs.getString(PREFERENCE_colordens, "100"));
        int _mtheme = Integer.parseInt(prefs.getString(PREFERENCE_mtheme, "10"));
        // GS 
        setRotSpeed(rotSpeed);
        setFog(fog);
        setMusicColors(_mcolors);
        setfogMode(fogMode);
        setColChange(colorChange);
        settexture(_texture);
        settextureDetail(_textureDetail);
        setcolordens(_colordens);
        setMusictheme(_mtheme);
    }
	
	/**
	 * All RW setters go through setDefaultValuesRW; bgtranceif uses the marker 99, the others 10.
	 */
	void onChangeRW(SharedPreferences prefs) {
        int _tranceif = Integer.parseInt(prefs.getString(PREFERENCE_tranceif, "10"));
        int _colorif = Integer.parseInt(prefs.getString(PREFERENCE_colorif, "10"));
        int _distanceif = Integer.parseInt(prefs.getString(PREFERENCE_distanceif, "10"));
        int _backgroundif = Integer.parseInt(prefs.getString(PREFERENCE_backgroundif, "10"));
        int _shapeif = Integer.parseInt(prefs.getString(PREFERENCE_shapeif, "10"));
        int _particleSizeif = Integer.parseInt(prefs.getString(PREFERENCE_particleSizeif, "10"));
        int _bgtranceif = Integer.parseInt(prefs.getString(PREFERENCE_bgtranceif, "99"));
        int _coreif = Integer.parseInt(prefs.getString(PREFERENCE_coreif, "10"));
        int _musiccolorif = Integer.parseInt(prefs.getString(PREFERENCE_musiccolorif, "10"));
        int _shift = Integer.parseInt(prefs.getString(PREFERENCE_shift, "10"));
        
        setColorif(_colorif);
        setTranceif(_tranceif);
        setdistanceif(_distanceif);
        setparticleSizeif(_particleSizeif);
        setbgtranceif(_bgtranceif);
        setBackgroundif(_backgroundif);
        setShapeif(_shapeif);
        setCoreif(_coreif);
        setmusiccolorif(_musiccolorif);
        setshift(_shift);
    }
	
	void onChangeLotust(SharedPreferences sharedPreferences) {
        // The background fallback is 30, which setDefaultValues_lotust maps to 100; visdens and
        // mcolorsmt use 100, the rest 10.
        int background_l = Integer.parseInt(sharedPreferences.getString(PREFERENCE_background_lotust, "30"));
        int _fogmt = Integer.parseInt(sharedPreferences.getString(PREFERENCE_fogmt, "10"));
        int _fogModemt = Integer.parseInt(sharedPreferences.getString(ThinnessAdjustermt, "10"));
        int _textureDetailmt = Integer.parseInt(sharedPreferences.getString(PREFERENCE_textureDetailmt, "10"));
        int _fade = Integer.parseInt(sharedPreferences.getString(PREFERENCE_fade, "10"));
        int _cycleLength = Integer.parseInt(sharedPreferences.getString(PREFERENCE_cycleLength, "10"));
        int _mcolorsmt = Integer.parseInt(sharedPreferences.getString(PREFERENCE_mcolorsmt, "100"));
        int _visdens = Integer.parseInt(sharedPreferences.getString(PREFERENCE_visdens, "100"));
        // GS                
        setBackground_lotust(background_l);
        setFogmt(_fogmt);
        setfogModemt(_fogModemt);
        settextureDetailmt(_textureDetailmt);
        setFade(_fade);
        setCycleLength(_cycleLength);
        setMusicColorsmt(_mcolorsmt);
        setvisdens(_visdens);
        // The tunnel draws from its own statics of this group
        MorphingTunnel.fog = fogmt; MorphingTunnel.setFog(fogmt); MorphingTunnel.fogMode = fogModemt;
        MorphingTunnel.fade = fade; MorphingTunnel.cycleLength = cycleLength; MorphingTunnel.background = background_lotust;
    }
	
	/**
	 * Reads the inter group; setFoginter also picks fogDensinter from the defaulted level.
	 */
	void onChangeInter(SharedPreferences sharedPreferences) {
        int _foginter = Integer.parseInt(sharedPreferences.getString(PREFERENCE_foginter, "10"));
        int _fogModeinter = Integer.parseInt(sharedPreferences.getString(ThinnessAdjusterinter, "10"));
        int _textureDetailinter = Integer.parseInt(sharedPreferences.getString(PREFERENCE_textureDetailinter, "10"));
        int _mcolorsinter = Integer.parseInt(sharedPreferences.getString(PREFERENCE_mcolorsinter, "100"));
       
        // GS                
        setFoginter(_foginter);
        setfogModeinter(_fogModeinter);
        settextureDetailinter(_textureDetailinter);
        setMusicColorsinter(_mcolorsinter);
    }

	/**
	 * Both background fallbacks are 30, which setDefaultValuessh maps to 100.
	 */
	void onChangesh(SharedPreferences sharedPreferences) {   
        int background_l = Integer.parseInt(sharedPreferences.getString(PREFERENCE_backgroundA, "30"));
        int background_lB = Integer.parseInt(sharedPreferences.getString(PREFERENCE_backgroundB, "30"));
        int _musicColorsh = Integer.parseInt(sharedPreferences.getString(PREFERENCE_musiccolorsh, "10"));
        int _textureDetail = Integer.parseInt(sharedPreferences.getString(PREFERENCE_textureDetailsh, "10"));
        int _fade = Integer.parseInt(sharedPreferences.getString(PREFERENCE_fadesh, "10"));
        int _cycleLength = Integer.parseInt(sharedPreferences.getString(PREFERENCE_cycleLengthsh, "10")); 
 
        // GS                
        setBackgroundA(background_l);
        // setBackgroundB does not run setDefaultValuessh itself; a backgroundB of 30 is turned
        // into 100 when setmusicColorsh, the next call, reruns the sh checks.
        setBackgroundB(background_lB);
        setmusicColorsh(_musicColorsh);
        settextureDetailsh(_textureDetail);
        setFadesh(_fade);
        
        setCycleLengthsh(_cycleLength);
        
    }
	
	/**
	 * The PREFERENCE_pointSize value ends in pointSizeAdjuster via setParticleSize, and
	 * TransparensAdjuster uses the marker 11.
	 */
	void onChangemg(SharedPreferences prefsC) {
        int pointSize = Integer.parseInt(prefsC.getString(PREFERENCE_pointSize, "10"));
        int _transparensAdjuster = Integer.parseInt(prefsC.getString(TransparensAdjuster, "11"));
        int _background = Integer.parseInt(prefsC.getString(PREFERENCE_backgroundmg, "10"));
        int _backgroundSpeed = Integer.parseInt(prefsC.getString(PREFERENCE_backgroundSpeed, "10"));
        int _changeLimit = Integer.parseInt(prefsC.getString(PREFERENCE_changeLimitmg, "10"));
        int _pointSizeCore = Integer.parseInt(prefsC.getString(PREFERENCE_pointSizeCore, "10"));
        int _sizeAdjust  = Integer.parseInt(prefsC.getString(PREFERENCE_sizeAdjust, "10"));
        int _star  = Integer.parseInt(prefsC.getString(PREFERENCE_star, "10"));
        int _musiccolor  = Integer.parseInt(prefsC.getString(PREFERENCE_musiccolormg, "10"));

        // GS	      
       setParticleSize(pointSize);
       setTransparensAdjuster(_transparensAdjuster);
       setBackgroundmg(_background);
       setBackgroundSpeed(_backgroundSpeed);
       setchangeLimitmg(_changeLimit);
       setpointSizeCore(_pointSizeCore);
       setsizeAdjust(_sizeAdjust);
       setstar(_star);
       setmusiccolormg(_musiccolor);
       
        }

	
	/**
	 * Only maps the channel marker 100 to 18; setchannel calls it before chooseChannel, so the
	 * link lookup never sees 100.
	 */
	private void setDefaultValues() {      
		if(channel == 100)  channel = 18;
  }
	
	// Values equal to the preference fallbacks are replaced by the real defaults
	public void setDefaultValuesCj() {
	    // All twelve Cj fields are rechecked on each call, so the check is safe to repeat. A value
	    // the user picks that equals a marker is replaced too; for example a stored color of 10
	    // becomes 0.
	    if (moveCounter == 10) moveCounter = -1;  
	    if (color == 10) color = 0;
	    if (core == 10) core = 0;
	    if (tranceHalo == 10) tranceHalo = 9;
	    if (tranceCore == 10) tranceCore = 9;
	    if (btrance == 100) btrance = 10;
	    if (background == 10) background = 6;
	    if (shape == 10) shape = 0;
	    if (particleSizeHalo == 10) particleSizeHalo = 40;
	    if (particleSizeCore == 10) particleSizeCore = 60;
	    if (changeLimit == 10) changeLimit = 120;
	    if (musiccolor == 10) musiccolor = 71;
	}
	

	
	/**
	 * Same rule as the Cj checks, with markers 20 for texture and 100 for colordens.
	 */
	void setDefaultValuesMLJ() {
        if (rotSpeed == 10) rotSpeed = 0;
        if (fog == 10) fog = 0;
        if (fogMode == 10) fogMode = 4;
        if (colChange == 10) colChange = 0;
        if (texture == 20) texture = 0;
        if (textureDetail == 10) textureDetail = 20;
        if (mcolors == 10) mcolors = 101;
        if (colordens == 100) colordens = 15;
        if (mtheme == 10) mtheme = 100;
    }
	
	/**
	 * Markers are 10 except bgtranceif, whose fallback in onChangeRW is 99.
	 */
	private void setDefaultValuesRW() {
        if (coreif == 10) coreif = 0;	
	    if (colorif == 10) colorif = 0;
	    if (tranceif == 10) tranceif = 18;
	    if (distanceif == 10) distanceif = 100000;
	    if (shapeif == 10) shapeif = 0;
	    if (particleSizeif == 10) particleSizeif = 25000;
	    if (bgtranceif == 99) bgtranceif = 19;
	    if (backgroundif == 10) backgroundif = 3;
	    if (musiccolorif == 10) musiccolorif = 60;
	    if (shift == 10) shift = 100;
	}
	
	/**
	 * After a load with missing keys, fade and cycleLength become 25 and 1000 here, and
	 * textureDetailmt becomes 0.
	 */
	private void setDefaultValues_lotust() {
	      if (fade == 10) fade = 25;	
	      if (cycleLength == 10) cycleLength = 1000;
		  if (color_lotust == 10) color_lotust = 6;
		  if (background_lotust == 30) background_lotust = 100;
		  if (textureDetailmt == 10) textureDetailmt = 0;
		  if (fogmt == 10) fogmt = 0;
		  if (fogModemt == 10) fogModemt = 4;
		  if (mcolorsmt == 100) mcolorsmt = 5;
		  if (visdens == 100) visdens = 40;
	}
	
	/**
	 * Markers are 10 except mcolorsinter, whose fallback is 100.
	 */
	private void setDefaultValues_inter() {
	  if (textureDetailinter == 10) textureDetailinter = 1;
	  if (foginter == 10) foginter = 0;
	  if (fogModeinter == 10) fogModeinter = 4;
	  if (mcolorsinter == 100) mcolorsinter = 1;
    }
	
	/**
	 * Covers fadesh, cycleLengthsh, colorsh, both backgrounds, textureDetailsh and musicColorsh.
	 */
	void setDefaultValuessh() {  
		  if (fadesh == 10) fadesh = 25;	      
		  if (cycleLengthsh == 10) cycleLengthsh = 2000;
	      if (colorsh == 10) colorsh = 6;
		  if (backgroundA == 30) backgroundA = 100;
		  if (backgroundB == 30) backgroundB = 100;
		  if (textureDetailsh == 10) textureDetailsh = 1;
		  if (musicColorsh == 10) musicColorsh = 82;
		}
	
	/**
	 * Covers every mg field that onChangemg sets, using 11 for the transparency value and 10 for
	 * the rest.
	 */
	void setDefaultValuesmg(){		      
		  if (backgroundmg == 10) backgroundmg = 7;
		  if (pointSizeAdjuster == 10) pointSizeAdjuster = 6000;
		  if (ttransparensAdjuster == 11) ttransparensAdjuster = 10;
	      if (backgroundSpeed == 10) backgroundSpeed = 2;
		  if (changeLimitmg == 10) changeLimitmg = 120;
		  if (pointSizeCore == 10) pointSizeCore = 1000;
		  if (sizeAdjust == 10) sizeAdjust = 0;
		  if (star == 10) star = 3;
		  if (musiccolormg == 10) musiccolormg = 102;
		}
	
	
	
	/**
	 * Sets radioLink for channel numbers 0 to 49; the case for 36 sitting between 29 and 30
	 * changes nothing, since a switch matches by value. Any other number leaves radioLink as it
	 * was. It only sets the link; the player is asked to switch by setchannel.
	 */
	static void chooseChannel(int channel) {
		switch(channel) {
	      case 0:
	        radioLink = "http://203.0.113.10:8147/astra";
	        break; 
	      case 1:
	        radioLink = "http://203.0.113.10:8998/stream";    
	        break;
	      case 2: 
	        radioLink = "http://203.0.113.10:8643/stream"; 
	        break;
	      case 3: 
	        radioLink = "http://203.0.113.10:8088/stream"; 
	        break;
	      case 4: 
	        radioLink = "http://203.0.113.10:8066/stream"; 
	        break;
	      case 5: 
	        radioLink = "http://203.0.113.10:8994/stream"; 
	        break;
	      case 6: 
	        radioLink = "http://203.0.113.10:8621/stream"; 
	        break;
	      case 7: 
	        radioLink = "http://203.0.113.10:8922/stream"; 
	        break;
	      case 8: 
	        radioLink = "http://203.0.113.10:8673/stream"; 
	        break;
	      case 9: 
	        radioLink = "http://203.0.113.10:8231/stream"; 
	        break;
	      case 10:
	        radioLink = "http://203.0.113.10:8990/stream";
	        break;   
	      case 11: 
	        radioLink = "http://203.0.113.10:8986/stream"; 
	        break;
	      case 12: 
	        radioLink = "http://203.0.113.10:8982/stream"; 
	        break;
	      case 13: 
	        radioLink = "http://203.0.113.10:8978/stream"; 
	        break;
	      case 14: 
	        radioLink = "http://203.0.113.10:8430/stream";    
	        break;
	      case 15: 
	        radioLink = "http://203.0.113.10:8110/stream"; 
	        break; 
	      case 16: 
	        radioLink = "http://203.0.113.10:8243/stream"; 
	        break;
	      case 17: 
	        radioLink = "http://203.0.113.10:8114/stream";
	        break;  
	      case 18: 
	        radioLink = "http://203.0.113.10:8193/stream"; 
	        break;   
	      case 19: 
	        radioLink = "http://203.0.113.10:8405/stream"; 
	        break;
	      case 20: 
	        radioLink = "http://203.0.113.10:8950/stream";
	        break;   
	      case 21: 
	        radioLink = "http://203.0.113.10:8554/stream";
	        break;  
	      case 22: 
	        radioLink = "http://203.0.113.10:8161/stream"; 
	        break;
	      case 23: 
	        radioLink = "http://203.0.113.10:8165/stream"; 
	        break;
	      case 24: 
	        radioLink = "http://203.0.113.10:8173/stream";
	        break;
	      case 25:
	        radioLink = "http://203.0.113.10:8157/stream";
	        break;
	      case 26:
	        radioLink = "http://203.0.113.10:8248/stream";
	        break;
	      case 27: 
	        radioLink = "http://203.0.113.10:8223/stream"; 
	        break;
	      case 28: 
	        radioLink = "http://203.0.113.10:8143/stream"; 
	        break;
	      case 29: 
	        radioLink = "http://203.0.113.10:8506/stream"; 
	        break;
	      case 36: 
	        radioLink = "http://203.0.113.10:8084/stream"; 
	        break;
	      case 30: 
	        radioLink = "http://203.0.113.10:8049/stream";
	        break;
	      case 31: 
	        radioLink = "http://203.0.113.10:8946/stream";
	        break;
	      case 32: 
	        radioLink = "http://203.0.113.10:8942/stream";
	        break;
	      case 33: 
	        radioLink = "http://203.0.113.10:8938/stream";
	        break;
	      case 34: 
	        radioLink = "http://203.0.113.10:8871/stream";
	        break;
	      case 35: 
	        radioLink = "http://203.0.113.10:8699/stream";
	        break;
	      case 37: 
	        radioLink = "http://203.0.113.10:8227/stream";
	        break;
	      case 38: 
	        radioLink = "http://203.0.113.10:8177/stream";
	        break;
	      case 39: 
	        radioLink = "http://203.0.113.10:8635/stream";
	        break;
	      case 40: 
	        radioLink = "http://203.0.113.10:8704/stream";
	        break;
	      case 41: 
	        radioLink = "http://203.0.113.10:8364/stream";
	        break;
	      case 42: 
	        radioLink = "http://203.0.113.10:8298/stream";
	        break;
	      case 43: 
	        radioLink = "http://203.0.113.10:8746/stream";
	        break;
	      case 44: 
	        radioLink = "http://203.0.113.10:8123/stream";
	        break;
	      case 45: 
	        radioLink = "http://203.0.113.10:8774/stream";
	        break;
	      case 46: 
	        radioLink = "http://203.0.113.10:8413/stream";
	        break;
	      case 47: 
	        radioLink = "http://203.0.113.20:8148/";
	        break;
	      case 48: 
	        radioLink = "http://uk5.internet-radio.com:8306";
	        break;
	      case 49: 
	        radioLink = "http://203.0.113.30:8009/";
	        break;
	      }  
	}
	
	/**
	 * The switch test compares the raw incoming value with the previous channel before 100 is
	 * turned into 18, so a fallback of 100 never flags a change by itself. Channel 18 flags a
	 * change only when another channel was selected, as every other channel does.
	 */
	private void setchannel(int _channel) {
		// Example: channel 18 and incoming 5 give true; 5 and 5 give false; 5 and incoming 100
		// give false even though channel then becomes 18 and chooseChannel sets the channel 18
		// link.
		if (channel != _channel && _channel != 100) {
			callChangeChannel = true;
		} else
			callChangeChannel = false;
		if (_channel == 18 && channel != 18) callChangeChannel = true;
		
	      // Stored before setDefaultValues because that method reads and rewrites the static
	      // channel.
	      channel = _channel;
	      setDefaultValues();
	      chooseChannel(channel);
	      
	      // Without startMusic, a switched-on radio and a non-null handler, radioLink is still
	      // updated but no player call is made.
	      if (callChangeChannel == true && startMusic == true) {
	    	  if(radioOn == true && MainMenuActivity.musicHandlerRadio != null) {
	      	MainMenuActivity.musicHandlerRadio.changeChannel();
	    	  }
	      }
	      
	}
 
	public void preparemovecount() {
									}
  

    /**
     * Each Cj setter stores its value and then reruns setDefaultValuesCj over the whole group, not
     * just this field.
     */
    void setmusiccolor(int _musiccolor) {
        musiccolor = _musiccolor;
        setDefaultValuesCj();
    }
	
    public void setchangeLimit(int _changeLimit) {
        changeLimit = _changeLimit;
        setDefaultValuesCj();
    }

    public void setparticleSizeCore(int _particleSizeCore) {
        particleSizeCore = _particleSizeCore;
        setDefaultValuesCj();
    }

    public void setBackground(int _background) {
        background = _background;
        setDefaultValuesCj();
    }

    public void setTranceHalo(int _trance) {
        tranceHalo = _trance;
        setDefaultValuesCj();
    }
    
    public void setTranceCore(int _trance) {
        tranceCore = _trance;
        setDefaultValuesCj();
    }
    
    public void setbTrance(int _btrance) {
        btrance = _btrance;
        setDefaultValuesCj();
    }
 
    public void setColor(int _color) {
        color = _color;
        setDefaultValuesCj();
    }

    public void setCore(int _core) {
        core = _core;
        setDefaultValuesCj();
    }
    
    /**
     * Besides storing and defaulting, raises first, as setFirst(true) also does at the end of
     * onChangeCj.
     */
    public void setMovecount(int _moveCounter) {
        moveCounter = _moveCounter; 
        setDefaultValuesCj();
        first = true;
    }
    
	public void setFirst(boolean _first) {
		first = _first;
    }
	
    /**
     * Writes particleSizeHalo, fed from the PREFERENCE_particleSize key.
     */
    public void setparticleSize(int _particleSize) {
        particleSizeHalo = _particleSize; 
        setDefaultValuesCj();
    }
    
    public void setShape(int _Shape) {
    	shape = _Shape;
    	setDefaultValuesCj();
     }

    public void setcolordens(int _colordens) {
    	colordens = _colordens;  
    	setDefaultValuesMLJ();
    } 

    void settextureDetail(int _textureDetail) {
        textureDetail = _textureDetail;
        setDefaultValuesMLJ();
    }

	/**
	 * The switch reads rotSpeed after setDefaultValuesMLJ has run, so a missing preference (10)
	 * becomes 0 and selects changing rotation rather than speed 7.0.
	 */
	void setRotSpeed(int _rotSpeed) {
		rotSpeed = _rotSpeed;
		setDefaultValuesMLJ();
		// Cleared first so that only level 0 leaves changing rotation on; levels 1 to 13 set a
		// fixed Lotus.rotspeed, and any other level leaves rotspeed unchanged with changing
		// rotation off.
		Lotus.changingRotation = false;
		switch (rotSpeed) {
			case 0:
				Lotus.changingRotation = true;
				break;
			case 1:
				Lotus.rotspeed = 0.0f;
				break;
			case 2:
				Lotus.rotspeed = 0.3f;
				break;
			case 3:
				Lotus.rotspeed = 0.6f;
				break;
			case 4:
				Lotus.rotspeed = 1.0f;
				break;
			case 5:
				Lotus.rotspeed = 2.0f;
				break;
			case 6:
				Lotus.rotspeed = 3.0f;
				break;
			case 7:
				Lotus.rotspeed = 4.0f;
				break;
			case 8:
				Lotus.rotspeed = 5.0f;
				break;
			case 9:
				Lotus.rotspeed = 6.0f;
				break;
			case 10:
				Lotus.rotspeed = 7.0f;
				break;
			case 11:
				Lotus.rotspeed = 8.0f;
				break;
			case 12:
				Lotus.rotspeed = 9.0f;
				break;
			case 13:
				Lotus.rotspeed = 11.0f;
				break;
		}
	}
	
    void setfogMode(int _fogMode) {
        fogMode = _fogMode;
        setDefaultValuesMLJ();
    }

    void settexture(int _texture) {
        texture = _texture;
        setDefaultValuesMLJ();
    }
    
    void setColChange(int _colChange) {
        colChange = _colChange;
        setDefaultValuesMLJ();
        // Lotus receives the value after the marker check, so a missing preference reaches it as
        // 0.
        Lotus.setColChange(colChange);
    }
    
	void setFog(int _fog) {
		fog = _fog;
		setDefaultValuesMLJ();
		// As with setColChange, Lotus gets the defaulted fog level, 0 for a missing preference.
		Lotus.setFog(fog);
	}
	
	public void setMusicColors(int _mcolors) {
		mcolors = _mcolors;
		setDefaultValuesMLJ();
	}
    
	public void setMusictheme(int _mtheme) {
		mtheme = _mtheme;
		setDefaultValuesMLJ();
	}
	
	
	/**
	 * The RW setters are private and used only by onChangeRW; each reruns all RW checks.
	 */
	private void setmusiccolorif(int _musiccolor) {
    	musiccolorif = _musiccolor;
        setDefaultValuesRW();
    }
	
	private void setCoreif(int _core) {
    	coreif = _core;
        setDefaultValuesRW();
	}
	
	private void setShapeif(int _shape) {
    	shapeif = _shape;
        setDefaultValuesRW();
	}
	
	private void setdistanceif(int _distance) {
    	distanceif = _distance;
        setDefaultValuesRW();
	}
	
	private void setBackgroundif(int _background) {
    	backgroundif = _background;
        setDefaultValuesRW();
	}

	private void setbgtranceif(int _bgtrance) {
    	bgtranceif = _bgtrance;
        setDefaultValuesRW();
	}
	
	private void setTranceif(int _trance) {
    	tranceif = _trance;
        setDefaultValuesRW();
	}
	
	private void setColorif(int _color) {
    	colorif = _color;
        setDefaultValuesRW();
	}
	 
	private void setparticleSizeif(int _particleSize) {
    	particleSizeif = _particleSize;
        setDefaultValuesRW();
	}
	
	/**
	 * Public, unlike the other RW setters; a value of 10 is turned into 100.
	 */
	public void setshift(int _shift) {
		shift = _shift;
        setDefaultValuesRW();
	}
	
	/**
	 * Each lotust setter reruns setDefaultValues_lotust over the whole group.
	 */
	private void setvisdens(int _visdens) {
		visdens = _visdens;
		setDefaultValues_lotust();
	}	
	private void setMusicColorsmt(int _mcolorsmt) {
		mcolorsmt = _mcolorsmt; 
		setDefaultValues_lotust();
	}
	
	private void settextureDetailmt(int _textureDetailmt) {
		textureDetailmt = _textureDetailmt;
		setDefaultValues_lotust();
	}
	
	private void setfogModemt(int _fogModemt) {
		fogModemt = _fogModemt;
		setDefaultValues_lotust();
	}
	  	
	private void setFogmt(int _fogmt) {
		fogmt = _fogmt;
		setDefaultValues_lotust();
		// The level is read after the marker check, so a missing preference (10) becomes 0,
		// matches no case, and fogDens keeps its last value, initially 0.004. A stored level 3
		// gives 0.004 and level 13 gives 0.200.
		switch (fogmt) {
		case 1:
			fogDens = 0.000f;
			break;
		case 2:
			fogDens = 0.001f;
			break;
		case 3:
			fogDens = 0.004f;
			break;
		case 4:
			fogDens = 0.007f;
			break;
		case 5:
			fogDens = 0.009f;
			break;
		case 6:
			fogDens = 0.011f;
			break;
		case 7:
			fogDens = 0.013f;
			break;
		case 8:
			fogDens = 0.017f;
			break;
		case 9:
			fogDens = 0.021f;
			break;
		
		case 10:
			fogDens = 0.025f;
			break;		
		case 11:
			fogDens = 0.050f;
			break;
		case 12:
			fogDens = 0.100f;
			break;
		case 13:
			fogDens = 0.200f;
			break;	
		}
	}
	  	
	private void setFade(int _fade) {
		fade = _fade;
		setDefaultValues_lotust();
	}
	
	private void setCycleLength(int _cycleLength) {
		cycleLength = _cycleLength;
		setDefaultValues_lotust();
	}
	
	private void setBackground_lotust(int _background) {
		background_lotust = _background;
		setDefaultValues_lotust();
	}
	
	
	/**
	 * Each inter setter reruns setDefaultValues_inter over the whole group.
	 */
	private void setMusicColorsinter(int _mcolorsinter) {
		mcolorsinter = _mcolorsinter;
		setDefaultValues_inter();
	}
	
	private void settextureDetailinter(int _textureDetailinter) {
		textureDetailinter = _textureDetailinter;
		setDefaultValues_inter();
	}
	private void setfogModeinter(int _fogModeinter) {
		fogModeinter = _fogModeinter;
		setDefaultValues_inter();
	}
	  	
	
	private void setFoginter(int _foginter) {
		foginter = _foginter;
		setDefaultValues_inter();
		// Same level scale as setFogmt; a missing preference becomes level 0 and leaves
		// fogDensinter at its last value.
		switch (foginter) {
		case 1:
			fogDensinter = 0.000f;
			break;
		case 2:
			fogDensinter = 0.001f;
			break;
		case 3:
			fogDensinter = 0.004f;
			break;
		case 4:
			fogDensinter = 0.007f;
			break;
		case 5:
			fogDensinter = 0.009f;
			break;
		case 6:
			fogDensinter = 0.011f;
			break;
		case 7:
			fogDensinter = 0.013f;
			break;
		case 8:
			fogDensinter = 0.017f;
			break;
		case 9:
			fogDensinter = 0.021f;
			break;
		
		case 10:
			fogDensinter = 0.025f;
			break;		
		case 11:
			fogDensinter = 0.050f;
			break;
		case 12:
			fogDensinter = 0.100f;
			break;
		case 13:
			fogDensinter = 0.200f;
			break;		
		}
	}
	  /**
	   * Each sh setter reruns setDefaultValuessh over the whole group.
	   */
	  public void settextureDetailsh(int _textureDetail) {
	    	textureDetailsh = _textureDetail;
	    	setDefaultValuessh();
	  }
	
	public void setmusicColorsh(int _musicColor) {
		musicColorsh = _musicColor;
		setDefaultValuessh();
	}
	
	
	  public void setFadesh(int _fade) {
		  fadesh = _fade;
			setDefaultValuessh();
	    }
	  
	  public void setCycleLengthsh(int _cycleLength) {
		  cycleLengthsh = _cycleLength;
			setDefaultValuessh();
	    }
	  
	  public void setBackgroundA(int _background) {
	        backgroundA = _background;
	        setDefaultValuessh();
	    }
	  
	  /**
	   * Calls the channel-only setDefaultValues, so backgroundB depends on a later sh setter for
	   * its 30 to 100 mapping.
	   */
	  public void setBackgroundB(int _backgroundB) {
		  backgroundB = _backgroundB;
	        setDefaultValues();
	    }
	  
	  /**
	   * Each mg setter reruns setDefaultValuesmg over the whole group.
	   */
	  public void setmusiccolormg(int _musiccolor) {
		  musiccolormg = _musiccolor;
	        setDefaultValuesmg();
	    }
	  
	  public void setstar(int _star) {
		  star = _star;
	        setDefaultValuesmg();
	    }
	  
	  public void setsizeAdjust(int _sizeAdjust) {
		  sizeAdjust = _sizeAdjust;
	        setDefaultValuesmg();
	    }
	  
	  public void setchangeLimitmg(int _changeLimit) {
		  changeLimitmg = _changeLimit;
	        setDefaultValuesmg();
	    }
	   
	  public void setpointSizeCore(int _pointSizeCore) {
		  pointSizeCore = _pointSizeCore;
	        setDefaultValuesmg();
	    }
	  
	  public void setTransparensAdjuster(int _TransparensAdjuster) {
		  ttransparensAdjuster = _TransparensAdjuster;
	        setDefaultValuesmg();
	    }
	  
	  /**
	   * The int argument is widened to the float pointSizeAdjuster; the name matches the lowercase
	   * Cj setter except for the capital P.
	   */
	  public void setParticleSize(int _pointSizeAdjuster) {
		  pointSizeAdjuster = _pointSizeAdjuster;
	        setDefaultValuesmg();
	    }
	  
	  public void setBackgroundSpeed(int _backgroundSpeed) {
		  backgroundSpeed = _backgroundSpeed;
	        setDefaultValuesmg();
	    }
	  
	  public void setBackgroundmg(int _background) {
		  backgroundmg = _background;
	        setDefaultValuesmg();
	    }
}
