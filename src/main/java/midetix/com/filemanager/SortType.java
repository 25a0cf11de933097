/*
 * Four sort keys for a file list: name, size, date and type.
 */
package midetix.com.filemanager;

public enum SortType
{
	name,
	size,
	date,
	type
}
