/*
 * Shows the general settings screen. Each preference change goes through SettingsHandlerAFX, and
 * the visualize and gyroscope values are then copied into MainMenuActivity.enableMusic and
 * GLActivity.enableGyroscope.
 */
package astral.worldsf;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

public class SettingsActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener{
	//OnSharedPreferenceChangeListener
	SettingsHandlerAFX settingshandler; 
	
	//preferences
	public static final String PREFERENCE_VISUALIZE = "visualize";
	public static final String PREFERENCE_GYROSCOPE = "gyroscope";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		settingshandler = new SettingsHandlerAFX(this,this,true);
		// The handler is created and given its starting values before the preference XML is added.
		settingshandler.valuesOnCreate();
		
		
		addPreferencesFromResource(R.xml.preferencessettings);

	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key){
		//OnSharedPreferenceChangeListener
		settingshandler.valuesOnChange(sharedPreferences);
		
		// A missing key falls back to music on and gyroscope off.
		MainMenuActivity.enableMusic = sharedPreferences.getBoolean(PREFERENCE_VISUALIZE, true);
		GLActivity.enableGyroscope = sharedPreferences.getBoolean(PREFERENCE_GYROSCOPE, false);
	}
}
