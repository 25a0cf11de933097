/*
 * Listener on the tab pager that closes any open action mode whenever a page is selected, and
 * notifies the file list fragment when its tab becomes current.
 */
package midetix.com.filemanager;

import android.view.ActionMode;

class TabPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener
{
	final FileExplorerTabActivity activity;

	TabPageChangeListener( FileExplorerTabActivity activityContainer )
	{
		activity = activityContainer;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public void onPageSelected(int position)
	{
		ActionMode action = activity.getActionMode();
		if (action != null)
		{
			// Finishing here keeps an action mode started on one tab from staying open over
			// another.
			action.finish();
		}
		if (position == AppConstants.fileListTab)
		{
			FileListFragment fileFragment = (FileListFragment) ((TabPagerAdapter) activity.viewPager.getAdapter()).getItem(AppConstants.fileListTab);
			// If the adapter returns null for this tab, nothing is notified.
			if(fileFragment != null)
			{
				fileFragment.onSelected();
			}
		}
	}

}
