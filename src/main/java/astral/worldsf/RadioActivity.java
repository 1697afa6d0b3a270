package astral.worldsf;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.widget.CheckBox;

public class RadioActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	ListPreference channels;
	CheckBox radioOn;
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		//load the shared preferences file used by MainMenuActivity
		getPreferenceManager().setSharedPreferencesName(getPackageName() + "_preferences");
		
		addPreferencesFromResource(R.xml.radio_paid);		
		
		radioOn = (CheckBox)findViewById(R.id.theid);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key){
	}
	
	@Override
	public void onDestroy() {
	    super.onDestroy();
	    this.getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}
	
	@Override
	protected void onResume() {	
		super.onResume();
		// Resumes only a player this screen paused (PAUSED), and never while
		// GLActivity.pressedPauseOnPaid is set.
		if(SettingsHandlerAFX.radioOn&&MainMenuActivity.musicHandlerRadio!=null&&!GLActivity.pressedPauseOnPaid)
		if(MusicHandlerRadio.state==MusicHandlerRadio.PAUSED&&MainMenuActivity.musicHandlerRadio.mediaPlayer!=null
				){
			// A player in an illegal state is marked ERROR rather than left PAUSED, so later calls skip
			// it.
			try{
			MainMenuActivity.musicHandlerRadio.mediaPlayer.start(); 
			MusicHandlerRadio.state=MusicHandlerRadio.STARTED;
			}catch(IllegalStateException e){
				MusicHandlerRadio.state=MusicHandlerRadio.ERROR;
			}
		}
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		// Pauses only from STARTED and marks it PAUSED, the only state onResume restarts from.
		if(SettingsHandlerAFX.radioOn&&MainMenuActivity.musicHandlerRadio!=null&&!GLActivity.pressedPauseOnPaid)
		if(MusicHandlerRadio.state==MusicHandlerRadio.STARTED&&MainMenuActivity.musicHandlerRadio.mediaPlayer!=null
				){
			try{
				MainMenuActivity.musicHandlerRadio.mediaPlayer.pause();
				MusicHandlerRadio.state=MusicHandlerRadio.PAUSED;
			}catch(IllegalStateException e){
				MusicHandlerRadio.state=MusicHandlerRadio.ERROR;
			}
		}	
	}
}
