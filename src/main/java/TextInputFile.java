import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Reads a text file one line at a time. The next line is read ahead, so
 * eof() is true as soon as no line is left.
 */
public class TextInputFile
{
	private BufferedReader in;
	private String next;	//line readString gives next, null at end of file
	
	public TextInputFile(File f)
	{
		try
		{
			in = new BufferedReader(new FileReader(f));
			next = in.readLine();
		}//end try
		catch ( IOException e )
		{
			throw new UncheckedIOException(e);
		}//end catch
	}//end constructor
	
	/**
	* Gives the next line, or null when no line is left.
	**/
	public String readString()
	{
		String line = next;
		try
		{
			if ( line != null )
				next = in.readLine();
		}//end try
		catch ( IOException e )
		{
			throw new UncheckedIOException(e);
		}//end catch
		return line;
	}//end readString
	
	public boolean readBoolean()
	{
		return Boolean.parseBoolean(readString());
	}//end readBoolean
	
	public boolean eof()
	{
		return next == null;
	}//end eof
	
	public void close()
	{
		try
		{
			in.close();
		}//end try
		catch ( IOException e )
		{
			throw new UncheckedIOException(e);
		}//end catch
	}//end close
}//end class
