/*
 * Callback told whether billing setup succeeded.
 */
package midetix.com.filemanager.billing;

public interface BillingSetupListener
{
	void onSetupFinished(boolean success);
}
