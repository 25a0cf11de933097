/*
 * Declares a back-press hook; FileListFragment implements it by moving up one folder and reporting
 * whether it moved.
 */
package midetix.com.filemanager;

public interface BackHandler
{
	boolean canGoBack();
}
