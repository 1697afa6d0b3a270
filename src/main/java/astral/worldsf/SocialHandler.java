/*
 * Opens the studio's outside channels from a given Activity. Each click method either starts a
 * view intent for a fixed web address, opens an email chooser, or, for Facebook, opens the
 * installed app when it is present.
 */
package astral.worldsf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class SocialHandler {
	private final String URL_YOUTUBE ="https://www.youtube.com/user/ExampleChannel/videos";
	private final String URL_TWITTER ="https://twitter.com/ExampleStudio";
	private final String URL_GPLUS ="https://plus.google.com/u/0/communities/000000000000000000000";
	private final String URL_HOMEPAGE ="http://www.studio.example/";
	private final String URL_FB =  "https://www.facebook.com/pages/Example-Studio/000000000000000"; 
	private final String APP_PNAME="Alien 3D Worlds Visualizer Pro";
	Activity ae;

	public SocialHandler(Activity _ae) {
		ae=_ae;
	}

	public void emailIntent(){
		// message/rfc822 limits the chooser to apps that handle email messages; EXTRA_EMAIL must
		// be a String array.
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("message/rfc822");
		i.putExtra(Intent.EXTRA_SUBJECT, APP_PNAME+" Wallpaper");
		i.putExtra(Intent.EXTRA_TEXT   , "Hi, I would like to tell you");
		i.putExtra(Intent.EXTRA_EMAIL , new String[]{"contact@studio.example"});
		ae.startActivity(Intent.createChooser(i, "Choose an Email client"));
	}

	private void goInternet(String url){
		// startActivity throws ActivityNotFoundException if no installed app can view the address.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		ae.startActivity(i);
	}

	/**
	 * getPackageInfo throws NameNotFoundException when the Facebook app is absent, which selects
	 * the plain web link instead. The app link is always built from URL_FB, not from url.
	 */
	private void openFacebook(String url) {
		Uri uri;
		try {
			// the Facebook app being installed decides which link is opened
			ae.getPackageManager().getPackageInfo("com.facebook.katana", 0);
			uri = Uri.parse("fb://facewebmodal/f?href=" + URL_FB);
		} catch (PackageManager.NameNotFoundException e) {
			uri = Uri.parse(url);
		}
		ae.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	public void gplus_Click(){
		goInternet(URL_GPLUS);
	}
	public void youtube_Click(){
		goInternet(URL_YOUTUBE);
	}
	public void email_Click(){
		emailIntent();
	}

	public void twitter_Click(){
		goInternet(URL_TWITTER);
	}
	public void fb_Click(){
		openFacebook(URL_FB); 
	}
	public void browser_Click(){
		goInternet(URL_HOMEPAGE);
	}

}
