/*
 * Robolectric tests that run FileExplorerTabActivity against a temporary folder set as the primary
 * folder. start fills that folder, optionally grants the storage permission, sets up the activity
 * and drains the main looper; listed reads the names that the file list tab shows. The tests cover
 * browsing into a folder and backing out, the permission request loop across a rotation, ending an
 * action mode on a tab switch, the tab restored after a restart, and how getPrimaryFolder and
 * needsRootAccess read preferences.
 */
package midetix.com.filemanager;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class FileExplorerTabActivityTest
{
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	/**
	 * The test application's default preferences, which the activity reads for the primary folder.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	private ActivityController<FileExplorerTabActivity> start(boolean granted) throws Exception
	{
		// Fixture: the root holds b.txt and docs, and docs holds a.txt; sorted, the root lists as
		// b.txt, docs.
		new File(temp.getRoot(), "docs").mkdir();
		new File(temp.getRoot(), "docs/a.txt").createNewFile();
		new File(temp.getRoot(), "b.txt").createNewFile();
		// The trailing slash checks that a slash-ended path still works; the Music case below
		// shows getPrimaryFolder dropping it.
		prefs.edit().putString("pref_key_primary_folder", temp.getRoot().getPath() + "/").commit();
		// Without the grant the activity starts by requesting the permission, which
		// asksForThePermissionUntilGranted relies on.
		if (granted)
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
		// setup drives the activity through creation to a resumed, visible state; idleMainLooper
		// then runs work posted meanwhile, such as loading the list.
		ActivityController<FileExplorerTabActivity> controller = Robolectric.buildActivity(FileExplorerTabActivity.class).setup();
		idleMainLooper();
		return controller;
	}

	private static List<String> listed(FileExplorerTabActivity activity)
	{
		// Each item is a FileNode, so toString gives the file name shown in the row.
		ListView list = ((FileListFragment) activity.getFragment(AppConstants.fileListTab)).getListView();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++)
			names.add(list.getItemAtPosition(i).toString());
		return names;
	}

	@Test
	public void browsesThePrimaryFolderAndGoesBack() throws Exception
	{
		FileExplorerTabActivity activity = start(true).get();
		assertEquals(Arrays.asList("b.txt", "docs"), listed(activity));
		ListView list = ((FileListFragment) activity.getFragment(AppConstants.fileListTab)).getListView();
		// Position 1 is docs, after b.txt at 0, so this enters docs.
		shadowOf(list).performItemClick(1);
		assertEquals(Arrays.asList("a.txt"), listed(activity));
		// The first back climbs from docs to the primary folder, so the activity stays open.
		activity.onBackPressed();
		assertEquals(Arrays.asList("b.txt", "docs"), listed(activity));
		assertFalse(activity.isFinishing());
		// At the primary folder canGoBack returns false, so this back finishes the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void asksForThePermissionUntilGranted() throws Exception
	{
		// Without the grant, setup itself issues the permission request read below.
		ActivityController<FileExplorerTabActivity> controller = start(false);
		FileExplorerTabActivity activity = controller.get();
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
		// A denial leads to a dialog offering to ask again.
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PERMISSION_DENIED});
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Clearing the framework's mCalled flag lets the check after the rotation prove that
		// onConfigurationChanged reached super.
		ReflectionHelpers.setField(activity, "mCalled", false);
		controller.configurationChange(landscape);
		// Android throws unless super.onConfigurationChanged is called
		assertTrue((Boolean) ReflectionHelpers.getField(activity, "mCalled"));
		// The positive button must issue a fresh request object that carries the same request code
		// as the first one.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleMainLooper();
		assertNotSame(request, shadowOf(activity).getLastRequestedPermission());
		assertEquals(request.requestCode, shadowOf(activity).getLastRequestedPermission().requestCode);
		// No pager is built while the permission is missing.
		assertNull(activity.viewPager);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		// A grant arriving after the activity has finished still loads the list once the looper
		// drains.
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PERMISSION_GRANTED});
		idleMainLooper();
		assertEquals(Arrays.asList("b.txt", "docs"), listed(activity));
	}

	@Test
	public void switchingTabsRotatingAndRestarting() throws Exception
	{
		ActivityController<FileExplorerTabActivity> controller = start(true);
		FileExplorerTabActivity activity = controller.get();
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// After rotation the list must show the same fixture content.
		controller.configurationChange(landscape);
		idleMainLooper();
		assertEquals(Arrays.asList("b.txt", "docs"), listed(activity));
		// A one-element array lets the anonymous callback set a flag that the test can read
		// afterwards.
		final boolean[] finished = {false};
		// The mode is handed to the activity so that changing tabs can end it; onDestroyActionMode
		// records that it did.
		activity.setActionMode(activity.startActionMode(new ActionMode.Callback()
		{
			public boolean onCreateActionMode(ActionMode mode, Menu menu)
			{
				return true;
			}

			public boolean onPrepareActionMode(ActionMode mode, Menu menu)
			{
				return false;
			}

			public boolean onActionItemClicked(ActionMode mode, MenuItem item)
			{
				return false;
			}

			public void onDestroyActionMode(ActionMode mode)
			{
				finished[0] = true;
			}
		}));
		// Moving to the settings tab must end the action mode, which the next assertion checks.
		activity.viewPager.setCurrentItem(1);
		assertTrue(finished[0]);
		// After pause, a newly started activity must open on tab 1, the tab last shown.
		controller.pause();
		assertEquals(1, start(true).get().viewPager.getCurrentItem());
	}

	@Test
	public void primaryFolderAndRootAccessRules()
	{
		// Rules traced: an empty path gives /mnt, / stays /, a trailing slash is dropped, and
		// either the read-root switch or a primary folder of /system makes needsRootAccess true.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("pref_key_primary_folder", "").commit();
		assertEquals("/mnt", FileExplorerPreferenceFragment.getPrimaryFolder(RuntimeEnvironment.getApplication()));
		editor.putString("pref_key_primary_folder", "/").commit();
		assertEquals("/", FileExplorerPreferenceFragment.getPrimaryFolder(RuntimeEnvironment.getApplication()));
		editor.putString("pref_key_primary_folder", AppConstants.getRootPath() + "/Music/").commit();
		assertEquals(AppConstants.getRootPath() + "/Music", FileExplorerPreferenceFragment.getPrimaryFolder(RuntimeEnvironment.getApplication()));
		assertFalse(FileExplorerPreferenceFragment.needsRootAccess(RuntimeEnvironment.getApplication()));
		editor.putBoolean("pref_key_read_root", true).commit();
		assertTrue(FileExplorerPreferenceFragment.needsRootAccess(RuntimeEnvironment.getApplication()));
		editor.putBoolean("pref_key_read_root", false).putString("pref_key_primary_folder", "/system").commit();
		assertTrue(FileExplorerPreferenceFragment.needsRootAccess(RuntimeEnvironment.getApplication()));
	}
}
