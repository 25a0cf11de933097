/*
 * Billing setup listener: once setup succeeds, it asks the application's billing helper whether
 * the pro product is owned and, if so, stores status 661199 on the application. A failed setup
 * changes nothing.
 */
package midetix.com.filemanager;

import midetix.com.filemanager.billing.BillingSetupListener;

class BillingSetupCallback implements BillingSetupListener
{
	final FileExplorerTabActivity activity;

	BillingSetupCallback(FileExplorerTabActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSetupFinished(boolean success)
	{
		FileManagerApplication app = (FileManagerApplication) activity.getApplication();
		// restore a purchase made before
		if (success && app.billingHelper.isOwned("fnzstudiosfilemanagerpro"))
		{
			app.setAppStatus(661199);
		}
	}
}
