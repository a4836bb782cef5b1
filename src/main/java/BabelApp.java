import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Runs one conversion for a BabelPanel: with the panel's babel program
 * here, or on the server chosen in network mode. Locally what the program
 * printed is shown in a message, as an error when it ended badly.
 */
public class BabelApp extends Thread
{
	private BabelPanel panel;
	private ChemMessage message;
	
	public BabelApp(BabelPanel p)
	{
		panel = p;
		message = new ChemMessage(p);
	}//end constructor
	
	public void run()
	{
		try
		{
			if ( panel.getMode().equals("network") )
				runServer();
			else
				runLocal();
		}//end try
		catch ( Exception e )
		{
			message.errPrint("Babel could not run: " + e, "Babel Error");
		}//end catch
	}//end run
	
	/**
	* The argument line, with the file names as the program is to see them.
	**/
	private String args(String in, String out)
	{
		String line = "";
		if ( panel.getAdh() != null )
			line += panel.getAdh() + " ";
		if ( panel.getRn() != null )
			line += panel.getRn() + " ";
		return line + "-i" + panel.getIntype() + " " + in + " " + panel.getKeyw1()
			+ " -o" + panel.getOuttype() + " " + out + " " + panel.getKeyw2();
	}//end args
	
	private void runLocal() throws Exception
	{
		String line = panel.getCommand() + " " + args(panel.getInfile(), panel.getOutfile());
		Process p = new ProcessBuilder(line.trim().split("\\s+")).redirectErrorStream(true).start();
		BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
		Vector lines = new Vector();
		for ( String l = r.readLine(); l != null; l = r.readLine() )
			lines.addElement(l);
		int status = p.waitFor();
		lines.addElement("Babel ended with status " + status);
		String[] msg = (String[])lines.toArray(new String[0]);
		if ( status != 0 )
			message.errPrint(msg, "Babel Error");
		else
			message.msgPrint(msg, "Babel");
	}//end runLocal
	
	/**
	* Sends the input file to the server; with Retrieve ticked the converted
	* file comes back to the output name.
	**/
	private void runServer() throws Exception
	{
		File in = new File(panel.getInfile());
		File out = new File(panel.getOutfile()).getAbsoluteFile();
		message.newTerm("Network Progress");
		int status = ChemClient.send(panel.getServer(), "babel", args(in.getName(), out.getName()), in,
			panel.isRetrieve() ? out.getParentFile() : null, message);
		if ( status != 0 )
			message.errPrint("The server's babel ended with status " + status, "Babel Error");
	}//end runServer
}//end class
