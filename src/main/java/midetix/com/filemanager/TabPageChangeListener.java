package midetix.com.filemanager;

import android.view.ActionMode;

class TabPageChangeListener implements android.support.v4.view.dj
{
	final FileExplorerTabActivity activity;

	TabPageChangeListener( FileExplorerTabActivity activityContainer )
	{
		activity = activityContainer;
	}

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void a(int state)
	{
	}

	@Override
	public void b(int position)
	{
		ActionMode action = activity.getActionMode();
		if (action != null)
		{
			action.finish();
		}
		if (position == 0)
		{
			FileListFragment fileFragment = (FileListFragment) ((TabPagerAdapter) activity.viewPager.getAdapter()).getItem(AppConstants.fileListTab);
			if(fileFragment != null)
			{
				fileFragment.onSelected();
			}
		}
	}

}
