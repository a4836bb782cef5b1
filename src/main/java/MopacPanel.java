/*
 * Builds a Swing panel that manages a pool of Mopac data-file jobs. It shows a list of job names,
 * buttons to add, remove, select, start, stop and edit them, and load and save of the whole pool
 * as a serialized Vector. The constructor lays out the widgets, reads Config/mopac.cfg, then makes
 * sure the JobPool/mpool directory exists. Every button goes through actionPerformed, and list
 * selection changes refresh selValues and last, which remJob, editFile and getJobs read. Start
 * passes the panel itself to a new MopacApp, and the public getters expose the mode, command,
 * selected jobs and server.
 */
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

public class MopacPanel extends JPanel implements ActionListener,
						  java.io.Serializable,
						  ListSelectionListener {

	/**
	 * Compared against "network" and "local"; any other value gets neither the network panel nor a
	 * status report.
	 */
	private String Mode;
	private String command;

	/**
	 * Relative to the working directory; saved pools are written here and loaded pool names are
	 * resolved against it.
	 */
	private File Pool = new File("JobPool/mpool");
	private static File cfile = new File("Config/mopac.cfg");
	private File datafile;

	private JList list;
	/**
	 * Number of entries in selValues from the latest selection event; it bounds the loops over
	 * selValues.
	 */
	private int last;
	private Object[] selValues;
	private Vector listdata = new Vector();
	private String[] jobs;
	private Vector ServerList;

	private JButton addb, remb, remab, startb, stopb, statb,
		stopab, edit, loadj, savej, selb;

	private FileDialog fd;
	private Frame tmpf = new Frame("");

	private ChemMessage m = new ChemMessage(this);

	private MopacApp ma;
	private NetworkPanel np;
	private DataFileEditorPanel ed;

	/**
	 * When true, list entries are file names without their last four characters, and editFile
	 * appends ".dat" again; stays true if no config file exists.
	 */
	private boolean REM_EXT = true;
	/**
	 * Set by setActive; getStatus asks ma for status only while this is false.
	 */
	private boolean st = true;

	public MopacPanel() {
		this("local");
	}

	public MopacPanel(String mode) {
		this.Mode = mode;
		//Constructor
		setLayout( new BorderLayout() );
		setBorder(new SoftBevelBorder(BevelBorder.RAISED));

		// The network panel must exist before upDate hands it the server list.
		if (Mode.equals("network")) {
			np = new NetworkPanel();
			add(np, "South");
		}

		Font f = new Font("TimesRoman", Font.ITALIC, 14);
		JLabel l = new JLabel("Mopac", SwingConstants.CENTER);
		l.setFont(f);
		add(l,"North");

		JPanel listPanel = new JPanel();
		listPanel.setLayout(new BorderLayout());
		TitledBorder tb = new TitledBorder("Mopac Job Pool");
		tb.setTitlePosition(TitledBorder.TOP);
		tb.setTitleJustification(TitledBorder.CENTER);
		listPanel.setBorder(tb);

		//Job Pool
		DefaultListModel jpmodel = new DefaultListModel();
		list = new JList(jpmodel);
		list.addListSelectionListener(this);
		JScrollPane scroller = new JScrollPane(list);
		listPanel.add(scroller,"Center");

		//Selection & Status Buttons
		JPanel bottomPanel = new JPanel();
		bottomPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 10));

		selb = new JButton("Select All");
		selb.addActionListener(this);
		bottomPanel.add(selb);

		statb = new JButton("  Status  ");
		statb.addActionListener(this);
		bottomPanel.add(statb);

		listPanel.add(bottomPanel,"South");

		add(listPanel,"Center");

		JPanel controlPanel = new JPanel();
		controlPanel.setLayout(new GridLayout(5,1));
		TitledBorder ctb = new TitledBorder("Job Control");
		ctb.setTitlePosition(TitledBorder.TOP);
		ctb.setTitleJustification(TitledBorder.CENTER);
		controlPanel.setBorder(ctb);

		JPanel addsubPanel = new JPanel();
		addsubPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
		addb = new JButton("   Add    ");
		addb.addActionListener(this);
		addsubPanel.add(addb);
		remb = new JButton("  Remove  ");
		remb.addActionListener(this);
		addsubPanel.add(remb);
		remab = new JButton("Remove All");
		remab.addActionListener(this);
		addsubPanel.add(remab);

		controlPanel.add(addsubPanel);

		JPanel startsubPanel = new JPanel();
		startsubPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
		startb = new JButton(" Start  ");
		startb.addActionListener(this);
		startsubPanel.add(startb);
		stopb = new JButton("  Stop  ");
		stopb.addActionListener(this);
		startsubPanel.add(stopb);
		stopab = new JButton("Stop All");
		stopab.addActionListener(this);
		startsubPanel.add(stopab);

		controlPanel.add(startsubPanel);

		edit = new JButton("Edit");
		edit.addActionListener(this);
		controlPanel.add(edit);

		loadj = new JButton("Load Job Pool");
		loadj.addActionListener(this);
		controlPanel.add(loadj);

		savej = new JButton("Save Job Pool");
		savej.addActionListener(this);
		controlPanel.add(savej);

		add(controlPanel,"East");

		// ReadCfg must run before upDate, which passes ServerList to np; in network mode without a
		// config file ServerList is still null at that point.
		ReadCfg();
		upDate();

	}

	private void ReadCfg() {
		if (cfile.isFile()) {
			TextInputFile configf = new TextInputFile(cfile);
			// Expected record order: the command string, the extension flag, then in network mode
			// one server name per remaining record up to end of file.
			command = configf.readString();
			REM_EXT = configf.readBoolean();

			if (Mode.equals("network")) {
				ServerList = new Vector();
				while (!configf.eof())
					ServerList.addElement(configf.readString());
			}
			configf.close();
		} else {
			String[] err = {"The Config file \"mopac.cfg\" was not found.",
					"Please Run the Config Utility.",
					"Using Defaults."};
			m.errPrint(err, "File Error");
		}
	}

	private void upDate() {
		if (Mode.equals("network")) {
			np.setBoxData(ServerList);
		}

		mJobPool();
	}

	private void mJobPool() {
		try {
			// mkdirs creates JobPool as well as mpool when neither exists.
			if (Pool.exists())
				return;
			Pool.mkdirs();
		} catch (Exception e) {
			m.errPrint("Exeception thrown: " + e, "Excetion");
		}

	}

	/**
	 * Start and Edit do nothing until a selection event has set selValues; Stop and Stop All do
	 * nothing until a job has been started, because ma is null before that.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == addb)
			addJob();
		else if (e.getSource() == remb)
			remJob();
		else if (e.getSource() == remab)
			remAllJob();
		else if ((e.getSource() == startb) && (selValues != null))
			startJob();
		else if ((e.getSource() == stopb) && (ma != null))
			stopJob();
		else if ((e.getSource() == stopab) && (ma != null))
			stopAllJobs();
		else if ((e.getSource() == edit) && (selValues != null))
			editFile();
		else if (e.getSource() == loadj)
			loadJobPool();
		else if (e.getSource() == savej)
			saveJobPool();
		else if (e.getSource() == selb)
			selectAll();
		else if (e.getSource() == statb)
			getStatus();
	}

	/**
	 * Also fires for selections made in code, such as addData selecting index 0 and selectAll.
	 */
	public void valueChanged(ListSelectionEvent e) {
		selValues = list.getSelectedValues();
		last = selValues.length;
	}

	private void addJob() {
		fd = new FileDialog(tmpf, "Data File Input", FileDialog.LOAD);
		fd.setBackground(getPanelColor());
		FileListFilter ff = new FileListFilter(null, "dat");
		fd.setFilenameFilter(ff);
		fd.show();
		String fl = fd.getFile();
		try {
			if (fl == null)
				return;
			else if (new File(fd.getDirectory(), fl).isFile()) {
				// A file outside the working folder keeps its folder, so it runs and edits there.
				if (!new File(fd.getDirectory()).getAbsoluteFile().equals(new File("").getAbsoluteFile()))
					fl = new File(fd.getDirectory(), fl).getPath();
				// Example: "water.dat" has length 9, so substring(0,5) stores "water".
				if (REM_EXT)
					addData(fl.substring(0,fl.length() - 4));
				else
					addData(fl);
			} else {
				m.errPrint("The file " + fl + " doesn't exist",
					   "Data File Input Error");
				return;
			}
		} catch (Exception e) {
			m.errPrint("The following error occurred " + e, "Data File Input Error");
		}
	}

	private void remJob() {
		// removeElement drops the first equal entry, so one duplicate goes per selected
		// occurrence.
		for (int i = 0;i < last;i++)
			listdata.removeElement(selValues[i]);
		addData();
	}

	private void remAllJob() {
		selectAll();
		// Once the list is empty, addData selects nothing.
		listdata.removeAllElements();
		addData();
	}

	private void startJob() {
		if (selValues.length != 0) {
			// Each start makes a new MopacApp, and ma then refers only to the newest one.
			ma = new MopacApp(this);
			ma.start();
		}
	}

	private void stopJob() {
		ma.stopJob();
	}

	private void stopAllJobs() {
		ma.stopAllJobs();
	}

	private void editFile() {
		// One editor opens per selected entry whose file exists; ed keeps only the last editor
		// opened.
		for (int i = 0;i < last;i++) {
			if (REM_EXT)
				datafile = new File((String)selValues[i] + ".dat");
			else
				datafile = new File((String)selValues[i]);

			if (datafile.isFile())
				ed = new DataFileEditorPanel("Mopac Data", datafile);
		}
	}

	private void loadJobPool() {
		fd = new FileDialog(tmpf, "Load Job Pool", FileDialog.LOAD);
		fd.setBackground(getPanelColor());
		fd.show();
		String fname = fd.getFile();

		try {
			if (fname == null) return;
			// The name is looked up inside Pool whatever directory the dialog showed, and the
			// loaded Vector replaces listdata entirely.
			File incfile = new File(Pool, fname);

			if (incfile.exists()) {
				ObjectInputStream ois = new ObjectInputStream(new BufferedInputStream(new FileInputStream(incfile)));
				listdata = (Vector)ois.readObject();
				ois.close();
				addData();
			} else {
				m.errPrint("The file you specified doesn't exist", "Pool File Error");
			}
		} catch (java.io.IOException ioe) {
			m.errPrint("The following error Ocurred " + ioe, "IO Error");
		} catch (java.lang.ClassNotFoundException cnfe) {
			m.errPrint("The following error occured " + cnfe, "ClassNotFound Error");
		}
	}

	private void saveJobPool() {
		fd = new FileDialog(tmpf, "Save Job Pool", FileDialog.SAVE);
		fd.setBackground(getPanelColor());
		fd.show();
		String fname = fd.getFile();

		try {
			if (fname == null) return;
			// Example: entering "run1" writes JobPool/mpool/run1.mjp, so loading it back needs the
			// full name "run1.mjp".
			File outcfile = new File(Pool, fname + ".mjp");
			ObjectOutputStream oos = new ObjectOutputStream(new BufferedOutputStream (new FileOutputStream(outcfile)));
			oos.writeObject(listdata);
			oos.close();
		} catch (java.io.IOException ioe) {
			m.errPrint("IO exception " + ioe, "IO Exception");
		}
	}

	private void selectAll() {
		// Builds indices 0 through size-1, for example {0,1,2} for three entries, so that every
		// row is selected.
		int[] selectedIX = new int[listdata.size()];
		int index = listdata.size();
		for (int i = 0;i < index;i++)
			selectedIX[i] = i;
		list.setSelectedIndices(selectedIX);
	}

	private void getStatus() {
		// Only local mode reports status; in other modes the button does nothing.
		if (Mode.equals("local")) {
			if (!st)
				m.msgPrint(ma.getStatus(), "Status");
			else
				m.msgPrint("There are no Jobs Runing!", "Status");
		}
	}

	private void addData(String fname) {
		listdata.addElement(fname);
		addData();
	}

	private void addData() {
		// Rebuilds the list from listdata and then selects the first row, so after any change
		// selValues becomes just that one entry.
		list.setListData(listdata);
		list.revalidate();
		revalidate();
		if (listdata.size() != 0)
			list.setSelectedIndex(0);
	}

	private Color getPanelColor() {
		return getBackground();
	}

	public String getMode() {
		return Mode;
	}

	public String getCommand() {
		return command;
	}

	public String[] getJobs() {
		// Copies the first last selected values into a new array, so it reflects the selection as
		// it stood at the latest selection event.
		jobs = new String[last];
		for (int i = 0;i < last;i++)
			jobs[i] = (String)selValues[i];
		return jobs;
	}

	public String getServer() {
		return np.getServer();
	}

	/**
	 * Start is enabled exactly when active is true, and st records the same value for getStatus.
	 */
	public void setActive(boolean active) {
		startb.setEnabled(active);
		st = active;
	}

}
