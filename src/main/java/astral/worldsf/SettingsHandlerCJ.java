/*
 * Holds the wallpaper's display settings in static fields that every instance shares, filling them
 * from a private SharedPreferences file whose values are stored as numeric strings. valuesOnCreate
 * and valuesOnChange parse each key and pass each number through a setter. A missing key reads as
 * "10", or "100" for btrance. Every setter stores its value and then calls setDefaultValues, which
 * swaps the sentinel for a real default across all fields. setSpeed also derives frameIncr, and
 * setMovecount turns a -1 counter into a random start and raises first.
 */
package astral.worldsf;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

class SettingsHandlerCJ
{
	public static final String PREFERENCE_SPEED 		= "speed";
	public static final String PREFERENCE_DISTATT3 		= "distatt3";
	public static final String PREFERENCE_trance 		= "tranceHalo";
	public static final String PREFERENCE_tranceCore 	= "tranceCore";
	public static final String PREFERENCE_btrance 		= "btrance";
	public static final String PREFERENCE_color        	= "color";
	public static final String PREFERENCE_core 			= "core";
	public static final String PREFERENCE_background	= "background";
	public static final String PREFERENCE_shape			= "shape";
	public static final String PREFERENCE_particleSize 	= "size";
	public static final String PREFERENCE_enableVisualizer = "enableVisualizer";
	public static final String PREFERENCE_particleSizeCore = "particleSizeCore";
	public static final String PREFERENCE_changeLimit 		= "changeLimit";
	public static final String PREFERENCE_musiccolor 		= "musiccolor";
	/**
	 * Name of the SharedPreferences file that both loading methods read.
	 */
	public static final String PREFERENCES = "com.example.android.glwallpaperexample";
	
	/**
	 * These static initial values are shared by all handlers and stay in effect until a loading
	 * method runs.
	 */
	public static int speed 			= 4;
	/**
	 * A value of -1 tells preparemovecount to pick a random starting count.
	 */
	public static int moveCounter 		= -1;
	public static int particleSizeHalo 			= 40;
	public static int color 			= 10;
	public static int tranceHalo 			= 9;
	public static int tranceCore 			= 9;
	public static int btrance 			= 10;
	public static int background 		= 10;
	public static int shape				= 10;
	public static int enableVisualizer  = 1;
	public static int core          	= 0;
	public static int particleSizeCore = 60;
	public static int changeLimit 		= 120;
	public static int musiccolor 		= 71;
	/**
	 * Derived from speed by setSpeed2; it stays at .5f until setSpeed is first called.
	 */
	static float frameIncr=.5f;
	/**
	 * Set true by preparemovecount and valuesOnChange, and cleared only through setFirst.
	 */
	public static boolean first=true;
	static boolean musicAllowed=true;

	/**
	 * Registered on the preferences file by valuesOnCreate with whatever value it holds at that
	 * moment.
	 */
	SharedPreferences.OnSharedPreferenceChangeListener listener;
	Context context;
	Random rand;
	// --------------------------------------------------
	// ---------------------------------
	SettingsHandlerCJ(Context _context) 
	// ---------------------------------
	{
		context = _context;
		// Seeding with the current time makes separate handlers draw different random starting
		// counters.
		rand = new Random(System.currentTimeMillis());
	}	
	// ----------------------------
	// A stored value of 10 (100 for btrance) means "unset"; replace it with the real default.
	public void setDefaultValues()
	// ----------------------------
	{
		
		// Every field is checked on every call, so any single setter also normalizes sentinels
		// left in the other fields.
		if (speed    == 10 ) speed 	= 4 ;
		// A counter of 10 becomes -1, which preparemovecount then replaces with a random value.
		if (moveCounter == 10 ) moveCounter 	= -1 ;
		// The color field starts at the sentinel 10, so the first call here turns it into 0.
		// Likewise background starts at 10 and becomes 6, and shape becomes 0.
		if (color== 10 ) color = 0;
		if (core== 10 ) core = 0;
		if (tranceHalo== 10 ) tranceHalo = 9;
		if (tranceCore== 10 ) tranceCore = 9;
		// btrance uses 100 as its sentinel because 10 is its real default, so a stored 10 is kept
		// as 10.
		if (btrance == 100) btrance = 10; 
		if (background==10) background = 6;
		if (shape==10) shape = 0;
		if (particleSizeHalo == 10) particleSizeHalo = 40;
		if (enableVisualizer == 10) enableVisualizer = 1;
		if (particleSizeCore == 10) particleSizeCore = 60;
		if (changeLimit==10) changeLimit=120;
		if (musiccolor==10) musiccolor=71;
	}
	// ----------------------------
	public void setmusiccolor( int _musiccolor)
	// ----------------------------
	{
		// Because setDefaultValues runs right after the store, passing 10 leaves the default
		// instead, for example setmusiccolor(10) ends with musiccolor at 71.
		musiccolor=_musiccolor;
				setDefaultValues();
	}	
	// ----------------------------
	public void setchangeLimit( int _changeLimit)
	// ----------------------------
	{
		changeLimit=_changeLimit;
				setDefaultValues();
	}	
	// ----------------------------
	public void setparticleSizeCore( int _particleSizeCore)
	// ----------------------------
	{
		particleSizeCore = _particleSizeCore;
		setDefaultValues();
	}	
	// ----------------------------
	public void setBackground( int _background)
	// ----------------------------
	{
		background = _background;
		setDefaultValues();
	}
	public void setTranceHalo( int _trance)
	// ----------------------------
	{
		tranceHalo = _trance;
		setDefaultValues();
	}
	public void setTranceCore( int _trance)
	// ----------------------------
	{
		tranceCore = _trance;
		setDefaultValues();
	}
	// ----------------------------
	public void setbTrance( int _btrance)
	// ----------------------------
	{
		btrance = _btrance;
		setDefaultValues();
	}
	// ----------------------------
	public void setColor( int _color)
	// ----------------------------
	{
		color = _color;
		setDefaultValues();
	}
	public void setCore( int _core)
	// ----------------------------
	{
		core = _core;
		setDefaultValues();
	}
	public void setenableVisualizer( int _enableVisualizer)
	// ----------------------------
	{
		enableVisualizer = _enableVisualizer;
		setDefaultValues();
	}
	
	
	// ----------------------------
	public void setMovecount( int _moveCounter)
	// ----------------------------
	{
		// The order matters here: setDefaultValues must turn a sentinel 10 into -1 before
		// preparemovecount checks for -1. Otherwise the counter would stay at 10.
		moveCounter = _moveCounter;
		setDefaultValues();
		preparemovecount();
	}
        // ----------------------------
	public void preparemovecount()
	// ----------------------------
	{
		if( moveCounter  == -1)
		{
			// nextFloat is in [0,1), so moveCounter ranges from 0 to 29. For example, 0.5f gives 15.
			moveCounter= (int)( 30 * rand.nextFloat() );
		}
		
		// first is raised whether or not a random counter was drawn.
		first=true;
	}	
        // ----------------------------
	public void setFirst(boolean _first)
	// ----------------------------
	{
		first=_first;
	}	
	// ----------------------------
	public void setSpeed( int _speed)
	// ----------------------------
	{
		speed = _speed;
		setDefaultValues();
		// setSpeed2 gets the normalized speed, so setSpeed(10) first turns speed into 4 and then
		// sets frameIncr to .4f.
		setSpeed2(speed);
	}
	public void setSpeed2(int _speed)
	{
	    // Speeds 0 and 1 both give .1f. A value outside 0 to 10 matches no case and leaves
	    // frameIncr at its previous value.
	    switch (_speed)
	    {
	    case 0:
	        frameIncr=.1f;
	        break;
	    case 1:
            frameIncr=.1f;
	        break;
	    case 2:
               frameIncr=.2f;
	        break;
	    case 3:
               frameIncr=.3f;
	        break;
	    case 4:
               frameIncr=.4f;
	        break;
	    case 5:
               frameIncr=.5f;
           break;
	    case 6:
               frameIncr=.9f;
	        break;
	    case 7:
                frameIncr=1.8f;
	         break;
	    case 8:
                frameIncr=3.0f;
	           break;
	    case 9:
                frameIncr=5.0f;
	           break;
	    case 10:
               frameIncr=8.0f;
	           break; 
	    }    
	}
	// ----------------------------
	public void setparticleSize( int _particleSize)
	// ----------------------------
	{
		particleSizeHalo = _particleSize;
		setDefaultValues();
	}
	// ----------------------------
	public void setShape( int _Shape)
	// ----------------------------
	{
		shape = _Shape;
		setDefaultValues();
	}
	
	// ----------------------------
	void valuesOnCreate()
	// ----------------------------
	{
		// MODE_PRIVATE opens the file for this app only.
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		prefs.registerOnSharedPreferenceChangeListener(listener);
		
		// Values are kept as strings, so Integer.parseInt throws NumberFormatException on any
		// value that is not an integer. Some fields are also assigned directly here before their
		// setters assign them again.
		int _speed 		= speed = Integer.parseInt(prefs.getString(PREFERENCE_SPEED, "10"));
		
		int _moveCounter= moveCounter = Integer.parseInt(prefs.getString(PREFERENCE_DISTATT3, "10"));
		
		int _tranceHalo = Integer.parseInt(prefs.getString(PREFERENCE_trance, "10"));
		int _tranceCore = Integer.parseInt(prefs.getString(PREFERENCE_tranceCore, "10"));
		// The default here is "100", not "10", so a missing btrance resolves to 10 through
		// setDefaultValues.
		int _btrance 	= Integer.parseInt(prefs.getString(PREFERENCE_btrance, "100"));
		
		int _color 			= color = Integer.parseInt(prefs.getString(PREFERENCE_color, "10"));
		int _core       = Integer.parseInt(prefs.getString(PREFERENCE_core, "10"));
		int _background = background = Integer.parseInt(prefs.getString (PREFERENCE_background, "10"));	
		int _shape = shape = Integer.parseInt(prefs.getString (PREFERENCE_shape, "10"));	
		int _size = Integer.parseInt(prefs.getString (PREFERENCE_particleSize, "10"));
		int _enableVisualizer = Integer.parseInt(prefs.getString (PREFERENCE_enableVisualizer, "10"));
		int _particleSizeCore= Integer.parseInt(prefs.getString (PREFERENCE_particleSizeCore, "10"));
		int _changeLimit= Integer.parseInt(prefs.getString (PREFERENCE_changeLimit, "10"));
		int _musiccolor = Integer.parseInt(prefs.getString (PREFERENCE_musiccolor, "10"));
		
		
		
		// Each setter stores its value and re-runs setDefaultValues. By the last call, every
		// sentinel has become its default and the speed and move counter have been derived.
		setSpeed(_speed);
		setMovecount(_moveCounter);
		setColor(_color);
		setCore(_core);
		setTranceHalo(_tranceHalo);
		setTranceCore(_tranceCore);
		setbTrance(_btrance);
		setBackground(_background);
		setShape(_shape);
		setparticleSize(_size);
		setenableVisualizer(_enableVisualizer);
		setparticleSizeCore( _particleSizeCore);
		setchangeLimit( _changeLimit);
		setmusiccolor( _musiccolor);
		
	}
	// ----------------------------
	void valuesOnChange(SharedPreferences prefs)
	// ----------------------------
	{
		// Mirrors valuesOnCreate but uses the preferences object the caller passes in and does not
		// register the listener.
		int _speed 		= speed = Integer.parseInt(prefs.getString(PREFERENCE_SPEED, "10"));
		
		int _moveCounter= moveCounter = Integer.parseInt(prefs.getString(PREFERENCE_DISTATT3, "10"));
		
		int _tranceHalo = Integer.parseInt(prefs.getString(PREFERENCE_trance, "10"));
		int _tranceCore = Integer.parseInt(prefs.getString(PREFERENCE_tranceCore, "10"));
		int _btrance 	= Integer.parseInt(prefs.getString(PREFERENCE_btrance, "100"));
		
		int _color 		= color = Integer.parseInt(prefs.getString(PREFERENCE_color, "10"));
		int _core       	= Integer.parseInt(prefs.getString(PREFERENCE_core, "10"));
		int _background = background = Integer.parseInt(prefs.getString (PREFERENCE_background, "10"));	
		int _enableVisualizer = Integer.parseInt(prefs.getString (PREFERENCE_enableVisualizer, "10"));
		int _size = Integer.parseInt(prefs.getString (PREFERENCE_particleSize, "10"));
		int _particleSizeCore= Integer.parseInt(prefs.getString (PREFERENCE_particleSizeCore, "10"));
		int _changeLimit= Integer.parseInt(prefs.getString (PREFERENCE_changeLimit, "10"));
		int _musiccolor= Integer.parseInt(prefs.getString (PREFERENCE_musiccolor, "10"));

		// Captures the shape before the new value overwrites the field on the next line.
		int prevShape = shape;
		int _shape = shape = Integer.parseInt(prefs.getString (PREFERENCE_shape, "10"));	
		
		
		// The setters run in a different order than in valuesOnCreate. Each one runs
		// setDefaultValues over all fields, so the final values come out the same.
		setSpeed(_speed);
		setMovecount(_moveCounter);
		setTranceHalo(_tranceHalo);
		setTranceCore(_tranceCore);
		setbTrance(_btrance);
		setColor(_color);
		setCore(_core);
		setBackground(_background);
		setShape(_shape);
		setchangeLimit(_changeLimit);
		setparticleSize(_size);
		setenableVisualizer(_enableVisualizer);
		setparticleSizeCore( _particleSizeCore);
		setmusiccolor(_musiccolor);
		// first is already true from setMovecount through preparemovecount. It is raised again
		// after every setter has run.
		setFirst(true);
	}

	// ----------------------------
	
}
