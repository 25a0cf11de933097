/*
 * Billing setup listener that asks the activity to query the pro version only when setup
 * succeeded.
 */
package midetix.com.filemanager;

import midetix.com.filemanager.billing.BillingSetupListener;

class PurchaseListener implements BillingSetupListener
{
	final FileExplorerTabActivity activity;

	PurchaseListener(FileExplorerTabActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSetupFinished(boolean success)
	{
		if (success)
		{
			activity.queryProVersion();
		}
	}
}
