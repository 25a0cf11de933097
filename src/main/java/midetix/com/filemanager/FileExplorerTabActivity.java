/*
 * Main tabbed activity: it first makes sure it can write to external storage, and only once
 * permission is granted does it set up billing, probe storage paths and build the ViewPager with
 * its tabs. The selected tab is restored from, and saved to, the default shared preferences under
 * "tab". In-app purchase runs through the BillingHelper stored on FileManagerApplication, which is
 * created on first use; startPurchase sets it up, and if it is already set up it goes straight to
 * the purchase flow. Back presses are offered to the current tab's BackHandler first, and the
 * action mode is kept here so the page change listener can close it.
 */
package midetix.com.filemanager;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.ActionMode;

import fnzstudio.com.filemanager.R;
import midetix.com.filemanager.billing.BillingException;
import midetix.com.filemanager.billing.BillingHelper;
import midetix.com.filemanager.billing.BillingSetupListener;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class FileExplorerTabActivity extends android.support.v7.app.AppCompatActivity
{
	/**
	 * Request code that ties onRequestPermissionsResult back to the storage permission request
	 * made in onCreate.
	 */
	int permissionRequestCode = 6789;
	public ViewPager viewPager;
	ActionMode actionMode;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED)
		{
			// On versions below Jelly Bean no request is made, so setupTabs is not reached from
			// this branch.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						permissionRequestCode);
		}
		else
		{
			setupTabs();
		}
	}

	/**
	 * Runs only after storage permission is granted; detectStoragePaths runs before the adapter is
	 * created, so any StoragePaths value it changes is already in place when the tabs are built.
	 */
	private void setupTabs()
	{
		setupBilling();
		detectStoragePaths();
		//Create the layout
		setContentView(R.layout.fragment_pager);
		viewPager = findViewById(R.id.pager);
		// Keeps two pages on each side of the current one alive instead of recreating them on
		// swipe.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(new TabPagerAdapter(getFragmentManager(), this));
		// Restores the tab saved by onPause, defaulting to the first tab.
		viewPager.setCurrentItem(PreferenceManager.getDefaultSharedPreferences(this).getInt("tab", 0));
		viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
		((TabLayout) findViewById(R.id.sliding_tabs)).setupWithViewPager(viewPager);
	}


	private void setupBilling()
	{
		// Billing is set up only while the stored app status is 0, which is also what getAppStatus
		// returns when nothing has been stored.
		if ((((FileManagerApplication) getApplication()).getAppStatus() == 0))
		{
			if (((FileManagerApplication) getApplication()).billingHelper == null)
			{
				String decoded = decodeHexString();
				BillingHelper billingHelper = new BillingHelper(this, decoded);
				((FileManagerApplication) getApplication()).billingHelper = billingHelper;
			}
			// startSetup throws IllegalStateException with exactly that message when the helper is
			// already set up; any other message is ignored.
			try
			{
				((FileManagerApplication) getApplication()).billingHelper.startSetup(createBillingListener());
			}
			catch(IllegalStateException exception)
			{
				if (exception.getMessage() != null)
				{
					if (exception.getMessage().equals("IAB helper is already set up."))
					{
						createBillingListener();
					}
				}
			}
		}
	}

	private BillingSetupListener createBillingListener()
	{
		return new BillingSetupCallback(this);
	}

	/**
	 * Each StoragePaths entry is replaced by the first fallback that exists, but only if its
	 * current value is missing on disk; when no fallback exists the old value stays.
	 */
	private void detectStoragePaths()
	{
		if(!new File(StoragePaths.sdcard0).exists()) {
			if(new File("/mnt/sdcard0").exists())
				StoragePaths.sdcard0 = "/mnt/sdcard0";
			else if(new File("/mnt/sdcard").exists())
				StoragePaths.sdcard0 = "/mnt/sdcard";
		}
		if(!new File(StoragePaths.sdcard1).exists()) {
			if(new File("/mnt/sdcard1").exists())
				StoragePaths.sdcard1 = "/mnt/sdcard1";
			else if(new File("/storage/extSdCard").exists())
				StoragePaths.sdcard1 = "/storage/extSdCard";
		}
		if(!new File(StoragePaths.extSdCard).exists()) {
			if(new File("/mnt/extSdCard").exists()) {
				StoragePaths.extSdCard = "/mnt/extSdCard";
				// The extSdCard fallback is also written into storageRoots slot 1, so that list
				// follows the new path.
				StoragePaths.storageRoots[1] = StoragePaths.extSdCard;
			}
		}

		// Unlike the entries above, these two are overwritten whenever the directory exists,
		// whatever their previous value.
		if(new File("/storage/emulated/0/").exists())
			StoragePaths.emulated = "/storage/emulated/0/";
		if(new File("/storage/extSdCard/").exists())
			StoragePaths.extSdCardAlt = "/storage/extSdCard/";
		else if(new File("/storage/extSDCard/").exists())
			StoragePaths.extSdCardAlt = "/storage/extSDCard/";
	}

	public void setActionMode(ActionMode actionMode)
	{
		this.actionMode = actionMode;
	}

	/**
	 * Returns the adapter's fragment for that tab index; callers cast it to the type they expect.
	 */
	public Fragment getFragment(int index)
	{
		return ((TabPagerAdapter) viewPager.getAdapter()).getItem(index);
	}

	/**
	 * Destroys and then re-instantiates the file list tab page, so it is rebuilt from scratch.
	 */
	public void refreshTabs()
	{
		viewPager.getAdapter().destroyItem(viewPager, AppConstants.fileListTab,
				((TabPagerAdapter) viewPager.getAdapter()).getItem(AppConstants.fileListTab));
		viewPager.getAdapter().instantiateItem(viewPager, AppConstants.fileListTab);
	}

	public ActionMode getActionMode()
	{
		return actionMode;
	}

	/**
	 * Called from the remove-ads preference. Creates the shared BillingHelper if needed, then sets
	 * it up with a PurchaseListener; if it is already set up, queryProVersion launches the
	 * purchase flow directly.
	 */
	public void startPurchase()
	{
		if (((FileManagerApplication) getApplication()).billingHelper == null)
		{
			String decoded = decodeHexString();
			BillingHelper billingHelper = new BillingHelper(this, decoded);
			((FileManagerApplication) getApplication()).billingHelper = billingHelper;
		}
		try
		{
			((FileManagerApplication) getApplication()).billingHelper.startSetup(new PurchaseListener(this));
		}
		catch(IllegalStateException exception)
		{
			if (exception.getMessage() != null)
			{
				if (exception.getMessage().equals("IAB helper is already set up."))
				{
					queryProVersion();
				}
			}
		}
	}

	/**
	 * Turns the hex literal into bytes, two digits per byte, and decodes them as UTF-8; the result
	 * is passed to the BillingHelper constructor.
	 */
	public String decodeHexString()
	{
		String decoded = "";
		String hexString = "4d494942496a414e42676b71686b6947397730424151454641414f43415138414d49494243674b434151454170597276737039576a586a366251546669635a502f6d336478506a504575512b4f6756534b474c6c574e42696972585061632b786d5645322f6b616f6c46384f735443385476792f435535514d43327a444a7866774b5a7341382f4a4a2b78594357796e796e62437366534e3063676b6e383953716b484b70646569323550574669325539552b3362672b534a2f5267625470527733646c792f7858737863506432354c6b645053743972357a327a34305a6266724d646b67595179664668576a765049665a394675634a364c626c5534324756595243687552726b5844437744676b4175456745714c374345717048553075704c6644754a3635573149702b723473662f523571357a4d574d6632366f7250644b67726c7231564a6f7730504758725341745a7279387650366c45685635526d5667306935655059474476305269562b42312f456b437a556b63476e4a32534a7751494441514142";
		int len = hexString.length();
		byte[] data = new byte[len / 2];
		// every two hex digits form one byte
		for (int i = 0; i < len; i += 2)
		{
			// Character.digit gives each digit's value, and the high digit is shifted left four
			// bits, so "7f" gives (7 << 4) + 15 = 127.
			data[i / 2] = (byte)((Character.digit(hexString.charAt(i), 16) << 4) +
					Character.digit(hexString.charAt(i + 1), 16));
		}
		try
		{
			// StandardCharsets exists from API 19; older versions use the charset name, which can
			// throw the checked exception caught below.
			decoded = (Build.VERSION.SDK_INT >= 19) ? new String(data, StandardCharsets.UTF_8) :
					new String(data, "UTF-8");
		}
		catch(UnsupportedEncodingException exception)
		{
			// Falls back to the platform default charset.
			decoded = new String(data);
		}
		return decoded;
	}

	/**
	 * Launches the pro purchase with purchaseRequestCode, so onActivityResult can route the result
	 * back to the helper; if a BillingException is thrown, nothing further happens.
	 */
	public void queryProVersion()
	{
		try
		{
			((FileManagerApplication) getApplication()).billingHelper.launchPurchaseFlow(this,
					"fnzstudiosfilemanagerpro", FileManagerApplication.purchaseRequestCode,
					new ProVersionListener(this), "filemanagerproversion");
		}
		catch(BillingException ex)
		{
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only results carrying purchaseRequestCode are passed to the billing helper, which
		// reports whether it consumed them.
		if (requestCode == FileManagerApplication.purchaseRequestCode)
		{
			if (!((FileManagerApplication) getApplication()).billingHelper.handleActivityResult(requestCode,
					resultCode, data))
			{
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onBackPressed()
	{
		// viewPager stays null until setupTabs runs, for example while permission is still
		// pending, so back then gets the default behaviour.
		if( viewPager != null )
		{
			TabPagerAdapter adapter = (TabPagerAdapter) viewPager.getAdapter();
			// Each tab fragment is cast to BackHandler; when it cannot go back itself, the
			// activity handles the press.
			BackHandler handler = (BackHandler)adapter.getItem( viewPager.getCurrentItem() );
			if( handler.canGoBack() == false )
			{
				super.onBackPressed();
			}
		}
		else
		{
			super.onBackPressed();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration changedConfig)
	{
		if( viewPager != null )
		{
			// Only the file list tab reacts: a ready list is rebuilt through refreshTabs,
			// otherwise it is asked to reload.
			if( viewPager.getCurrentItem() == AppConstants.fileListTab )
			{
				FileListFragment fileListFragment = (FileListFragment)((TabPagerAdapter) viewPager.getAdapter()).getItem( AppConstants.fileListTab );
				if( fileListFragment.isReady() == true )
				{
					refreshTabs();
				}
				else
				{
					fileListFragment.reload( true );
				}
			}
		}
		super.onConfigurationChanged(changedConfig);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Nothing is saved before the tabs exist, so a previously saved tab survives a session
		// spent on the permission prompt.
		if( viewPager != null )
		{
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("tab", viewPager.getCurrentItem() );
			editor.apply();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		if( requestCode == permissionRequestCode )
		{
			// An empty grantResults array is treated as a denial.
			if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED)
			{
				setupTabs();
			}
			else
			{
				// A denial shows a dialog whose retry button hands the same request code to
				// RetryPermissionListener; the negative button just dismisses it.
				new AlertDialog.Builder(this)
						.setTitle(R.string.txtPermissionDenied)
						.setMessage(R.string.txtPermissionMessage)
						.setPositiveButton(R.string.txtRetry, new RetryPermissionListener( this, requestCode ) )
						.setNegativeButton(R.string.txtIAmSure, null)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.show();
			}
		}
	}
}
