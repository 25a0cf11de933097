/*
 * Preference click handler that opens the store page for this app's package with an ACTION_VIEW
 * intent, then returns true to mark the click handled.
 */
package midetix.com.filemanager;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

class RateAppListener implements Preference.OnPreferenceClickListener
{
	final FileExplorerPreferenceFragment fragment;

	RateAppListener(FileExplorerPreferenceFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		fragment.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://market.android.com/details?id=" + fragment.getActivity().getPackageName())));
		return true;
	}
}
