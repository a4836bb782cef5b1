import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Drives the program's windows as a user would. The tests run in target/work (see pom.xml), which
 * holds the Config folder they write.
 */
abstract class GuiTest
{
	static final File ROOT = new File(System.getProperty("project.root"));
	static final String WATER = "AM1\nwater\n\n"
		+ "O    0.000000  1    0.000000  1    0.000000  1     0   0   0\n"
		+ "H    0.956088  1    0.000000  1    0.000000  1     1   0   0\n"
		+ "H    0.956088  1  104.702047  1    0.000000  1     1   2   0\n";

	@BeforeEach
	void settings() throws Exception
	{
		write("Config/main.cfg", "babel\nlocal\n");
		write("Config/babel.cfg", ROOT + "/stubs/babel\nlocalhost\n");
		write("Config/mopac.cfg", "run_mopac7\ntrue\nlocalhost\n");
	}

	@AfterEach
	void closeAll() throws Exception
	{
		edt(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
	}

	static void write(String name, String text) throws Exception
	{
		File f = new File(name);
		f.getAbsoluteFile().getParentFile().mkdirs();
		Files.writeString(f.toPath(), text);
	}

	static String read(String name) throws Exception
	{
		return Files.readString(new File(name).toPath());
	}

	static void waitFor(BooleanSupplier done) throws Exception
	{
		long end = System.currentTimeMillis() + 60000;
		while (!done.getAsBoolean())
		{
			assertTrue(System.currentTimeMillis() < end, "timed out");
			Thread.sleep(100);
		}
	}

	static Window showing(String title)
	{
		for (Window w : Window.getWindows())
			if (w.isShowing() && (w instanceof Frame && ((Frame)w).getTitle().equals(title)
				|| w instanceof Dialog && ((Dialog)w).getTitle().equals(title)))
				return w;
		return null;
	}

	static Window window(String title) throws Exception
	{
		Window[] w = new Window[1];
		waitFor(() -> (w[0] = showing(title)) != null);
		return w[0];
	}

	/** Waits for the message dialog titled title, closes it and gives its lines. */
	static String message(String title) throws Exception
	{
		Window d = window(title);
		Object m = find(d, JOptionPane.class, p -> true).getMessage();
		edt(d::dispose);
		return m instanceof Object[] ? Arrays.toString((Object[])m) : String.valueOf(m);
	}

	/** Chooses a menu item of a new console frame, as ChemConsole builds it, and gives the window it opens. */
	static Window menu(String command, String title) throws Exception
	{
		click(item(new ChemConsoleFrame("Chemistry Console").getJMenuBar(), command));
		return window(title);
	}

	static JMenuItem item(MenuElement e, String command)
	{
		if (e instanceof JMenuItem && command.equals(((JMenuItem)e).getActionCommand()))
			return (JMenuItem)e;
		JMenuItem found = null;
		for (MenuElement s : e.getSubElements())
			if (found == null)
				found = item(s, command);
		return found;
	}

	static <T extends Component> T find(Container c, Class<T> type, Predicate<T> which)
	{
		T found = null;
		for (Component k : c.getComponents())
			if (found == null)
				found = type.isInstance(k) && which.test(type.cast(k)) ? type.cast(k)
					: k instanceof Container ? find((Container)k, type, which) : null;
		return found;
	}

	static JButton button(Container c, String text)
	{
		return find(c, JButton.class, b -> b.getText().trim().equals(text));
	}

	/** Clicks later on the event thread, so that a dialog the click opens does not block the test. */
	static void click(AbstractButton b)
	{
		SwingUtilities.invokeLater(b::doClick);
	}

	static void edt(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}

	/** The private widget or value name of a panel, as the user sees it. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object o, String name)
	{
		try
		{
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T)f.get(o);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** Waits for the file dialog that a click opened, picks file, relative to the working folder, and gives the dialog. */
	static FileDialog pick(String file) throws Exception
	{
		FileDialog[] fd = new FileDialog[1];
		waitFor(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w.isShowing() && w instanceof FileDialog && (fd[0] = (FileDialog)w) != null));
		edt(() -> {
			fd[0].setDirectory(new File(file).getAbsoluteFile().getParent() + "/");
			fd[0].setFile(new File(file).getName());
			fd[0].setVisible(false);
		});
		return fd[0];
	}
}
