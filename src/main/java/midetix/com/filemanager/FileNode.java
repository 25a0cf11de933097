/*
 * Wraps a File so that a list adapter shows only its name, through toString.
 */
package midetix.com.filemanager;

import java.io.File;

public class FileNode
{
	final File file;

	FileNode(File file)
	{
		this.file = file;
	}

	@Override
	public String toString()
	{
		return file.getName();
	}
}
