/*
 * Application object holding state shared across screens: the billing helper, a simple memory
 * budget, the stored app status and lazily created ad loaders. The budget is one eighth of the
 * maximum heap in kilobytes; callers add usage through addUsedMemory and check hasMemoryLeft. The
 * app status lives in EncryptedPreferences and is read afresh on every call. Each ad slot pairs a
 * load method, which creates its AdLoader once and calls load on it each time, with a getter that
 * returns the loader only when ads are on and an ad has been received.
 */
package midetix.com.filemanager;

import android.app.Application;

import fnzstudio.com.filemanager.R;
import midetix.com.filemanager.billing.BillingHelper;

public class FileManagerApplication extends Application {

	public BillingHelper billingHelper;
	public static int purchaseRequestCode = 1324;
	private AdLoader categoryAd;
	private AdLoader listAd1;
	private AdLoader listAd2;
	private AdLoader listAd3;
	private AdLoader listAd4;
	@Override
	public void onCreate() {
		super.onCreate();
		// Example: a 256 MB heap gives 262144 KB, so memoryLimit is 32768 KB.
		int maxMemoryKilobytes = (int)(Runtime.getRuntime().maxMemory()/1024);
		memoryLimit = (maxMemoryKilobytes / 8); // one eighth of the maximum heap, in kilobytes
	}
	private int usedMemory = 0;
	private int memoryLimit = 0;
	public void addUsedMemory(int amount)
	{
		usedMemory+= amount;
	}
	public boolean hasMemoryLeft()
	{
		// True while at least 1024 KB of the budget is unused; for example, a limit of 32768 with
		// 31800 used leaves 968, so the result is false.
		if((memoryLimit-usedMemory)>= 1024)
		{
			return true;
		}
		return false;
	}
	public boolean isAdFree()
	{
		// Ad-free only for one exact status value; 0 and every other number keep ads.
		return (getAppStatus()==661199);
	}
	public int getAppStatus()
	{
		EncryptedPreferences encryptedPreferences =
				new EncryptedPreferences(this, "my-preferences",
						"YOUR_PREFERENCES_SECRET_KEY",true);
		String appLicense = encryptedPreferences.getString("AppStatus");
		// A missing entry counts as 0; a non-numeric stored string makes Integer.valueOf throw
		// NumberFormatException.
		appLicense = (appLicense == null) ? "0" : encryptedPreferences.getString("AppStatus");
		return Integer.valueOf(appLicense);
	}
	public void setAppStatus(int status)
	{
		new EncryptedPreferences(this, "my-preferences", "YOUR_PREFERENCES_SECRET_KEY", true)
				.putString("AppStatus", String.valueOf(status));
	}
	public void loadCategoryAd()
	{
		// Does nothing when ad-free; otherwise the existing loader is reused and load is called on
		// it again.
		if (!isAdFree())
		{
			if (categoryAd == null)
			{
				categoryAd = new AdLoader(this, getString(R.string.facebook_category_page_ad_1), true, false);
			}
			categoryAd.load();
		}
	}
	public AdLoader getCategoryAd()
	{
		// A null result means ad-free, never loaded, or no ad received yet.
		if ((!isAdFree()) && (categoryAd != null) && (categoryAd.getAd() != null))
		{
			return categoryAd;
		}
		return null;
	}

	public void loadListAd1()
	{
		if (!isAdFree())
		{
			if (listAd1 == null)
			{
				listAd1 = new AdLoader(this, getString(R.string.facebook_list_page_ad_1), true, false);
			}
			listAd1.load();
		}
	}

	public AdLoader getListAd1()
	{
		if ((!isAdFree()) && (listAd1 != null) && (listAd1.getAd() != null))
		{
			return listAd1;
		}
		return null;
	}

	public void loadListAd2()
	{
		if (!isAdFree())
		{
			if (listAd2 == null)
			{
				listAd2 = new AdLoader(this, getString(R.string.facebook_list_page_ad_2), true, false);
			}
			listAd2.load();
		}
	}

	public AdLoader getListAd2()
	{
		if ((!isAdFree()) && (listAd2 != null) && (listAd2.getAd() != null))
		{
			return listAd2;
		}
		return null;
	}

	public void loadListAd3()
	{
		if (!isAdFree())
		{
			if (listAd3 == null)
			{
				listAd3 = new AdLoader(this, getString(R.string.facebook_list_page_ad_3), true, false);
			}
			listAd3.load();
		}
	}

	public AdLoader getListAd3()
	{
		if ((!isAdFree()) && (listAd3 != null) && (listAd3.getAd() != null))
		{
			return listAd3;
		}
		return null;
	}

	public void loadListAd4()
	{
		if (!isAdFree())
		{
			if (listAd4 == null)
			{
				listAd4 = new AdLoader(this, getString(R.string.facebook_list_page_ad_4), true, false);
			}
			listAd4.load();
		}
	}

	public AdLoader getListAd4()
	{
		if ((!isAdFree()) && (listAd4 != null) && (listAd4.getAd() != null))
		{
			return listAd4;
		}
		return null;
	}
}
