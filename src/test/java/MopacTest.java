/*
 * Drives the Mopac Tool window: it adds jobs through the file dialog, runs them with the
 * configured mopac program, stops them, edits a data file and saves or loads a job pool. MopacApp
 * discards the program's output, so a run is judged by the .OUT files it leaves and by Start being
 * enabled again. The stop test points mopac.cfg at a shell script that only sleeps, so each job
 * stays running until it is stopped.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.FileDialog;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.ListModel;
import org.junit.jupiter.api.Test;

class MopacTest extends GuiTest
{
	static MopacPanel mopac() throws Exception
	{
		write("water.dat", WATER);
		write("water2.dat", WATER.replace("water", "water two"));
		return find(menu("mopac", "Mopac Tool"), MopacPanel.class, p -> true);
	}

	static void add(MopacPanel panel, String file) throws Exception
	{
		click(button(panel, "Add"));
		pick(file);
		// An empty task on the event thread returns only after the Add click handler has resumed,
		// once the dialog was hidden, and has updated the list.
		edt(() -> {});
	}

	static List<String> jobs(MopacPanel panel)
	{
		ListModel model = ((JList)field(panel, "list")).getModel();
		List<String> jobs = new ArrayList<>();
		for (int i = 0; i < model.getSize(); i++)
			jobs.add((String)model.getElementAt(i));
		return jobs;
	}

	static boolean done(String out)
	{
		try
		{
			// Until the program writes the file, read throws and the check counts as not done, so
			// waitFor keeps polling.
			return read(out).contains("FINAL HEAT OF FORMATION");
		}
		catch (Exception e)
		{
			return false;
		}
	}

	@Test
	void addRemoveAndSelectJobs() throws Exception
	{
		MopacPanel panel = mopac();
		click(button(panel, "Add"));
		FileDialog fd = pick("water.dat");
		// The dialog's filter passes only names that end in .dat.
		assertTrue(fd.getFilenameFilter().accept(null, "x.dat"));
		assertFalse(fd.getFilenameFilter().accept(null, "x.xyz"));
		add(panel, "water2.dat");
		// Remove Ext is true in the mopac.cfg written by settings, so the jobs show without .dat.
		assertEquals(List.of("water", "water2"), jobs(panel));
		edt(button(panel, "Remove")::doClick);
		assertEquals(List.of("water2"), jobs(panel));
		add(panel, "water.dat");
		edt(button(panel, "Select All")::doClick);
		assertEquals(2, ((JList)field(panel, "list")).getSelectedIndices().length);
		edt(button(panel, "Remove All")::doClick);
		assertEquals(List.of(), jobs(panel));
		write("other/water3.dat", WATER);
		add(panel, "other/water3.dat");
		// A job outside the working folder is listed by its absolute path, still without the
		// extension.
		assertEquals(List.of(new File("other/water3").getAbsolutePath()), jobs(panel));
	}

	@Test
	void startRunsTheSelectedJobs() throws Exception
	{
		new File("water.OUT").delete();
		new File("water2.OUT").delete();
		MopacPanel panel = mopac();
		add(panel, "water.dat");
		add(panel, "water2.dat");
		edt(button(panel, "Select All")::doClick);
		click(button(panel, "Start"));
		// MopacApp calls setActive(false) before the first job and setActive(true) after the last,
		// so Start being enabled again means both jobs have ended.
		waitFor(() -> done("water.OUT") && done("water2.OUT") && button(panel, "Start").isEnabled());
		assertTrue(read("water2.OUT").contains("water two"));
	}

	@Test
	void statusStopAndStopAll() throws Exception
	{
		write("slow", "#!/bin/sh\nsleep 300\n");
		new File("slow").setExecutable(true);
		// No server line is written, because a local run needs only the program.
		write("Config/mopac.cfg", new File("slow").getAbsolutePath() + "\ntrue\n");
		MopacPanel panel = mopac();
		add(panel, "water.dat");
		add(panel, "water2.dat");
		edt(button(panel, "Select All")::doClick);
		JButton start = button(panel, "Start");
		click(start);
		waitFor(() -> !start.isEnabled());
		click(button(panel, "Status"));
		// water is job 0 of 2, so getStatus counts 2 - 0 - 1 = 1 more to run.
		assertEquals("[Job water is running; 1 more to run.]", message("Status"));
		click(button(panel, "Stop"));
		// Stop destroys the shell and its sleep child, and the job loop then starts water2 on its
		// own thread, so the test polls until the running job has moved on.
		waitFor(() -> ((MopacApp)field(panel, "ma")).getStatus().contains("water2"));
		click(button(panel, "Status"));
		assertEquals("[Job water2 is running; 0 more to run.]", message("Status"));
		click(button(panel, "Stop All"));
		waitFor(start::isEnabled);
		click(button(panel, "Status"));
		// Stop All also sets the flag the job loop checks, so no further job starts and Status
		// reports that none are running.
		assertEquals("[There are no Jobs Runing!]", message("Status"));
	}

	@Test
	void editSavesTheDataFile() throws Exception
	{
		MopacPanel panel = mopac();
		add(panel, "water.dat");
		click(button(panel, "Edit"));
		JTextArea text = find(window("Mopac Data"), JTextArea.class, t -> true);
		assertEquals(WATER, text.getText());
		edt(() -> text.setText(WATER.replace("AM1", "PM3")));
		edt(button(window("Mopac Data"), "Save")::doClick);
		assertTrue(read("water.dat").startsWith("PM3\n"));
	}

	@Test
	void jobPoolSavesAndLoadsBack() throws Exception
	{
		if (new File("JobPool").exists())
			try (var paths = Files.walk(Path.of("JobPool")))
			{
				// Reverse order deletes each file before its folder, because a folder must be
				// empty before it can be deleted.
				paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		MopacPanel panel = mopac();
		add(panel, "water.dat");
		add(panel, "water2.dat");
		click(button(panel, "Save Job Pool"));
		pick("pool1");
		edt(() -> {});
		// The pool is saved under JobPool/mpool, with .mjp added to the name that was picked.
		assertTrue(new File("JobPool/mpool/pool1.mjp").isFile());
		edt(button(panel, "Remove All")::doClick);
		click(button(panel, "Load Job Pool"));
		pick("pool1.mjp");
		edt(() -> {});
		assertEquals(List.of("water", "water2"), jobs(panel));

		click(button(panel, "Load Job Pool"));
		pick("nope.mjp");
		// A pool file that does not exist gives an error dialog instead of a load.
		assertEquals("[The file you specified doesn't exist]", message("Pool File Error"));
	}
}
