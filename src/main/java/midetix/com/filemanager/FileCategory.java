/*
 * Categories a file can be grouped under, including All, Custom, Other and Favorite.
 */
package midetix.com.filemanager;

public enum FileCategory
{
	All,
   Music,
   Video,
   Picture,
   Theme,
   Doc,
   Zip,
   Apk,
   Custom,
   Other,
   Favorite
}
