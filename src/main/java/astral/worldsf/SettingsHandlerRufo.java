/*
 * Holds Rufo's settings in static fields shared by every instance. setDefaultValues resets each
 * value that has reached its limit to its starting value.
 */
package astral.worldsf;

import android.content.Context;
import android.content.SharedPreferences;

class SettingsHandlerRufo{
	static int shape = 0;
	static int transparens = 3;
	static int speedMode = 0;
	static int texture = 10;
	static float transparensAdjuster = 1f;
	static boolean alienHeads = true;
	static int mcolors = 0;
	static int colordens = 0;
	
	SharedPreferences.OnSharedPreferenceChangeListener listener;
	Context context;
	
	//TODO -make static and use synchronize
	 SettingsHandlerRufo(final Context context){
		this.context = context;
	}
	
	void setDefaultValues(){
		if(mcolors==10){mcolors=0;}
		if(colordens==100){colordens=0;}
		// transparens is the only setting reset by a range: any value above 49 returns to 3, not
		// 0.
		if(transparens>49){transparens=3;}
		if(speedMode==10){speedMode=0;}
		if(shape==10){shape=0;}
		// texture starts at 10, so the first call sets it to 0.
		if(texture==10){texture=0;}
	}
}
