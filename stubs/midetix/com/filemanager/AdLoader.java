// Stand-in for the ad network: it fetches nothing; load() marks a placeholder ad for its placement as loaded.
package midetix.com.filemanager;

import android.content.Context;

public class AdLoader
{
	final String placementId;
	private String ad;

	public AdLoader(Context context, String placementId, boolean firstOption, boolean secondOption)
	{
		this.placementId = placementId;
	}

	public void load()
	{
		ad = "placeholder ad for " + placementId;
	}

	public String getAd()
	{
		return ad;
	}
}
