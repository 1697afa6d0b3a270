/*
 * Loads a preference XML chosen by the class of the visual currently held in MainMenuView. Four
 * visual types have their own file; for any other visual nothing is added and the screen shows no
 * preferences.
 */
package astral.worldsf;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public class ExtraSettings extends PreferenceActivity {
	Preference getPref;
	String visual;
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(MainMenuView.currentTVisual instanceof MorphingTunnelVisualizer)
			addPreferencesFromResource(R.xml.mtsettings);
		else if(MainMenuView.currentTVisual instanceof MorphingGalaxy)
			addPreferencesFromResource(R.xml.mgsettings);
		else if(MainMenuView.currentTVisual instanceof ShapeshiftingBlob)
			addPreferencesFromResource(R.xml.shsettings);
		else if(MainMenuView.currentTVisual instanceof LotusVisualizer)
			addPreferencesFromResource(R.xml.mljsettings);
		
	}
	
}
