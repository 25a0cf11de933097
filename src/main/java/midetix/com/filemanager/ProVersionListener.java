/*
 * Purchase callback: on success it stores status 661199 on the application and removes the
 * remove-ads preference from the settings fragment. A failed purchase changes nothing.
 */
package midetix.com.filemanager;

import android.preference.PreferenceFragment;

import fnzstudio.com.filemanager.R;
import midetix.com.filemanager.billing.PurchaseFinishedListener;

class ProVersionListener implements PurchaseFinishedListener
{
	final FileExplorerTabActivity activity;

	ProVersionListener(FileExplorerTabActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPurchaseFinished(boolean success)
	{
		if (success)
		{
			((FileManagerApplication) activity.getApplication()).setAppStatus(661199);
			// The cast requires the activity's fragment 1 to be a PreferenceFragment.
			PreferenceFragment settings = (PreferenceFragment) activity.getFragment(1);
			settings.getPreferenceScreen().removePreference(
					settings.findPreference(activity.getString(R.string.pref_remove_ads)));
		}
	}
}
