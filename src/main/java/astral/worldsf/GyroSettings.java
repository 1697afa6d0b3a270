package astral.worldsf;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

public class GyroSettings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    // Preference String Key value
    public static final String PREFERENCE_GYROSCOPE = "gyroscope";


    SettingsHandlerAFX settingshandler;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        settingshandler = new SettingsHandlerAFX(this,this,false);
        settingshandler.valuesOnCreate();

        //Inflate the Preference Menu from the XML layout file
        addPreferencesFromResource(R.xml.gyrosettings);

    }

    //Called when a preference is selected, changed, etc.
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,String key) {
        settingshandler.valuesOnChange(sharedPreferences);
        // Pass the gyroscope setting to the static field in GLActivity
        GLActivity.enableGyroscope = sharedPreferences.getBoolean(PREFERENCE_GYROSCOPE, false);
    }
}
