import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing a tool window or the network terminal closes only that window.
 */
public class wCloser extends WindowAdapter
{
	public void windowClosing(WindowEvent e)
	{
		e.getWindow().dispose();
	}//end windowClosing
}//end class
