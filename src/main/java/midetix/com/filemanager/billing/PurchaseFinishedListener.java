/*
 * Callback told whether a purchase flow ended with the product bought.
 */
package midetix.com.filemanager.billing;

public interface PurchaseFinishedListener
{
	void onPurchaseFinished(boolean success);
}
