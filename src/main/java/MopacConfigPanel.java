import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

/**
 *  The class creates the configuration options for
 *  the Mopac Tool. it user can set options for the
 *  local configuation and for the network configuation.
 */
public class MopacConfigPanel extends JPanel implements ActionListener
{

  private String APP_BIN = "mopac";

  private boolean REM_EXT = true;
	
  private Vector ServerList;

  private ServerConfigPanel Sp;

  /**
   * Error dialogs from this panel use it as their parent.
   */
  private ChemMessage message = new ChemMessage(this);
	
  /**
   * Relative path, resolved against the working directory.
   */
  private static File cfile = new File("Config/mopac.cfg");

  private JTextField tf1;

  private JButton bt1,bt2;

  private AbstractButton ab1;

  /**
   * Default constructor, Creates an object 
   */
  public MopacConfigPanel()
  {
    super();
    this.setLayout(new BorderLayout());
    ServerList = new Vector();
		
    JPanel cp = new JPanel();
    cp.setLayout(new GridLayout(2,1));

    TitledBorder tB = new TitledBorder("Mopac Properties");
    tB.setTitlePosition(tB.TOP);
    tB.setTitleJustification(tB.LEFT);
    cp.setBorder(tB);

    Container c = new JPanel();
    c.setLayout(new FlowLayout(FlowLayout.LEFT));
    c.add(new JLabel("Mopac File : "));
    tf1 = new JTextField(20);
    c.add(tf1);
    bt1 = new JButton("Browse");
    bt1.addActionListener(this);
    c.add(bt1);
    cp.add(c);

    c = new JPanel();
    c.setLayout(new FlowLayout(FlowLayout.LEFT));
    ab1 = new JCheckBox("Remove Ext");
    ab1.addActionListener(this);		
    c.add(ab1);
    cp.add(c);

    this.add(cp,BorderLayout.NORTH);
		
    Sp = new ServerConfigPanel();
	
    tB = new TitledBorder("Mopac Server(s)");
    tB.setTitlePosition(tB.TOP);
    tB.setTitleJustification(tB.LEFT);
    Sp.setBorder(tB);
		
    this.add(Sp,BorderLayout.CENTER);
	
    c = new JPanel();
    c.setLayout(new FlowLayout());
    bt2 = new JButton("Save");
    bt2.addActionListener(this);
    c.add(bt2);
    this.add(c,BorderLayout.SOUTH);
	
    // Runs after every widget exists, because upDate writes into tf1, ab1 and Sp.
    ReadCfg();
    upDate();
	
  }

  /** 
   * Reads in configuation file information 
   * which then it passes it to the appro-
   * priate variable.
   */

  private void ReadCfg()
  {
    // File layout: executable path, remove-extension flag, then one server per line until end of
    // file. SaveCfg writes the same layout.
    if(cfile.isFile())
    {
      TextInputFile Infile = new TextInputFile(cfile);
      APP_BIN = Infile.readString();
      REM_EXT = Infile.readBoolean();
      // Servers are appended to ServerList, so reading twice in one instance would duplicate them.
      while(!Infile.eof())
	ServerList.addElement(Infile.readString());
      Infile.close();
    }else
      SaveCfg();
  }

  /** 
   * Takes the configuation information and 
   * writes them to the config file. 
   */
	
  private void SaveCfg()
  {
    Enumeration servers = ServerList.elements();
    TextOutputFile outFile = new TextOutputFile(cfile);
    outFile.println(APP_BIN);
    outFile.println(REM_EXT);
    while(servers.hasMoreElements())
      outFile.println((String) servers.nextElement());
    outFile.close();
  }

  /** 
   * Takes the information given and then 
   * bases the Configuation on it.
   */
	
  private void upDate()
  {
    tf1.setText(APP_BIN);
    ab1.setSelected(REM_EXT);
    Sp.setServer(ServerList);
  }

  /**
   *  Function for button actions
   */
	
  public void actionPerformed(ActionEvent e)
  {
    // After loading, APP_BIN changes through Browse, or to the text typed into tf1 on Save.
    if(e.getSource() == bt1)
      getMopac();
    else if(e.getSource() == ab1)
      REM_EXT = ab1.isSelected();
    else if(e.getSource() == bt2)
    {
      APP_BIN = tf1.getText();
      SaveCfg();
    }
  }


  /**
   *  Creates a File dialog to obtain
   *  a path for the Mopac executable
   */	 

  private void getMopac()
  {
    // FileDialog needs a Frame owner and this panel is not one, so an unshown Frame is created.
    Frame f = new Frame();
    FileDialog fd = new FileDialog(f, "Mopac File");
    fd.setBackground(getPanelColor());
    // A FileDialog is modal, so this blocks until the user picks a file or cancels. Cancel leaves
    // getFile null.
    fd.show();
    String dir = fd.getDirectory();
    String file = fd.getFile();
    f.dispose();
	
    if(file != null)
    {
      // getDirectory ends with a separator, so "/opt/bin/" plus "mopac" gives "/opt/bin/mopac".
      File f1 = new File(dir+file);
      if(f1.isFile())
      {
	APP_BIN = dir+file;
	tf1.setText(APP_BIN);
      }else
      {
	String msg[] = {"The file "+file+" doesn't exist"};
	message.errPrint(msg,"File Error");
      }
	
    }
  }
	
  private Color getPanelColor()
  {
    return this.getBackground();
  }


}
