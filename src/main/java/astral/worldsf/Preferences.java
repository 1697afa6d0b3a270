/*
 * Shows the preference screen from R.xml.preferences and gives each Download preference a click
 * handler that opens a store page for another app. The static appstore value picks the form at
 * click time: 0 launches a market: URI, 1 a samsungapps: deep link and 2 an http web link. Any
 * other value opens nothing, but the click is still reported as handled.
 */
package astral.worldsf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;

public class Preferences extends PreferenceActivity {

	/**
	 * Read inside each handler when clicked, so a change made after onCreate still applies to the
	 * next click.
	 */
	static int appstore = 0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);

		// Every key looked up here must exist in the preferences XML, otherwise findPreference
		// gives null and attaching the listener throws.
		Preference customPref = findPreference("Download");
		customPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			public boolean onPreferenceClick(Preference preference) {

				if(appstore == 1) {

					openURL("samsungapps://ProductDetail/morph.galaxytt");
				} else if (appstore == 0) {

					// Builds the same ACTION_VIEW intent that openURL builds, just inline.
					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=morph.galaxyf")));
				} else if (appstore == 2) {

					openURL("http://www.amazon.com/gp/mas/dl/android?p=morph.galaxytt");
				}
				// Returning true tells the framework the click was handled, so no default action
				// follows.
				return true;
			}
		});


		Preference customPref8 = findPreference("Download8");
		customPref8.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			public boolean onPreferenceClick(Preference preference) {

				if(appstore == 1) {

					openURL("samsungapps://ProductDetail/tunnel.dim");
				} else if (appstore == 0) {

					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=tunnel.dim")));
				} else if (appstore == 2) {

					openURL("http://www.amazon.com/gp/mas/dl/android?p=tunnel.dim");
				}
				return true;
			}
		});

		// Same three-way appstore choice as above; only the target ids differ.
		Preference customPref2 = findPreference("Download2");
		customPref2.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			public boolean onPreferenceClick(Preference preference) {

				if(appstore == 1) {

					openURL("samsungapps://ProductDetail/lotus.tunnell");
				} else if (appstore == 0) {

					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=lotus.tunnelf")));
				} else if (appstore == 2) {

					openURL("http://www.amazon.com/gp/mas/dl/android?p=lotus.tunnelf");
				}

				return true;
			}
		});

		Preference customPref6 = findPreference("Download6");
		customPref6.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			public boolean onPreferenceClick(Preference preference) {

				if(appstore == 1) {

					openURL("samsungapps://ProductDetail/cosmic.journeyfull");
				} else if (appstore == 0) {

					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=cosmic.journeyfull")));
				} else if (appstore == 2) {

					openURL("http://www.amazon.com/gp/mas/dl/android?p=cosmic.journey");
				}

				return true;
			}
		});


		Preference customPref7 = findPreference("Download7");
		customPref7.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			public boolean onPreferenceClick(Preference preference) {

				if(appstore == 1) {

					openURL("samsungapps://ProductDetail/runner.ufofull");
				} else if (appstore == 0) {

					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=runner.ufofull")));

				} else if (appstore == 2) {

					openURL("http://www.amazon.com/gp/mas/dl/android?p=runner.ufof");
				}
				return true;
			}
		});


		Preference customPref9 = findPreference("Download9");
		customPref9.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			public boolean onPreferenceClick(Preference preference) {

				if(appstore == 1) {

					openURL("samsungapps://ProductDetail/tunnel.dim");
				} else if (appstore == 0) {

					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=tunnel.dim")));
				} else if (appstore == 2) {

					openURL("http://www.amazon.com/gp/mas/dl/android?p=tunnel.dim");
				}

				return true;
			}
		});

		// Same appstore choice; values of appstore other than 0, 1 or 2 fall through and only true
		// is returned.
		Preference customPrefif = findPreference("Downloadif");
		customPrefif.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			public boolean onPreferenceClick(Preference preference) {

				if(appstore == 1) {

					openURL("samsungapps://ProductDetail/interstellar.flightf");
				} else if (appstore == 0) {

					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=interstellar.flightf")));
				} else if (appstore == 2) {

					openURL("http://www.amazon.com/gp/mas/dl/android?p=interstellar.flightf");
				}

				return true;
			}
		});
	}


	private void openURLSams(String urlString) {

		Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(urlString));

		//Combine the flags Intent.FLAG_ACTIVITY_CLEAR_TOP with Intent.FLAG_ACTIVITY_NEW_TASK to clear the task as well as call the new URL
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK); 
        startActivity(i);
	}
	
/**
 * The system chooses the handling app from the URI scheme, so the same helper serves deep links
 * and web links.
 */
private void openURL(String urlString) {

		startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(urlString)));
	}
}
