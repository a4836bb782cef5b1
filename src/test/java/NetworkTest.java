/*
 * Drives the app's Network Babel and Network Mopac panels against a ChemServer started as a child
 * process. It checks that converted or computed files come back and that the progress terminal
 * logs the exchange. A third test checks the errors shown when no server is listening or none is
 * chosen. Each server test destroys and reaps the process in finally, so a failed assertion does
 * not leave it running and holding the port for the next test.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import javax.swing.JCheckBox;
import javax.swing.JTextArea;
import org.junit.jupiter.api.Test;

class NetworkTest extends GuiTest
{
	/** Starts the server stand-in the README's way and waits until it listens. */
	static Process server() throws Exception
	{
		File log = new File("server.log");
		// Removes any old log so the wait below passes only once this run's server has written
		// output.
		log.delete();
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", "target/classes", "stubs/ChemServer.java")
			.directory(ROOT).redirectErrorStream(true).redirectOutput(log).start();
		waitFor(() -> log.length() > 0);
		// Any output ends the wait, so this confirms it was the listening line and not a startup
		// error.
		assertTrue(read("server.log").contains("listening"));
		return p;
	}

	static String terminal() throws Exception
	{
		// Reads the first text area found in the progress window.
		return find(window("Network Progress"), JTextArea.class, t -> true).getText();
	}

	@Test
	void networkBabelConvertsOnTheServerAndRetrieves() throws Exception
	{
		Process server = server();
		try
		{
			write("water.xyz", BabelTest.XYZ);
			// Clears the old output so the wait below sees only a freshly retrieved file.
			new File("water.pdb").delete();
			BabelPanel panel = find(menu("nbabel", "Network Babel Tool"), BabelPanel.class, p -> true);
			edt(find(panel, JCheckBox.class, b -> b.getText().equals("Retrieve"))::doClick);
			BabelTest.fill(panel, "tf1", "55", "tf2", "44", "tf3", "water.xyz", "tf4", "water.pdb");
			click(button(panel, "OK"));
			waitFor(() -> new File("water.pdb").isFile());
			assertTrue(read("water.pdb").contains("HOH"));
			String term = terminal();
			assertTrue(term.contains("Sending to localhost: babel -i55 water.xyz") && term.contains("1 molecule converted"), term);
		}
		finally
		{
			server.destroy();
			server.waitFor();
		}
	}

	@Test
	void networkMopacRunsTheJobsOnTheServer() throws Exception
	{
		Process server = server();
		try
		{
			new File("water.OUT").delete();
			new File("other/water2.OUT").delete();
			write("water.dat", WATER);
			write("other/water2.dat", WATER);
			MopacPanel panel = find(menu("nmopac", "Network Mopac Tool"), MopacPanel.class, p -> true);
			MopacTest.add(panel, "water.dat");
			MopacTest.add(panel, "other/water2.dat");
			edt(button(panel, "Select All")::doClick);
			click(button(panel, "Start"));
			// Start being enabled again also requires the whole batch to have finished, not just
			// the output files to exist.
			waitFor(() -> MopacTest.done("water.OUT") && MopacTest.done("other/water2.OUT") && button(panel, "Start").isEnabled());
			assertTrue(terminal().contains("mopac water2 (water2.dat)"), terminal());
		}
		finally
		{
			server.destroy();
			server.waitFor();
		}
	}

	@Test
	void noServerOrNoHostIsReported() throws Exception
	{
		write("water.xyz", BabelTest.XYZ);
		BabelPanel babel = find(menu("nbabel", "Network Babel Tool"), BabelPanel.class, p -> true);
		BabelTest.fill(babel, "tf1", "55", "tf2", "44", "tf3", "water.xyz", "tf4", "water.pdb");
		click(button(babel, "OK"));
		// No server is started in this test, so the connection fails.
		assertTrue(message("Babel Error").contains("Connection refused"));

		write("Config/mopac.cfg", "run_mopac7\ntrue\n");
		write("water.dat", WATER);
		MopacPanel mopac = find(menu("nmopac", "Network Mopac Tool"), MopacPanel.class, p -> true);
		MopacTest.add(mopac, "water.dat");
		click(button(mopac, "Start"));
		assertTrue(message("Mopac Error").contains("No server is chosen"));
	}
}
