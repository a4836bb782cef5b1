import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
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
import java.io.File;
import java.util.Vector;

/**
 * <p>The BabelPanel class is a GUI to set Babel Flags and options for either
 * the local application or network access to babel.
 *
**/


public class BabelPanel extends JPanel implements ActionListener, ListSelectionListener{
	
	private String Mode;
	private JTextField tf1; 	//Intype
	private JTextField tf2;     //Outtype
	private JTextField tf3;     //Infilename
	private JTextField tf4;     //OutFilename
	private JTextField tf5;     //Input keywords
	private JTextField tf6;     //output keywords
	private JTextField tf7;     //Renumber
	private JList listi;			//inputfiles
	private JList listo;		   //outputfiles
	private JButton bt1;           //browse
	private JButton bt2;		   //ok
	private JButton bt3;		   //clear
	private ChemMessage message = new ChemMessage(this);
	/**
	 * Same file BabelConfigPanel writes: the first line is the babel command, later lines are
	 * server hosts.
	 */
	private static File cfile = new File("Config/babel.cfg");
	private String intype;         //input filetype
	private String infile;	   //input file name
	private String keyw1;		   //input keywords
	private String outtype;        //output filetype
	private String outfile;	   //output filename
	private String keyw2;		   //output keywords
	/**
	 * null while renumbering is off, otherwise e.g. "-renum 5".
	 */
	private String rn;		   //renumber
	/**
	 * null, "-h " or "-d ". Add and delete are kept exclusive, so one value is enough.
	 */
	private String adh;		   //add/del H
	private String command = "babel"; //babel application name
	private String fdir;		   //file directory
	/**
	 * Created only in network mode; stays null otherwise.
	 */
	private Vector ServerList;	   //server list for network tool
	/**
	 * Null unless the mode is "network"; getServer and isRetrieve need it.
	 */
	private NetworkPanel np;           //network panel
	private AbstractButton chk1;          //renumber
	private AbstractButton rb1;           //add hydrogen
	private AbstractButton rb2;		  //delete hydrogen
	
	//default constructor
	public BabelPanel()
	{
		this("local");	//assume local use
	}//end constructor
	
	//contructor for giving panel mode
	public BabelPanel(String m)
	{
		super();
		// Only the exact string "network" enables the network panel and server list. Any other
		// value behaves as local.
		Mode = m; //Get mode of use
		
		setLayout(new BorderLayout());
		setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		//add Network panel if needed
		if ( Mode.equals("network") )
		{
			np = new NetworkPanel();
			add(np, BorderLayout.CENTER);
		}
		Font f = new Font("TimesRoman", Font.ITALIC, 14);
		JLabel l = new JLabel("Babel v1.6",JLabel.CENTER);
		l.setFont(f);
		add(l, BorderLayout.NORTH);
		
		JPanel p1 = new JPanel();
			p1.setLayout(new BorderLayout());
			TitledBorder t1 = new TitledBorder("Input File Type");
			t1.setTitlePosition(TitledBorder.TOP);
			t1.setTitleJustification(TitledBorder.LEFT);
		p1.setBorder(t1);
		JPanel p1a = new JPanel();
		p1a.setLayout( new FlowLayout(FlowLayout.LEFT ));
		p1a.add(new JLabel("Choice : "));
			tf1 = new JTextField(6);
			tf1.addActionListener(this);
		p1a.add(tf1);
		p1.add(p1a, BorderLayout.NORTH);
		listi = new JList();
			listi.setListData(inputFiles());
			listi.addListSelectionListener(this);
		p1.add(new JScrollPane(listi), BorderLayout.CENTER);
		add(p1, BorderLayout.WEST);
		
		JPanel p2 = new JPanel();
			p2.setLayout(new BorderLayout());
			TitledBorder t2 = new TitledBorder("Output File Type");
			t2.setTitlePosition(TitledBorder.TOP);
			t2.setTitleJustification(TitledBorder.LEFT);
		p2.setBorder(t2);
		JPanel p2a = new JPanel();
		p2a.setLayout( new FlowLayout(FlowLayout.LEFT ));
		p2a.add(new JLabel("Choice : "));
			tf2 = new JTextField(6);
			tf2.addActionListener(this);
		p2a.add(tf2);
		p2.add(p2a, BorderLayout.NORTH);
		listo = new JList();
			listo.setListData(outputFiles());
			listo.addListSelectionListener(this);
		p2.add(new JScrollPane(listo), BorderLayout.CENTER);
		add(p2, BorderLayout.EAST);
		
		JPanel p3 = new JPanel();
			p3.setLayout(new GridLayout(2,1));
		JPanel p3a = new JPanel();
			p3a.setLayout(new GridLayout(2,1));
			TitledBorder t3 = new TitledBorder("Input/Output File name");
			t3.setTitlePosition(TitledBorder.TOP);
			t3.setTitleJustification(TitledBorder.LEFT);	
		p3a.setBorder(t3);
		JPanel p3a1 = new JPanel();
			p3a1.setLayout(new FlowLayout(FlowLayout.LEFT));
			p3a1.add(new JLabel("Input Name    : "));
			tf3 = new JTextField(20);
			tf3.addActionListener(this);
		p3a1.add(tf3);
			bt1 = new JButton("Browse");
			bt1.addActionListener(this);
		p3a1.add(bt1);
		p3a.add(p3a1);
		JPanel p3a2 = new JPanel();
			p3a2.setLayout(new FlowLayout(FlowLayout.LEFT));
			p3a2.add(new JLabel("Output Name : "));
			tf4 = new JTextField(20);
			tf4.addActionListener(this);
		p3a2.add(tf4);
		p3a.add(p3a2);
		p3.add(p3a);
		JPanel p3b = new JPanel();
			p3b.setLayout(new GridLayout(2,1));
			TitledBorder t4 = new TitledBorder("KeyWords");
			t4.setTitlePosition(TitledBorder.TOP);
			t4.setTitleJustification(TitledBorder.LEFT);	
		p3b.setBorder(t4);
		JPanel p3b1 = new JPanel();
			p3b1.setLayout(new FlowLayout(FlowLayout.LEFT));
			p3b1.add(new JLabel("Input Keywords    : "));
			tf5 = new JTextField(35);
			tf5.addActionListener(this);
		p3b1.add(tf5);
		p3b.add(p3b1);
		JPanel p3b2 = new JPanel();
			p3b2.setLayout(new FlowLayout(FlowLayout.LEFT));
			p3b2.add(new JLabel("Output Keywords : "));
			tf6 = new JTextField(35);
			tf6.addActionListener(this);
		p3b2.add(tf6);
		p3b.add(p3b2);
		p3.add(p3b);
		JPanel p4 = new JPanel();
			p4.setLayout(new BorderLayout());
			p4.add(p3, BorderLayout.NORTH);
		JPanel p4a = new JPanel();
			p4a.setLayout(new FlowLayout(FlowLayout.LEFT));
			TitledBorder t5 = new TitledBorder("Optional Flags");
			t5.setTitlePosition(TitledBorder.TOP);
			t5.setTitleJustification(TitledBorder.LEFT);	
			p4a.setBorder(t5);
		chk1 = new JCheckBox("Re-number :");
			chk1.addActionListener(this);
		p4a.add(chk1);
			tf7 = new JTextField(5);
			tf7.addActionListener(this);
		p4a.add(tf7);
		p4a.add(new JLabel("                    "));
		rb1 = new JCheckBox("Add H");
			rb1.addActionListener(this);
		p4a.add(rb1);
		rb2 = new JCheckBox("Del H");
			rb2.addActionListener(this);
		p4a.add(rb2);
		p4.add(p4a, BorderLayout.CENTER);
		JPanel p5 = new JPanel();
			p5.setLayout(new FlowLayout(FlowLayout.CENTER,40,5));
		bt2 = new JButton("  OK  ");
			bt2.addActionListener(this);
		p5.add(bt2);
		bt3 = new JButton("Clear ");
			bt3.addActionListener(this);
		p5.add(bt3);
		p4.add(p5, BorderLayout.SOUTH);
		add(p4, BorderLayout.SOUTH);
		// Must run after np is created, since upDate hands it the server list.
		ReadCfg();
		upDate();
	}//end constructor
	
	/**
	* Method for reading the config file and setting default values.
	**/
	private void ReadCfg()
	{
		
		if ( cfile.isFile() )
		{
			String cachestr;
			TextInputFile f = new TextInputFile(cfile);
				// The command is read in every mode, but host lines are read only for network use.
				command = f.readString();
			if ( Mode.equals("network"))
			{
				ServerList = new Vector();
				while ( !f.eof() )
				{
					cachestr = f.readString();
					ServerList.addElement(cachestr);
				}//end while
			}//end if
			f.close();
		}//end if
		else
		{
			// With no file, command stays "babel" and, in network mode, ServerList stays null.
			String s[] = 
			{
				"The Config file \"babel.cfg\" was not found.",
				"Please Run the Config Utility.",
				"Using Defaults."
			};
			message.errPrint(s, "File Error");
		}//end else
	}//end ReadCfg()
	
	/**
	* Method for updating data 
	**/
	private void upDate()
	{
		if ( Mode.equals("network"))
		{
			np.setBoxData(ServerList);
		}//end if
	}//end upDate()
	
	/**
	* Method which builds input type list values.
	**/
	private Vector inputFiles()
		{ 
			// Bracketed numbers must match position: the type code sent is the list index plus
			// one, not parsed from the label. Inserting an entry shifts every code after it.
			Vector ivector = new Vector();
			ivector.addElement("[1]  Alchemy");
			ivector.addElement("[2]  AMBER PREP");
			ivector.addElement("[3]  Ball and Stick");
			ivector.addElement("[4]  MSI BGF");
			ivector.addElement("[5]  Biosym .CAR");
			ivector.addElement("[6]  Boogie");
			ivector.addElement("[7]  Cacao Cartesian");
			ivector.addElement("[8]  Cambridge CADPAC");
			ivector.addElement("[9]  CHARMm");
			ivector.addElement("[10]  Chem3D Cartesian 1");
			ivector.addElement("[11] Chem3D Cartesian 2");
			ivector.addElement("[12] CSD CSSR");
			ivector.addElement("[13] CSD FDAT");
			ivector.addElement("[14] CSD GSTAT");
			ivector.addElement("[15] Dock Database");
			ivector.addElement("[16] Dock PDB");
			ivector.addElement("[17] Feature");
			ivector.addElement("[18] Free Form Fractional");
			ivector.addElement("[19] GAMESS Output");
			ivector.addElement("[20] Gaussain Z-Matrix");
			ivector.addElement("[21] Gaussian 92 Output");
			ivector.addElement("[22] Gaussian 94 Output");
			ivector.addElement("[23] GROMOS96 (A)");
			ivector.addElement("[24] GROMOS96 (nm)");
			ivector.addElement("[25] Hyperchem HIN");
			ivector.addElement("[26] MDL Isis SDF");
			ivector.addElement("[27] M3D");
			ivector.addElement("[28] Mac Molecule");
			ivector.addElement("[29] Macromodel");
			ivector.addElement("[30] Micro World");
			ivector.addElement("[31] MM2 Input");
			ivector.addElement("[32] MM2 Output");
			ivector.addElement("[33] MM3");
			ivector.addElement("[34] MMADS");
			ivector.addElement("[35] MDL MOLfile");
			ivector.addElement("[36] MOLIN");
			ivector.addElement("[37] Mopac Cartesian");
			ivector.addElement("[38] Mopac Internal");
			ivector.addElement("[39] Mopac Output");
			ivector.addElement("[40] PC Model");
			ivector.addElement("[41] PDB");
			ivector.addElement("[42] PS-GVB Input");
			ivector.addElement("[43] PS-GVB Output");
			ivector.addElement("[44] Quanta MSF");
			ivector.addElement("[45] Schakal");
			ivector.addElement("[46] ShelX");
			ivector.addElement("[47] SMILES");
			ivector.addElement("[48] Spartan");
			ivector.addElement("[49] Spartan Semi-Empirical");
			ivector.addElement("[50] Spartan Mol. Mechanics");
			ivector.addElement("[51] Sybyl Mol");
			ivector.addElement("[52] Sybyl Mol2");
			ivector.addElement("[53] Conjure");
			ivector.addElement("[54] UniChem XYZ");
			ivector.addElement("[55] XYZ");
			ivector.addElement("[56] XED");
		return ivector;
		}//end inputFiles()
		
	
	/**
	* Method which builds the output type list values.
	**/
	private Vector outputFiles()
		{	
			// Same rule as inputFiles: position gives the code, so "[44] PDB" must stay at index
			// 43.
			Vector ovector = new Vector();
			ovector.addElement("[1]  DIAGNOTICS");
			ovector.addElement("[2]  Alchemy");
			ovector.addElement("[3]  Ball and Stick");
			ovector.addElement("[4]  BGF");
			ovector.addElement("[5]  Batchmin Command");
			ovector.addElement("[6]  Dock 3.5 box");
			ovector.addElement("[7]  Cacoa Cartesian");
			ovector.addElement("[8]  Cacoa Internal");
			ovector.addElement("[9]  CAChe MolStruct");
			ovector.addElement("[10] Chem3D Cartesian 1");
			ovector.addElement("[11] Chem3D Cartesian 2");
			ovector.addElement("[12] ChemDraw Conn. Table");
			ovector.addElement("[13] Dock Database");
			ovector.addElement("[14] Wizard");
			ovector.addElement("[15] Conjure Template");
			ovector.addElement("[16] CSD CSSR");
			ovector.addElement("[17] Dock PDB");
			ovector.addElement("[18] Feature");
			ovector.addElement("[19] Fenske-Hall ZMatrix");
			ovector.addElement("[20] Gamess Input");
			ovector.addElement("[21] Gaussian Cartesian");
			ovector.addElement("[22] Gaussian Z-matrix");
			ovector.addElement("[23] Gaussian Z-matrix tmplt");
			ovector.addElement("[24] GROMOS96 (A)");
			ovector.addElement("[25] GROMOS96 (nm)");
			ovector.addElement("[26] Hyperchem HIN");
			ovector.addElement("[27] Icon 8");
			ovector.addElement("[28] IDATM");
			ovector.addElement("[29] MDL Isis SDF");
			ovector.addElement("[30] M3D");
			ovector.addElement("[31] Mac Molecule");
			ovector.addElement("[32] Macromodel");
			ovector.addElement("[33] Micro World");
			ovector.addElement("[34] MM2 Input");
			ovector.addElement("[35] MM2 Output");
			ovector.addElement("[36] MM3");
			ovector.addElement("[37] MMADS");
			ovector.addElement("[38] MDL Molfile");
			ovector.addElement("[39] MolInventor");
			ovector.addElement("[40] Mopac Cartesian");
			ovector.addElement("[41] Mopac Internal");
			ovector.addElement("[42] MSI Quanta CSR");
			ovector.addElement("[43] PC Model");
			ovector.addElement("[44] PDB");
			ovector.addElement("[45] PS-GVB Z-Matrix");
			ovector.addElement("[46] PS-GVB Cartesian");
			ovector.addElement("[47] Report");
			ovector.addElement("[48] SMILES");
			ovector.addElement("[49] Spartan");
			ovector.addElement("[50] Sybyl Mol");
			ovector.addElement("[51] Sybyl Mol2");
			ovector.addElement("[52] MDL Maccs");
			ovector.addElement("[53] Torsion List");
			ovector.addElement("[54] Tinker XYZ");
			ovector.addElement("[55] UniChem XYZ");
			ovector.addElement("[56] XYZ");
			ovector.addElement("[57] XED");
		return ovector;
		}//end outputFiles()
			
	/**
	* Button and check box action listener method. Passes the event
	* on to the handler of the pressed button or check box.
	**/
	public void actionPerformed(ActionEvent e)
	{
		// Enter in any text field also arrives here but matches no branch and is ignored. Values
		// are read only when OK is pressed.
		if ( e.getSource() == bt1 )
		{
			Button1();
		}//ned if
		else if ( e.getSource() == bt2 )
		{
			Button2();
		}//end else if
		else if ( e.getSource() == bt3 )
		{
			Button3();
		}//end else
		else if ( e.getSource() == chk1 )
		{
			rNum();
		}//end else
		else if    ( e.getSource() == rb1  )
		{
			addHydrogen();
		}//end else
		else if  ( e.getSource() == rb2 )
		{
			delHydrogen();
		}//end else
		
	}//end actionPerformed()
	
	/**
	* List selectionsListener addded to intype and outtype.
	**/
	public void valueChanged(ListSelectionEvent e)
		{
			if ( e.getSource() == listi )
			{
				// getSelectedIndex is zero-based and -1 with nothing selected. Picking "[41] PDB"
				// (index 40) writes 41; a cleared selection writes 0.
				int pos = listi.getSelectedIndex() + 1;
				listInput(pos);
			}//ned if
			else if   ( e.getSource() == listo )
			{
				int pos = listo.getSelectedIndex() + 1;
				listOutput(pos);
			}//end else
		}//end valueChanged()
	/**
	* Sets input file name and directory from a file dialog.
	**/
	private void Button1()
	{
		Frame filew = new Frame("");
		FileDialog fd = new FileDialog(filew,"Input File name");
		fd.setBackground(getPanelColor());
		fd.show();
		// getFile and getDirectory are null if the dialog is cancelled, which empties the name
		// field and drops the directory.
		String fname = fd.getFile();
		// The directory is kept apart from the shown name and joined in getInfile. A name typed
		// after a Browse still resolves against that directory until Clear.
		fdir = fd.getDirectory();
		filew.dispose();
		tf3.setText(fname);
				
	}//end Button1()
	
	/**
	* if all fields are read then call the babel command.
	**/
	private void Button2()
	{
		//get intype
		intype = tf1.getText();
		// Values are copied into fields here, so the getters return what was entered when OK was
		// pressed.
		infile = tf3.getText();
		keyw1 = tf5.getText();
		//get outtype
		outtype = tf2.getText();
		outfile = tf4.getText();
		keyw2 = tf6.getText();
		String s[] =
		{
			"An Error Occured while reading values from program. ",
			"Please check the  values that you entered.",
			"and make sure that none of the required values",
			"are missing."
		};
		// Both type codes and both file names are required. Keywords and flags may be empty.
		if ( intype.length() != 0 && infile.length() != 0 && outtype.length() != 0 && outfile.length() != 0 )
		{
			// A new BabelApp is made on every OK press and is given this panel.
			BabelApp bbm = new BabelApp(this);
				bbm.start(); 	// run the babel tool
		}//end if null
		else
		{
			message.errPrint(s, "Input Error");
		}//end else
	}//end Button2
	
	/**
	* Clear button, Resets all inputs
	**/
	private void Button3()
	{
		// setText(null) empties a Swing text field.
		tf1.setText(null);
		tf2.setText(null);
		tf3.setText(null);
		tf4.setText(null);
		tf5.setText(null);
		tf6.setText(null);
		tf7.setText(null);
		fdir = null;
		// Flags are reset only for checked boxes. An unchecked box already left its flag null
		// through its own handler.
		if ( chk1.isSelected() )
			{
				chk1.setSelected(false);
				rn = null;
			}//end else
		if ( rb1.isSelected() )
			{
				rb1.setSelected(false);
				adh = null;
			}//end else
		if ( rb2.isSelected() )
			{
				rb2.setSelected(false);
				adh = null;
			}//end else
	}//end Button3
	
	/**
	* Renumber option
	**/
	private void rNum()
	{
		if ( chk1.isSelected() )
			{
				String num = tf7.getText();
				// The number is taken when the box is ticked. Editing the field later does not
				// change rn until the box is toggled again. Ticking with "5" gives "-renum 5", and
				// an empty field gives "-renum ".
				rn = "-renum " + num;
			}//end else
			else 
			{
				rn = null;
			}//end else
	}//end rNum
	
	/**
	* Add Hydrogens
	**/
	private void addHydrogen()
	{
		if ( rb1.isSelected() )
		{
			if ( rb2.isSelected() )
			{
				// setSelected fires no ActionEvent, so delHydrogen does not run. adh is set
				// directly below.
				rb2.setSelected(false);
			}//end if

			adh =  "-h ";
		}//end if
		else 
		{
			adh = null;
		}//end else		
	}//end action listner	
	
	/**
	* remove hydrogens
	**/
	private void delHydrogen()
	{
		if ( rb2.isSelected() )
		{
			if ( rb1.isSelected() )
			{
				// As in addHydrogen, unticking here triggers no handler; adh is overwritten below.
				rb1.setSelected(false);
			}//end if
			adh = "-d ";		
		}//end if
		else 
		{
			adh = null;
		}//end else
	}//end rb2 listener
	/**
	* Method for setting textfield from input type list.
	**/
	private void listInput(int pos)
						 
	{
		String in = String.valueOf(pos);
		tf1.setText(in);
	}//end listInput
	
	/**
	* Method for setting textfield from output type list.
	**/
	private void listOutput(int pos)
						   
	{
		String in = String.valueOf(pos);
			
		tf2.setText(in);
	}//end listOutput
	
	/**
	* Method for getting the panel's color.
	**/	
	private Color getPanelColor()
		{
			return getBackground();
		}//end getPanelColor
		
	/***************** End of main body methods *****************/
		
	public String getMode()
		{
			return Mode;
		}//end getMode
	public String getIntype()
		{
			return intype;
		}//end getIntype
	public String getInfile()
		{
			// fdir is null before any Browse or after a cancelled one. Then the name is used as
			// typed.
			if ( fdir != null )
				return fdir+infile;
			else 
				return infile;
		}//end getInfile
	public String getKeyw1()
		{
			return keyw1;
		}//end getKeyw1
	public String getOuttype()
		{
			return outtype;
		}//end getOuttype
	public String getOutfile()
		{
			return outfile;
		}//end getOutfile
	public String getKeyw2()
		{
			return keyw2;
		}//end getKeyw2
	public String getRn()
		{
			return rn;
		}//end getRn
	public String getAdh()
		{
			return adh;
		}//end getAdh
	public String getCommand()
		{
			return command;
		}//end getCommand
	/**
	 * Only valid in network mode; np is null otherwise.
	 */
	public String getServer()
		{
			return np.getServer();
		}//end getServer()
	public boolean isRetrieve()
		{
			return np.isRetrieve();
		}//end isRetrieve()
	

}//end class
