/*
 * Does the same permission check as PermissionHandler but uses request code 201, so the activity
 * can tell the two results apart. The result is true only when both permissions are already held;
 * otherwise a request is started and false is returned. The result arrives later in the activity.
 */
package astral.worldsf;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

public class PermissionHandlerSettings {
	
	Activity activity;
	static final int MY_REQUEST_CODE = 201;
	boolean settingsActivity;
	
	public PermissionHandlerSettings(Activity activity, boolean settingsActivity) {
        
		this.activity = activity;
		this.settingsActivity = settingsActivity;
	}
	
	/**
	 * False means a dialog or request is pending, not a refusal.
	 */
	boolean checkPermissions() {
		
		boolean result = false;
	  	
	  	String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
	  			Manifest.permission.RECORD_AUDIO  };

	  	if(!alreadyGranted(activity, PERMISSIONS))
	  	{
	  		boolean userHadDeniedReadStorage = ActivityCompat.shouldShowRequestPermissionRationale(activity,
	  				Manifest.permission.READ_EXTERNAL_STORAGE);
	  		boolean userHadDeniedRecordAudio = ActivityCompat.shouldShowRequestPermissionRationale(activity,
	  				Manifest.permission.RECORD_AUDIO);

	  		if(userHadDeniedReadStorage || userHadDeniedRecordAudio)
	  		{
	  			AlertDialog.Builder builder = new AlertDialog.Builder(activity);

	  			// There is no combined message here: when both rationale flags are set, perm1 is
	  			// shown.
	  			if(userHadDeniedRecordAudio) {
	  				builder.setMessage(R.string.perm1);
	  			} else {
	  				builder.setMessage(R.string.perm2);
	  			}
	  			builder.setTitle(R.string.perm3);
	  			builder.setPositiveButton(R.string.perm4,
	  					new DialogInterface.OnClickListener() {

	  				@Override
	  				public void onClick(DialogInterface dialog, int which) {
	  					makeRequest(activity);
	  				}
	  			});

	  			builder.create().show();
	  		}
	  		else {
	  			// With no rationale due, the request goes out at once and no dialog is shown.
	  			makeRequest(activity);
	  		}
	  	}

	  	else
	  	{
	  		result = true;
	  	}

	  	return result;
	}

	
	/**
	 * Called only after alreadyGranted returned false, which needs API 23 or later.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	private void makeRequest(Activity activity) {
		
		 String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,
                 Manifest.permission.RECORD_AUDIO};
         activity.requestPermissions(perms, MY_REQUEST_CODE);
	} 

	boolean alreadyGranted(Activity context, String... permissions) {

		boolean status = true;

		// Below API 23, or with a null context or array, the loop is skipped and the result stays
		// true.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {

			for (String permission : permissions) {

				if (ActivityCompat.checkSelfPermission(context, permission)
						!= PackageManager.PERMISSION_GRANTED) {
					status = false;
				}
			}
		}

		return status;
	}
	
}
