/*
 * Checked exception with a message, raised by billing calls that fail.
 */
package midetix.com.filemanager.billing;

public class BillingException extends Exception
{
	public BillingException(String message)
	{
		super(message);
	}
}
