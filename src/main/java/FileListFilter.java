import java.io.File;
import java.io.FilenameFilter;

/**
 * Lets a file dialog show only the names that end in "." and the given
 * extension. The description is not used; its caller gives null.
 */
public class FileListFilter implements FilenameFilter
{
	private String extension;
	
	public FileListFilter(String description, String extension)
	{
		this.extension = extension;
	}//end constructor
	
	public boolean accept(File dir, String name)
	{
		return name.endsWith("." + extension);
	}//end accept
}//end class
