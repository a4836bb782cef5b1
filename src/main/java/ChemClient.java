import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;

/**
 * The client half of the network tools, used by BabelApp and MopacApp. A
 * request is the tool ("babel" or "mopac"), its argument line and its input
 * file; the server answers with each line its program prints, the exit
 * status, then the files the run made.
 */
public class ChemClient
{
	/**
	 * The port of the Babel/Mopac server.
	 */
	public static final int PORT = 5150;
	
	/**
	* Sends one request to server and prints the exchange into term, which
	* must have a newTerm open. The files that come back are written into
	* dir, or dropped when dir is null. Gives the program's exit status.
	**/
	public static int send(String server, String tool, String args, File infile, File dir, ChemMessage term) throws IOException
	{
		if ( server == null )
			throw new IOException("No server is chosen");
		term.netPrint("Sending to " + server + ": " + tool + " " + args + " (" + infile.getName() + ")\n");
		Socket s = new Socket(server, PORT);
		try
		{
			DataOutputStream out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
			DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
			out.writeUTF(tool);
			out.writeUTF(args);
			sendFile(out, infile);
			out.flush();
			while ( in.readBoolean() )
				term.netPrint(in.readUTF() + "\n");
			int status = in.readInt();
			term.netPrint("Exit status " + status + "\n");
			for ( int n = in.readInt(); n > 0; n-- )
				term.netPrint("Received " + receiveFile(in, dir) + "\n");
			return status;
		}//end try
		finally
		{
			s.close();
		}//end finally
	}//end send
	
	/**
	* Sends a file's name, without its folder, and its bytes.
	**/
	public static void sendFile(DataOutputStream out, File f) throws IOException
	{
		byte[] data = Files.readAllBytes(f.toPath());
		out.writeUTF(f.getName());
		out.writeInt(data.length);
		out.write(data);
	}//end sendFile
	
	/**
	* Reads a file that sendFile sent and writes it into dir under its own
	* name; with dir null it is read and dropped.
	**/
	public static File receiveFile(DataInputStream in, File dir) throws IOException
	{
		File f = new File(dir, new File(in.readUTF()).getName());
		byte[] data = new byte[in.readInt()];
		in.readFully(data);
		if ( dir != null )
			Files.write(f.toPath(), data);
		return f;
	}//end receiveFile
}//end class
