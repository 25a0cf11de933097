/*
 * Holds a size and a date value tied to the FileNode it describes.
 */
package midetix.com.filemanager;

public class FileInfo
{
	public long size;
	public long date;
	final FileNode owner;

	public FileInfo(FileNode fileNode)
	{
		owner = fileNode;
	}
}
