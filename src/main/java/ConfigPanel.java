/*
 * Shows the main settings tab, which holds the default tool and whether tools run locally or over
 * the network, beside one tab for each tool's own settings. The constructor loads both values from
 * Config/main.cfg, builds the radio buttons, then selects the buttons that match the loaded
 * values. Clicking a radio button changes only the value held in memory; the file is rewritten
 * only when Save is pressed.
 */
import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/** 
 * Class Creates the configuation panel
 * for the the client program. The main 
 * configuration data is Default application
 * and network or local mode.
 */
public class ConfigPanel extends JPanel implements ActionListener
{
  private String DEFAULT_APP = "babel";
  private String DEFAULT_MODE = "local";

  /**
   * This is a relative path, so java.io.File resolves it against the working directory the program
   * was started from.
   */
  private static File CONFIG_FILE = new File("Config/main.cfg");

  private TitledBorder border;

  private AbstractButton rd1,rd2,rd3,rd1b,rd2b;

  private JButton bt1;
  private JTextField tf1;

  private TextInputFile Infile;
  private TextOutputFile Outfile;
	

  /**
   * Default constructor
   */
  public ConfigPanel()
  {    
    this.setLayout(new GridLayout(1,1));
    // This must run before upDate below, which reads the two values loaded here.
    ReadCfg();
		
    JTabbedPane tPane = new JTabbedPane();

    Container pane = new JPanel();
    pane.setLayout(new GridLayout(3,1));

    JPanel mainPanel = new JPanel();
    mainPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 30, 5));
	
    border = new TitledBorder("Default Tool");
    border.setTitlePosition(border.TOP);
    border.setTitleJustification(border.LEFT);
    mainPanel.setBorder(border);

    // The group keeps one tool button selected at a time; a new group is made for the mode buttons
    // so the two choices stay independent.
    ButtonGroup bg = new ButtonGroup();
	
    rd1 = new JRadioButton("Babel");
    rd1.addActionListener(this);	
    bg.add(rd1);
    mainPanel.add(rd1);
		
    rd2 = new JRadioButton("Mopac");
    rd2.addActionListener(this);	
    bg.add(rd2);

    mainPanel.add(rd2);
    rd3 = new JRadioButton("Gaussian");
    rd3.addActionListener(this);	
    bg.add( rd3);
    mainPanel.add(rd3);
	
    pane.add(mainPanel);
		
    JPanel networkPanel = new JPanel();
    networkPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 30, 5));
	
    border = new TitledBorder("Default Tool Mode");
    border.setTitlePosition(border.TOP);
    border.setTitleJustification(border.LEFT);
    networkPanel.setBorder(border);
    bg = new ButtonGroup();
	
    rd1b = new JRadioButton("Local");
    rd1b.addActionListener(this);	
    bg.add(rd1b);
    networkPanel.add(rd1b);
		
    rd2b = new JRadioButton("Network");
    rd2b.addActionListener(this);
    bg.add(rd2b);
    networkPanel.add(rd2b);
	
    pane.add(networkPanel);
	
    JPanel bPanel = new JPanel();
    bPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
    bt1 = new JButton("   Save   ");
    bt1.addActionListener(this);
    bPanel.add(bt1);
	
    pane.add(bPanel);
		
    tPane.addTab("Main", pane);
    // This runs only after all five radio buttons exist, because it calls setSelected on them.
    upDate();

    tPane.addTab("Babel",new BabelConfigPanel());
    tPane.addTab("Mopac",new MopacConfigPanel());
    tPane.addTab("Gaussian",new GaussConfigPanel());
    tPane.setSelectedIndex(0);
    this.add(tPane);
  }
	
  private void ReadCfg()
  {
    Infile = new TextInputFile(CONFIG_FILE); 
    // Two strings are read in order, tool first and then mode, the same order SaveCfg writes them.
    DEFAULT_APP = Infile.readString();
    DEFAULT_MODE = Infile.readString();
    Infile.close();
  }
	
  private void upDate()
  {
    // A stored value matching none of these names leaves its group with no button selected, while
    // the field keeps that value and Save writes it back unchanged.
    if(DEFAULT_APP.equals("babel"))
    {
      rd1.setSelected(true);
    }
    else if(DEFAULT_APP.equals("mopac"))
    {
      rd2.setSelected(true);
    }
    else if(DEFAULT_APP.equals("gaussian"))
    {
      rd3.setSelected(true);
    }

    if(DEFAULT_MODE.equals("local"))
      rd1b.setSelected(true);
    else if(DEFAULT_MODE.equals("network"))
      rd2b.setSelected(true);
  }
	
  private void SaveCfg()
  {
    Outfile = new TextOutputFile(CONFIG_FILE);
    Outfile.println(DEFAULT_APP);
    Outfile.println(DEFAULT_MODE);
    Outfile.close();
  }


  public void actionPerformed(ActionEvent e)
  {
    // The isSelected check lets only a button that ends up selected change a value; for example,
    // clicking Mopac sets DEFAULT_APP to mopac, and a later Save writes mopac followed by the
    // mode.
    if((e.getSource() == rd1) && rd1.isSelected())
      DEFAULT_APP = "babel";
    else if((e.getSource() == rd2) && rd2.isSelected())
      DEFAULT_APP = "mopac";
    else if((e.getSource() == rd3) && rd3.isSelected())
      DEFAULT_APP = "gaussian";
    else if((e.getSource() == rd1b) && rd1b.isSelected())
      DEFAULT_MODE = "local";
    else if((e.getSource() == rd2b) && rd2b.isSelected())
      DEFAULT_MODE = "network";
    else if(e.getSource() == bt1)
      SaveCfg();
  }
}
