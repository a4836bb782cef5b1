/*
 * Drives the Babel Tool window through its private widgets, reached by field name, and checks both
 * the files the configured babel program writes and the dialogs BabelApp shows. The conversion
 * runs on a thread of its own, so each run waits for its result dialog before the output file is
 * read. The form checks cover the missing-value and unknown-type errors and the Clear button.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTextField;
import org.junit.jupiter.api.Test;

class BabelTest extends GuiTest
{
	static final String XYZ = "3\nwater\nO 0.000 0.000 0.117\nH 0.000 0.757 -0.467\nH 0.000 -0.757 -0.467\n";

	/** Types each value into the text field named before it, e.g. "tf4", "water.dat". */
	static void fill(BabelPanel panel, String... pairs) throws Exception
	{
		// Names and values alternate, so an odd count fails at pairs[i + 1] with an index error.
		for (int i = 0; i < pairs.length; i += 2)
		{
			JTextField tf = field(panel, pairs[i]);
			String v = pairs[i + 1];
			edt(() -> tf.setText(v));
		}
	}

	static String text(BabelPanel panel, String name)
	{
		return ((JTextField)field(panel, name)).getText();
	}

	@Test
	void okConvertsXyzToMopacCartesianWithKeywords() throws Exception
	{
		write("water.xyz", XYZ);
		BabelPanel panel = find(menu("babel", "Babel Tool"), BabelPanel.class, p -> true);
		// Choosing a list row fills the type field with its number: row 54 shows as 55 and row 39
		// as 40, as the two assertions check.
		edt(() -> ((JList)field(panel, "listi")).setSelectedIndex(54));
		edt(() -> ((JList)field(panel, "listo")).setSelectedIndex(39));
		assertEquals("55", text(panel, "tf1"));
		assertEquals("40", text(panel, "tf2"));
		click(button(panel, "Browse"));
		pick("water.xyz");
		fill(panel, "tf4", "water.dat", "tf6", "AM1 XYZ");
		click(button(panel, "OK"));
		// The Babel dialog appears only after the program has ended with status 0, so water.dat is
		// complete by now; the keywords typed into tf6 must open the output file.
		assertTrue(message("Babel").contains("1 molecule converted"));
		assertTrue(read("water.dat").startsWith("AM1 XYZ\n"));
	}

	@Test
	void addHAddsTheMissingHydrogens() throws Exception
	{
		write("oxygen.pdb", "HETATM    1  O   HOH     1       0.000   0.000   0.000  1.00  0.00           O\nEND\n");
		BabelPanel panel = find(menu("babel", "Babel Tool"), BabelPanel.class, p -> true);
		fill(panel, "tf1", "41", "tf2", "56", "tf3", "oxygen.pdb", "tf4", "h2o.xyz");
		edt(((AbstractButton)field(panel, "rb1"))::doClick);
		click(button(panel, "OK"));
		// The dialog's text is not checked, but waiting for it makes sure the run has ended before
		// h2o.xyz is read; an XYZ file opens with its atom count, here 3.
		message("Babel");
		assertTrue(read("h2o.xyz").startsWith("3\n"));
	}

	@Test
	void missingValuesAndUnknownTypesAreReported() throws Exception
	{
		write("water.xyz", XYZ);
		BabelPanel panel = find(menu("babel", "Babel Tool"), BabelPanel.class, p -> true);
		fill(panel, "tf1", "55", "tf2", "40", "tf3", "water.xyz");
		click(button(panel, "OK"));
		assertTrue(message("Input Error").contains("required values"));

		fill(panel, "tf1", "6", "tf4", "water.dat");
		click(button(panel, "OK"));
		assertTrue(message("Babel Error").contains("input type \"6\" has no Open Babel format"));
	}

	@Test
	void clearEmptiesTheForm() throws Exception
	{
		BabelPanel panel = find(menu("babel", "Babel Tool"), BabelPanel.class, p -> true);
		fill(panel, "tf1", "55", "tf4", "water.dat", "tf7", "5");
		AbstractButton renumber = field(panel, "chk1");
		edt(renumber::doClick);
		// Ticking chk1 with 5 in tf7 makes getRn give the renumber option that args puts into the
		// command line.
		assertEquals("-renum 5", panel.getRn());
		edt(button(panel, "Clear")::doClick);
		assertEquals("", text(panel, "tf1") + text(panel, "tf4") + text(panel, "tf7"));
		assertFalse(renumber.isSelected());
	}
}
