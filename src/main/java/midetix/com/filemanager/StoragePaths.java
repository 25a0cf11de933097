/*
 * Mutable static storage path strings; storageRoots takes the values of sdcard0 and extSdCard when
 * the class loads, so reassigning those fields later does not change the array.
 */
package midetix.com.filemanager;

public class StoragePaths
{
	public static String sdcard0 = "/storage/sdcard0";
	public static String sdcard1 = "/storage/sdcard1";
	public static String extSdCard = "/storage/extSdCard";
	public static String[] storageRoots = {sdcard0, extSdCard};
	public static String emulated;
	public static String extSdCardAlt;
}
