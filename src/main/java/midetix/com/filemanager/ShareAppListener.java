/*
 * Click handler that shares a store link to this app as plain text through a system chooser.
 */
package midetix.com.filemanager;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import fnzstudio.com.filemanager.R;

class ShareAppListener implements Preference.OnPreferenceClickListener
{
	final FileExplorerPreferenceFragment fragment;

	ShareAppListener(FileExplorerPreferenceFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		String sharedApplicationMessage = fragment.getString(R.string.shareAppliationText);
		// The link goes on its own line after a line separator and is substituted into the first
		// format specifier of the shared text resource.
		String sharedApplicationLink = System.getProperty("line.separator") + Uri.parse("https://market.android.com/details?id=" + fragment.getActivity().getPackageName());
		sharedApplicationMessage = String.format(sharedApplicationMessage, sharedApplicationLink);
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.app_name));
		sendIntent.putExtra(Intent.EXTRA_TEXT, sharedApplicationMessage);

		fragment.startActivity(Intent.createChooser(sendIntent, fragment.getResources().getString(R.string.share_using)));
		// Returning true marks the click as handled.
		return true;
	}
}
