/*
 * Shows the radio-list preference screen and passes each shared-preference change to a
 * SettingsHandlerAFX built in onCreate, so onCreate must run before any change arrives.
 */
package astral.worldsf;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import java.util.Random;

public class RadioActivityCast extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
   
	Random random;
	String MY_INTERSTITIAL_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	
	//OnSharedPreferenceChangeListener
	SettingsHandlerAFX settingshandler;
	
	boolean show = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		random = new Random();
		
		//OnSharedPreferenceChangeListener
		settingshandler = new SettingsHandlerAFX(this,this,true);
		// The handler's creation-time values are set before the preference XML is added.
		settingshandler.valuesOnCreate();

		
		addPreferencesFromResource(R.xml.radiolist);
	}
	
	/**
	 * The whole preference set goes to the handler, and the changed key is not used.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key){
		//OnSharedPreferenceChangeListener
		settingshandler.valuesOnChange(sharedPreferences);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
