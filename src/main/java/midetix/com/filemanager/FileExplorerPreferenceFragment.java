/*
 * Settings screen built from the preferences XML, with click listeners on the rate, share and
 * remove-ads entries, plus static helpers that read the default shared preferences. The remove-ads
 * entry is dropped when the application reports ad-free status; otherwise a click on it starts a
 * purchase through the hosting tab activity. The change listener is registered in onResume and
 * removed in onPause, so it is attached only while the screen is visible. needsRootAccess relies
 * on getPrimaryFolder for the folder it checks.
 */
package midetix.com.filemanager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import fnzstudio.com.filemanager.R;

import java.io.File;

public class FileExplorerPreferenceFragment extends PreferenceFragment implements
		SharedPreferences.OnSharedPreferenceChangeListener, BackHandler
{
	private static final String separator = File.separator;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		Preference ratePreference = findPreference(getString(R.string.pref_rate_app));
		ratePreference.setOnPreferenceClickListener( new RateAppListener( this ) );
		Preference sharePreference = findPreference(getString(R.string.pref_share_app));
		sharePreference.setOnPreferenceClickListener( new ShareAppListener( this ) );
		Activity activity = getActivity();
		FileManagerApplication app = (FileManagerApplication)activity.getApplication();
		// Ad-free users get no remove-ads entry at all; everyone else gets one that launches the
		// purchase flow.
		if( app.isAdFree() )
		{
			Preference removeAdsPreference = findPreference(activity
					.getString(R.string.pref_remove_ads));
			getPreferenceScreen().removePreference(removeAdsPreference);
		}
		else
		{
			Preference removeAdsPreference = findPreference(getString(R.string.pref_remove_ads));
			removeAdsPreference.setOnPreferenceClickListener(new RemoveAdsListener(this));
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		getPreferenceManager().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
		prefs.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
	}

	@Override
	public boolean canGoBack()
	{
		// back presses are never consumed here
		return false;
	}

	public static boolean needsRootAccess(Context context)
	{
		boolean readRoot = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
				"pref_key_read_root", false);
		// Root is needed whenever the primary folder lies outside AppConstants.getRootPath(), even
		// with root reading switched off.
		boolean needRoot = !getPrimaryFolder(context).startsWith(AppConstants.getRootPath());
		return (readRoot || needRoot);
	}

	public static boolean showsRealPath(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
				"pref_key_show_real_path", false);
	}


	public static String getPrimaryFolder(Context context)
	{
		String root = PreferenceManager.getDefaultSharedPreferences(context).getString(
				"pref_key_primary_folder", "/mnt");
		// An empty stored value falls back to /mnt, the same as a missing one.
		if (TextUtils.isEmpty(root))
			root = "/mnt";

		int len = root.length();
		// A one-character path such as "/" is returned as is, so the root separator is never
		// stripped.
		if (len <= 1)
			return root;

		// drop a trailing separator
		if (separator.equals(root.substring(len - 1)))
			root = root.substring(0, len - 1);
		// Example: "/mnt/sdcard/" yields "/mnt/sdcard"; only one trailing separator is removed, so
		// "/a//" yields "/a/".
		return root;
	}

}
