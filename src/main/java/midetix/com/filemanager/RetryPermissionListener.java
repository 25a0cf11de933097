/*
 * Dialog button handler that asks for WRITE_EXTERNAL_STORAGE again with the request code it was
 * built with, so the activity's result callback sees the same code as the first request.
 */
package midetix.com.filemanager;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class RetryPermissionListener implements DialogInterface.OnClickListener
{
	final Activity activity;
	final int requestCode;

	RetryPermissionListener(Activity activity, int requestCode)
	{
		this.activity = activity;
		this.requestCode = requestCode;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		ActivityCompat.requestPermissions(activity,
				new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
	}
}
