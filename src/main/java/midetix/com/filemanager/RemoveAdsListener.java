/*
 * Click handler for the remove-ads preference that starts the purchase on the hosting activity.
 */
package midetix.com.filemanager;

import android.preference.Preference;

class RemoveAdsListener implements Preference.OnPreferenceClickListener
{
	final FileExplorerPreferenceFragment fragment;

	RemoveAdsListener(FileExplorerPreferenceFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		// Assumes the fragment is hosted by FileExplorerTabActivity; any other host throws
		// ClassCastException.
		FileExplorerTabActivity tab = (FileExplorerTabActivity)fragment.getActivity();
		tab.startPurchase();
		return true;
	}
}
