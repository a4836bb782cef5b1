/*
 * Stand-in for the Babel/Mopac server, which is not in this repository and which no registry
 * serves. It speaks ChemClient's protocol on ChemClient.PORT, one connection at a time: it takes
 * the tool ("babel" or "mopac"), the argument line and the input file, runs its own babel
 * (stubs/babel) or mopac (run_mopac7) program with that line in a new folder, sends back each
 * line the program prints and its exit status, then the files the run made.
 * Start it from the repo root after the build: java -cp target/classes stubs/ChemServer.java
 */
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

public class ChemServer
{
	public static void main(String[] args) throws Exception
	{
		String babel = new File("stubs/babel").getAbsolutePath();
		ServerSocket ss = new ServerSocket(ChemClient.PORT);
		System.out.println("ChemServer listening on port " + ChemClient.PORT);
		while ( true )
		{
			try ( Socket s = ss.accept() )
			{
				DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
				DataOutputStream out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
				String tool = in.readUTF();
				String line = (tool.equals("babel") ? babel : "run_mopac7") + " " + in.readUTF();
				File dir = Files.createTempDirectory("chemserver").toFile();
				File input = ChemClient.receiveFile(in, dir);
				System.out.println(tool + " request: " + line);
				Process p = new ProcessBuilder(line.trim().split("\\s+")).directory(dir).redirectErrorStream(true).start();
				BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
				for ( String l = r.readLine(); l != null; l = r.readLine() )
				{
					out.writeBoolean(true);
					out.writeUTF(l);
				}//end for
				out.writeBoolean(false);
				out.writeInt(p.waitFor());
				File[] made = dir.listFiles(f -> !f.equals(input));
				out.writeInt(made.length);
				for ( File f : made )
					ChemClient.sendFile(out, f);
				out.flush();
			}//end try
			catch ( Exception e )
			{
				System.out.println("request failed: " + e);
			}//end catch
		}//end while
	}//end main
}//end class
