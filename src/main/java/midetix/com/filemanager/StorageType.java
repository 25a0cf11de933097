/*
 * Storage choices: every volume, or the first or second card.
 */
package midetix.com.filemanager;

public enum StorageType
{
	ALL,
   SDCARD0,
   SDCARD1
}
