import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;

/**
 * Writes a text file one value a line, in the form TextInputFile reads back.
 */
public class TextOutputFile
{
	private PrintWriter out;
	
	public TextOutputFile(File f)
	{
		try
		{
			out = new PrintWriter(new FileWriter(f));
		}//end try
		catch ( IOException e )
		{
			throw new UncheckedIOException(e);
		}//end catch
	}//end constructor
	
	public void println(String s)
	{
		out.println(s);
	}//end println
	
	public void println(boolean b)
	{
		out.println(b);
	}//end println
	
	public void close()
	{
		out.close();
	}//end close
}//end class
