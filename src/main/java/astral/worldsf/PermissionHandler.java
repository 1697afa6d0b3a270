/*
 * Checks for storage read and audio recording permissions and reports true only when both are
 * held. Otherwise it starts a system request, first showing a dialog when the system says a reason
 * should be shown. The answer reaches the activity later under request code 200.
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

public class PermissionHandler {

	Activity activity;
	static final int MY_REQUEST_CODE = 200;

	public PermissionHandler(Activity activity) {

		this.activity = activity;
	}

	/**
	 * A false result means a dialog or request was started, not that the user refused; the outcome
	 * arrives in the activity's onRequestPermissionsResult.
	 */
	boolean checkPermissions() {

		boolean result = false;

		String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.RECORD_AUDIO  };

		boolean granted = alreadyGranted(activity, PERMISSIONS);

		if(!granted)
		{
			boolean userHadDeniedReadStorage = ActivityCompat.shouldShowRequestPermissionRationale(activity,
					Manifest.permission.READ_EXTERNAL_STORAGE);
			boolean userHadDeniedRecordAudio = ActivityCompat.shouldShowRequestPermissionRationale(activity,
					Manifest.permission.RECORD_AUDIO);

			if(userHadDeniedReadStorage || userHadDeniedRecordAudio)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);

				// Message choice: both denied gives perm12, only audio gives perm1, only storage
				// gives perm2. The request is made only after the user taps the positive button.
				if(userHadDeniedRecordAudio && userHadDeniedReadStorage) {
					builder.setMessage(R.string.perm12);
				}

				else if(userHadDeniedRecordAudio) {
					builder.setMessage(R.string.perm1);
				}

				else {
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
				makeRequest(activity);
			}
		}

		else if(granted)
		{
			result = true;
		}

		return result;
	}


	/**
	 * Reached only when alreadyGranted returned false, which needs API 23 or later, where
	 * requestPermissions exists.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	private void makeRequest(Activity activity) {
		
		 String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,
                 Manifest.permission.RECORD_AUDIO};
         activity.requestPermissions(perms, MY_REQUEST_CODE);
	} 

	boolean alreadyGranted(Activity context, String... permissions) {

		boolean status = true;

		// Below API 23 permissions are granted at install, so status stays true; a null context or
		// array also yields true.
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
