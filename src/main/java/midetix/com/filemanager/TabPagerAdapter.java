/*
 * Pager adapter for two tabs: position AppConstants.fileListTab gets a FileListFragment, and any
 * other position a FileExplorerPreferenceFragment. Fragments are made on the first getItem and
 * cached, so each position keeps one instance while pages are added and removed. instantiateItem
 * and destroyItem add or remove the fragment in the container and run the transaction at once, so
 * its view exists when isViewFromObject compares it.
 */
package midetix.com.filemanager;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import fnzstudio.com.filemanager.R;

public class TabPagerAdapter extends PagerAdapter
{
	final FragmentManager fragmentManager;
	final FileExplorerTabActivity activity;
	/**
	 * The array length fixes getCount at two; any position outside 0 or 1 throws
	 * ArrayIndexOutOfBoundsException in getItem.
	 */
	private final Fragment[] fragments = new Fragment[2];

	public TabPagerAdapter(FragmentManager fragmentManager, FileExplorerTabActivity activity)
	{
		this.fragmentManager = fragmentManager;
		this.activity = activity;
	}

	public Fragment getItem(int position)
	{
		if (fragments[position] == null)
		{
			fragments[position] = (position == AppConstants.fileListTab) ? new FileListFragment()
					: new FileExplorerPreferenceFragment();
		}
		return fragments[position];
	}

	@Override
	public int getCount()
	{
		return fragments.length;
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		return activity.getString((position == AppConstants.fileListTab) ? R.string.tab_files : R.string.tab_settings);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		Fragment fragment = getItem(position);
		// commitAllowingStateLoss lets the add go through even after state has been saved, and
		// executePendingTransactions builds the fragment's view before the pager calls
		// isViewFromObject.
		fragmentManager.beginTransaction().add(container.getId(), fragment).commitAllowingStateLoss();
		fragmentManager.executePendingTransactions();
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		// Only the fragment leaves the container; it stays cached in fragments and is reused on
		// the next instantiateItem.
		fragmentManager.beginTransaction().remove((Fragment) object).commitAllowingStateLoss();
		fragmentManager.executePendingTransactions();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// Matches by identity; false while the fragment has no view yet.
		return ((Fragment) object).getView() == view;
	}
}
