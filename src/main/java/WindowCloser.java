import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the console window ends the program, as File > Exit does.
 */
public class WindowCloser extends WindowAdapter
{
	public void windowClosing(WindowEvent e)
	{
		System.exit(0);
	}//end windowClosing
}//end class
