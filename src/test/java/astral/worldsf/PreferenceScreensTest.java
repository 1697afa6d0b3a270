/*
 * Checks that each preference screen's XML agrees with the static fields of SettingsHandlerAFX.
 * For every screen it builds the activity, clears the shared preferences and writes that XML's
 * defaults into them. It then runs valuesOnCreate and compares each list default with the matching
 * handler field, read by reflection. Next it writes every offered entry value alone and checks
 * that valuesOnChange stores it as an int. Entry values from all screens are collected by key for
 * a final check on the cycle and fade pairs.
 */
package astral.worldsf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceScreensTest {

	// Keys whose SettingsHandlerAFX field has another name; the others share the key's name.
	static final String[] RENAMED = { "rotspeed", "rotSpeed", "thinness", "fogMode", "colorChange", "colChange",
			"pointSize", "pointSizeAdjuster", "TransparensAdjuster", "ttransparensAdjuster",
			"musiccolorsh", "musicColorsh", "thinnessmt", "fogModemt" };

	/**
	 * Reads the static int value behind a preference key; a key with no field makes
	 * getDeclaredField throw NoSuchFieldException, which fails the test.
	 */
	static int field(String key) throws Exception {
		String name = key;
		// RENAMED holds pairs, with the key at even indices and the field name right after it, so
		// "thinness" reads field fogMode; keys not listed keep their own name.
		for (int i = 0; i < RENAMED.length; i += 2) if (RENAMED[i].equals(key)) name = RENAMED[i + 1];
		java.lang.reflect.Field f = SettingsHandlerAFX.class.getDeclaredField(name);
		// Lets private static fields be read too.
		f.setAccessible(true);
		// get(null) only works on static fields; going through Number accepts any numeric field
		// type, and intValue truncates a float.
		return ((Number) f.get(null)).intValue();
	}

	// The activity that shows each screen; ExtraSettings shows none without a current visual, so the
	// four visual screens are added to it.
	static PreferenceScreen screen(Class<? extends PreferenceActivity> c, int id) {
		// setup() runs create, start and resume, so the activity's own onCreate has already loaded
		// its screen.
		PreferenceActivity a = Robolectric.buildActivity(c).setup().get();
		if (a instanceof ExtraSettings) a.addPreferencesFromResource(id);
		return a.getPreferenceScreen();
	}

	@Test
	public void preferencesHasEveryStoreLink() {
		PreferenceScreen s = screen(Preferences.class, R.xml.preferences);
		// The key is the assertion message, so a failure names the missing link.
		for (String k : new String[] { "Download", "Download2", "Download6", "Download7", "Download8", "Download9", "Downloadif" })
			assertNotNull(k, s.findPreference(k));
	}

	@Test
	public void everyListValueAndDefaultIsKeptByTheHandler() throws Exception {
		// Each row pairs the activity with the XML it shows; ExtraSettings appears once for each
		// visual screen it is given.
		Object[][] screens = { { GyroSettings.class, R.xml.gyrosettings }, { SettingsActivity.class, R.xml.preferencessettings },
				{ RadioActivityCast.class, R.xml.radiolist }, { RadioActivity.class, R.xml.radio_paid },
				{ ExtraSettings.class, R.xml.mljsettings }, { ExtraSettings.class, R.xml.mgsettings },
				{ ExtraSettings.class, R.xml.shsettings }, { ExtraSettings.class, R.xml.mtsettings } };
		// The same file that setDefaultValues writes and the handler reads.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		Map<String, CharSequence[]> values = new HashMap<>();
		for (Object[] sc : screens) {
			@SuppressWarnings("unchecked")
			PreferenceScreen s = screen((Class<? extends PreferenceActivity>) sc[0], (Integer) sc[1]);
			// Cleared first because setDefaultValues only fills keys that are not yet set, so
			// values left by an earlier screen would hide this screen's defaults; commit is
			// synchronous, so later reads see it.
			prefs.edit().clear().commit();
			// readAgain true applies the defaults even after an earlier call has marked them as
			// read.
			PreferenceManager.setDefaultValues(RuntimeEnvironment.getApplication(), (Integer) sc[1], true);
			SettingsHandlerAFX handler = new SettingsHandlerAFX((p, k) -> { }, RuntimeEnvironment.getApplication(), false);
			handler.valuesOnCreate();
			Map<String, String> defaults = new HashMap<>();
			// Snapshot of the defaults as strings, for comparison with ListPreference entry
			// values.
			for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) defaults.put(e.getKey(), String.valueOf(e.getValue()));
			// Only direct children are checked, and anything that is not a checkbox is cast to
			// ListPreference, so a category or other type on a screen throws here.
			for (int i = 0; i < s.getPreferenceCount(); i++) {
				Preference p = s.getPreference(i);
				String key = p.getKey();
				if (p instanceof CheckBoxPreference) {
					// Only these three checkbox keys are allowed; their values are not compared
					// with fields.
					assertTrue(key, Arrays.asList("gyroscope", "visualize", "radioOn").contains(key));
					continue;
				}
				ListPreference l = (ListPreference) p;
				// A key shown on several screens keeps the values of the last one.
				values.put(key, l.getEntryValues());
				assertEquals(key, l.getEntries().length, l.getEntryValues().length);
				// The default is offered and valuesOnCreate keeps it instead of a fallback.
				assertTrue(key, Arrays.asList(l.getEntryValues()).contains(defaults.get(key)));
				// Integer.parseInt throws if the default is missing (null) or not a whole number.
				assertEquals(key, Integer.parseInt(defaults.get(key)), field(key));
				for (CharSequence v : l.getEntryValues()) {
					// Clearing before the put leaves this key as the only stored value when
					// valuesOnChange reads the preferences.
					prefs.edit().clear().putString(key, v.toString()).commit();
					handler.valuesOnChange(prefs);
					assertEquals(key + "=" + v, Integer.parseInt(v.toString()), field(key));
				}
			}
		}
		// ShapeshiftingBlob and the tunnel divide by (int) (cycle * fade * 0.01f).
		for (String[] pair : new String[][] { { "cycleLengthsh", "fadesh" }, { "cycleLength", "fade" } })
			for (CharSequence c : values.get(pair[0]))
				for (CharSequence f : values.get(pair[1]))
					assertTrue(c + "x" + f, (int) (Integer.parseInt(c.toString()) * Integer.parseInt(f.toString()) * 0.01f) >= 1);
	}
}
