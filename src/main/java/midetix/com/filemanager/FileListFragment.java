/*
 * Shows the entries of one folder, sorted, in a ListFragment, starting at the primary folder read
 * from preferences. Tapping a directory enters it, and canGoBack climbs to the parent until the
 * primary folder is reached. Every change of folder rebuilds the adapter through reload.
 */
package midetix.com.filemanager;

import android.app.ListFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

public class FileListFragment extends ListFragment implements BackHandler
{
	/**
	 * Null until the first reload with an activity; after that, the folder on screen.
	 */
	private File folder;

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		reload(false);
	}

	public boolean isReady()
	{
		// True once reload has set an adapter.
		return getListAdapter() != null;
	}

	public void onSelected()
	{
		reload(false);
	}

	public void reload(boolean fromPrimaryFolder)
	{
		// True discards the current folder, so the next load starts again from the primary folder.
		if (fromPrimaryFolder)
			folder = null;
		// Without an activity there is nothing to read preferences from or to build the adapter
		// with, so it stops here; a folder cleared above stays cleared.
		if (getActivity() == null)
			return;
		if (folder == null)
			folder = new File(FileExplorerPreferenceFragment.getPrimaryFolder(getActivity()));
		// listFiles gives null for a missing or unreadable folder, which is then shown as an empty
		// list.
		File[] files = folder.listFiles();
		if (files == null)
			files = new File[0];
		// File ordering compares paths, so b.txt sorts before docs.
		Arrays.sort(files);
		FileNode[] nodes = new FileNode[files.length];
		for (int i = 0; i < files.length; i++)
			nodes[i] = new FileNode(files[i]);
		setListAdapter(new ArrayAdapter<FileNode>(getActivity(), android.R.layout.simple_list_item_1, nodes));
	}

	@Override
	public void onListItemClick(ListView list, View view, int position, long id)
	{
		// A tap on a plain file leaves the list unchanged.
		File file = ((FileNode) list.getItemAtPosition(position)).file;
		if (file.isDirectory())
		{
			folder = file;
			reload(false);
		}
	}

	@Override
	public boolean canGoBack()
	{
		// Returns false at the primary folder, at a filesystem root, or before any load, so the
		// caller handles back itself.
		if (folder == null || folder.getParentFile() == null
				|| folder.equals(new File(FileExplorerPreferenceFragment.getPrimaryFolder(getActivity()))))
			return false;
		folder = folder.getParentFile();
		reload(false);
		return true;
	}
}
