/*
 * Holds the index of the file list tab, and returns the external storage directory path as the
 * root path.
 */
package midetix.com.filemanager;

import android.os.Environment;

public class AppConstants
{
	public static final int fileListTab = 0;

	public static String getRootPath()
	{
		return Environment.getExternalStorageDirectory().getPath();
	}
}
