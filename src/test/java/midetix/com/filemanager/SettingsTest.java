/*
 * Robolectric tests of the settings tab, and of the billing, encrypted storage and ad parts of
 * FileManagerApplication. Before each test the storage permission is granted; startSettings opens
 * the activity and switches to tab 1, and click finds a preference by its key string and clicks
 * its row in the fragment's list.
 */
package midetix.com.filemanager;

import android.Manifest;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import fnzstudio.com.filemanager.R;
import midetix.com.filemanager.billing.BillingHelper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
	/**
	 * The store link for this app's package, expected in both the share text and the rate intent.
	 */
	private static final String storeLink = "https://market.android.com/details?id=fnzstudio.com.filemanager";
	private final FileManagerApplication app = (FileManagerApplication) RuntimeEnvironment.getApplication();
	/**
	 * Set by startSettings, so that started intents can be read from it.
	 */
	private FileExplorerTabActivity activity;

	@Before
	public void grant()
	{
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	private PreferenceFragment startSettings()
	{
		activity = Robolectric.setupActivity(FileExplorerTabActivity.class);
		activity.viewPager.setCurrentItem(1);
		ShadowLooper.idleMainLooper();
		return (PreferenceFragment) activity.getFragment(1);
	}

	private static void click(PreferenceFragment settings, int key)
	{
		Preference preference = settings.findPreference(settings.getString(key));
		// Preferences appear as rows of the fragment's android.R.id.list ListView.
		ListView list = (ListView) settings.getView().findViewById(android.R.id.list);
		for (int i = 0; i < list.getCount(); i++)
			if (list.getItemAtPosition(i) == preference)
				list.performItemClick(list.getChildAt(i), i, i);
	}

	@Test
	public void sharesAndRatesTheApp()
	{
		PreferenceFragment settings = startSettings();
		click(settings, R.string.pref_share_app);
		// Started intents come back in order: the share chooser first, then the rate intent.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(storeLink));
		click(settings, R.string.pref_rate_app);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(storeLink, rate.getDataString());
	}

	@Test
	public void removeAdsBuysOnlyWhenTheStoreReportsPaid()
	{
		PreferenceFragment settings = startSettings();
		// The helper reports the product unpaid, so the first click leaves the status at 0 and the
		// preference in place.
		click(settings, R.string.pref_remove_ads);
		assertEquals(0, app.getAppStatus());
		assertNotNull(settings.findPreference(settings.getString(R.string.pref_remove_ads)));
		// Marking the product paid on the application's helper makes the second purchase flow
		// succeed.
		app.billingHelper.setPaid("fnzstudiosfilemanagerpro");
		click(settings, R.string.pref_remove_ads);
		assertEquals(661199, app.getAppStatus());
		assertTrue(app.isAdFree());
		assertNull(settings.findPreference(settings.getString(R.string.pref_remove_ads)));
	}

	@Test
	public void restoresAPurchaseAtStart()
	{
		// A new helper is installed before the activity starts, so the setup run by startSettings
		// finds the product owned and restores status 661199.
		app.billingHelper = new BillingHelper(app, "key");
		app.billingHelper.setPaid("fnzstudiosfilemanagerpro");
		PreferenceFragment settings = startSettings();
		assertEquals(661199, app.getAppStatus());
		assertNull(settings.findPreference(settings.getString(R.string.pref_remove_ads)));
	}

	@Test
	public void encryptedPreferencesHideKeyAndValue()
	{
		// Three separate instances show that the state lives in the preferences file: the same
		// secret rebuilds the key, and the fixed key IV maps AppStatus to the same stored name.
		new EncryptedPreferences(app, "store", "secret", true).putString("AppStatus", "661199");
		assertEquals("661199", new EncryptedPreferences(app, "store", "secret", true).getString("AppStatus"));
		// A name never stored gives null.
		assertNull(new EncryptedPreferences(app, "store", "secret", true).getString("other"));
		// The raw map must contain neither the plain name nor the plain value.
		String stored = app.getSharedPreferences("store", 0).getAll().toString();
		assertFalse(stored.contains("AppStatus"));
		assertFalse(stored.contains("661199"));
	}

	@Test
	public void adsOnlyWhileNotAdFreeAndMemoryBudget()
	{
		// An ad loads while the status is not ad-free; after status 661199, getListAd1 returns
		// null.
		app.loadListAd1();
		assertNotNull(app.getListAd1());
		app.setAppStatus(661199);
		assertNull(app.getListAd1());
		assertTrue(app.hasMemoryLeft());
		// Adding an eighth of the maximum heap, counted in kilobytes, is enough to use up the
		// budget; for a 256 MB heap that is 262144 / 8 = 32768.
		app.addUsedMemory((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
		assertFalse(app.hasMemoryLeft());
	}
}
