/*
 * Opens the Configure window from a new console frame and checks what each tab saves under Config,
 * one value a line. The main tab writes the tool and the mode, and the next ChemConsole start
 * reads them back. Each tool tab writes its program first and its servers last, and it edits the
 * servers through ServerConfigPanel, so Save writes the edited list.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.io.File;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import org.junit.jupiter.api.Test;

class ConfigTest extends GuiTest
{
	static JTabbedPane configure() throws Exception
	{
		return find(menu("config", "Configure"), JTabbedPane.class, t -> true);
	}

	/** Adds the hosts, then removes the first host of a tab's server box. */
	static void editServers(Container tab, String... hosts) throws Exception
	{
		ServerConfigPanel servers = find(tab, ServerConfigPanel.class, p -> true);
		for (String host : hosts)
		{
			edt(() -> find(servers, JTextField.class, f -> true).setText(host));
			edt(button(servers, "Add")::doClick);
		}
		// Row 0 is the oldest host: localhost from the mopac.cfg written in settings, or hostA
		// when babel.cfg started with no servers.
		edt(() -> find(servers, JList.class, l -> true).setSelectedIndex(0));
		edt(button(servers, "Remove")::doClick);
	}

	@Test
	void mainTabSavesTheToolAndModeTheNextStartUses() throws Exception
	{
		Container main = (Container)configure().getComponentAt(0);
		edt(find(main, JRadioButton.class, b -> b.getText().equals("Mopac"))::doClick);
		edt(find(main, JRadioButton.class, b -> b.getText().equals("Network"))::doClick);
		edt(button(main, "Save")::doClick);
		// settings rewrites main.cfg before each test, so this saved choice does not carry into
		// other tests.
		assertEquals("mopac\nnetwork\n", read("Config/main.cfg"));

		ChemConsole.main(new String[0]);
		assertNotNull(find(ChemConsole.window, MopacPanel.class, p -> p.getMode().equals("network")));
	}

	@Test
	void babelTabBrowsesAndSavesTheProgramAndServers() throws Exception
	{
		new File("Config/babel.cfg").delete();
		Container tab = (Container)configure().getComponentAt(1);
		// With babel.cfg deleted, opening the tab writes a default file that holds only the
		// program name babel and no servers.
		assertEquals("babel\n", read("Config/babel.cfg"));

		click(button(tab, "Browse"));
		pick("Config");
		// Picking a folder instead of a file is refused with a File Error dialog.
		assertTrue(message("File Error").contains("Config doesn't exist"));
		write("mybabel", "");
		click(button(tab, "Browse"));
		pick("mybabel");
		editServers(tab, "hostA", "hostB");
		edt(button(tab, "Save")::doClick);
		// hostA was added first and then removed as row 0, so hostB alone follows the browsed
		// absolute path.
		assertEquals(new File("mybabel").getAbsolutePath() + "\nhostB\n", read("Config/babel.cfg"));
		edt(() -> find(tab, JTextField.class, f -> true).setText("typedbabel"));
		edt(button(tab, "Save")::doClick);
		assertEquals("typedbabel\nhostB\n", read("Config/babel.cfg"));
	}

	@Test
	void mopacTabSavesRemoveExtAndServers() throws Exception
	{
		Container tab = (Container)configure().getComponentAt(2);
		JTextField program = find(tab, JTextField.class, f -> true);
		assertEquals("run_mopac7", program.getText());
		edt(() -> program.setText("typedmopac"));
		edt(find(tab, JCheckBox.class, b -> b.getText().equals("Remove Ext"))::doClick);
		editServers(tab, "hostA");
		edt(button(tab, "Save")::doClick);
		// The second line is Remove Ext, true in settings and unticked here; localhost was row 0
		// and was removed, which leaves hostA.
		assertEquals("typedmopac\nfalse\nhostA\n", read("Config/mopac.cfg"));
	}

	@Test
	void gaussianTabOpens() throws Exception
	{
		JTabbedPane tabs = configure();
		edt(() -> tabs.setSelectedIndex(3));
		// A tab only counts as showing once it is selected, so the check needs the
		// setSelectedIndex call first.
		assertTrue(tabs.getComponentAt(3) instanceof GaussConfigPanel && tabs.getComponentAt(3).isShowing());
	}
}
