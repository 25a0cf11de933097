// Stand-in for Google Play billing: it reaches no store and answers unpaid;
// only a test's own call to setPaid makes a sku paid on this helper.
package midetix.com.filemanager.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class BillingHelper
{
	final String key;
	private boolean setUp;
	private final Set<String> paidSkus = new HashSet<String>();

	public BillingHelper(Context context, String key)
	{
		this.key = key;
	}

	public void startSetup(BillingSetupListener listener)
	{
		if (setUp)
			throw new IllegalStateException("IAB helper is already set up.");
		setUp = true;
		// Calls back at once with true; Play billing answers only after connecting.
		listener.onSetupFinished(true);
	}

	public void setPaid(String sku)
	{
		paidSkus.add(sku);
	}

	public boolean isOwned(String sku)
	{
		return paidSkus.contains(sku);
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			PurchaseFinishedListener listener, String payload) throws BillingException
	{
		if (!setUp)
			throw new BillingException("IAB helper is not set up.");
		listener.onPurchaseFinished(paidSkus.contains(sku));
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		// no store screen is ever opened
		return false;
	}
}
