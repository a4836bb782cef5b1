/*
 * Starts the console from main.cfg and opens each menu item, checking the window each one opens.
 * Exit and closing the console end the whole JVM, so those cases run in a child java process with
 * a chosen working folder and the test's class path, and the test checks its exit status and
 * output. Tool windows close alone and leave the others open.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

class ConsoleTest extends GuiTest
{
	/** Run in a JVM of its own by the exit tests: starts the console, then Exit or closes the window. */
	public static void main(String[] args) throws Exception
	{
		// The first argument picks how the console ends: "exit" clicks the menu item, and anything
		// else sends the closing event to the console window.
		ChemConsole.main(args);
		if (args[0].equals("exit"))
			click(item(ChemConsole.window.getJMenuBar(), "exit"));
		else
			edt(() -> ChemConsole.window.dispatchEvent(new WindowEvent(ChemConsole.window, WindowEvent.WINDOW_CLOSING)));
	}

	static Process java(File dir, String... args) throws Exception
	{
		// Four slots hold the java launcher, the project.root setting GuiTest reads, and the -cp
		// flag with its class path; the given arguments follow, so "ConsoleTest", "exit" makes
		// six.
		String[] cmd = new String[args.length + 4];
		cmd[0] = System.getProperty("java.home") + "/bin/java";
		cmd[1] = "-Dproject.root=" + ROOT;
		cmd[2] = "-cp";
		cmd[3] = System.getProperty("java.class.path");
		System.arraycopy(args, 0, cmd, 4, args.length);
		return new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
	}

	@Test
	void startShowsTheToolOfMainCfg() throws Exception
	{
		write("Config/main.cfg", "mopac\nlocal\n");
		ChemConsole.main(new String[0]);
		assertNotNull(find(window("Chemistry Console"), MopacPanel.class, p -> true));

		write("Config/main.cfg", "other\nnetwork\n");
		ChemConsole.main(new String[0]);
		// A tool name other than mopac opens the Babel panel, and here that panel reports local
		// mode.
		assertNotNull(find(ChemConsole.window, BabelPanel.class, p -> p.getMode().equals("local")));
	}

	@Test
	void startWithoutMainCfgExits() throws Exception
	{
		File empty = Files.createTempDirectory("nocfg").toFile();
		// The empty temporary folder has no Config folder, so main.cfg cannot be found.
		Process p = java(empty, "ChemConsole");
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(1, p.exitValue());
		assertTrue(new String(p.getInputStream().readAllBytes()).contains("Can't find main config file \"main.cfg\""));
	}

	@Test
	void exitAndClosingTheConsoleEndTheProgram() throws Exception
	{
		for (String how : new String[] {"exit", "close"})
		{
			Process p = java(new File("."), "ConsoleTest", how);
			boolean ended = p.waitFor(60, TimeUnit.SECONDS);
			// This kills a child that did not end in time and does nothing to one that has already
			// ended, so exitValue can then be read.
			p.destroyForcibly();
			assertTrue(ended, how);
			assertEquals(0, p.exitValue(), how);
		}
	}

	@Test
	void toolsMenuOpensToolWindowsThatCloseAlone() throws Exception
	{
		Window babel = menu("babel", "Babel Tool");
		assertNull(find(babel, NetworkPanel.class, p -> true));
		assertNotNull(find(menu("mopac", "Mopac Tool"), MopacPanel.class, p -> true));
		assertNotNull(find(menu("nbabel", "Network Babel Tool"), NetworkPanel.class, p -> true));
		assertNotNull(find(menu("nmopac", "Network Mopac Tool"), NetworkPanel.class, p -> true));

		// Closing one tool window disposes only that window; the Mopac Tool window stays showing.
		edt(() -> babel.dispatchEvent(new WindowEvent(babel, WindowEvent.WINDOW_CLOSING)));
		assertFalse(babel.isShowing());
		assertNotNull(showing("Mopac Tool"));
	}

	@Test
	void configureOpensTheConfigWindow() throws Exception
	{
		assertNotNull(find(menu("config", "Configure"), ConfigPanel.class, p -> true));
	}

	@Test
	void aboutShowsItsMessage() throws Exception
	{
		menu("about", "About");
		assertTrue(message("About").contains("ChemConsole v0.1"));
	}
}
