/*
 * A folder system property, when set, becomes the primary folder; otherwise the stored preference
 * stays. With the storage permission granted and the activity set up, the test prints each item of
 * the file list adapter, then for each tab draws the window's decor view into an ARGB_8888 bitmap
 * and writes it as PNG. Native graphics mode lets drawing produce real pixels.
 */
package midetix.com.filemanager;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

// Starts the app as the host does, prints the Files tab and saves a picture of each tab under target/
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start
{
	@Test
	public void start() throws Exception
	{
		// Without the property, whatever primary folder is already stored is used.
		if (System.getProperty("folder") != null)
		{
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
					.putString("pref_key_primary_folder", System.getProperty("folder")).commit();
		}
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		FileExplorerTabActivity activity = Robolectric.setupActivity(FileExplorerTabActivity.class);
		idleMainLooper();
		ListAdapter files = ((FileListFragment) activity.getFragment(AppConstants.fileListTab)).getListAdapter();
		System.out.println("Files in " + FileExplorerPreferenceFragment.getPrimaryFolder(activity) + ":");
		for (int i = 0; i < files.getCount(); i++)
			System.out.println("  " + files.getItem(i));
		String[] names = {"files", "settings"};
		for (int tab = 0; tab < names.length; tab++)
		{
			// Passing false switches without a smooth scroll, so the page is current before it is
			// drawn.
			activity.viewPager.setCurrentItem(tab, false);
			idleMainLooper();
			View decor = activity.getWindow().getDecorView();
			// The size comes from the laid-out decor view; a width or height of 0 would make
			// createBitmap throw.
			Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bitmap));
			// The target directory must already exist, otherwise FileOutputStream throws
			// FileNotFoundException.
			try (FileOutputStream out = new FileOutputStream("target/" + names[tab] + "-tab.png"))
			{
				// PNG is lossless, so the quality of 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Saved target/" + names[tab] + "-tab.png");
		}
	}
}
