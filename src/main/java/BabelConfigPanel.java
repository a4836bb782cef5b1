import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

/**
* <p>The BabelConfigPanel class allows a user to configure a babel 
* application for local or client/server use.</p>
* <p> If a local app is used then the full path name to the babel app must
* be set. For client/server use the babel server hosts are listed.
* </p>
* 
**/

public class BabelConfigPanel extends JPanel implements ActionListener{
	
	private ServerConfigPanel serverPanel;
	/**
	 * Shared with BabelPanel: the first line is the babel program path, and every later line is
	 * one server host.
	 */
	private static File cfile = new File("Config/babel.cfg");
	private ChemMessage message = new ChemMessage(this);
	private String APP_BIN = "babel";
	private Vector ServerList;
	private JTextField tf1; //babel fullname
	private JButton bt1; //browse button
	private JButton bt2; //save button 
	

	public BabelConfigPanel()
	{
		super();
		setLayout(new BorderLayout());
		// Must exist before ReadCfg, which appends each host line from the file to it.
		ServerList = new Vector();
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		TitledBorder tb = new TitledBorder("Babel Location");
			tb.setTitlePosition(TitledBorder.TOP);
			tb.setTitleJustification(TitledBorder.LEFT);	
		mainPanel.setBorder(tb);
		mainPanel.add(new JLabel("Babel File : "));
		tf1 = new JTextField(20);
		mainPanel.add(tf1);
		bt1 = new JButton("Browse");
		bt1.addActionListener(this);
		mainPanel.add(bt1);
		add(mainPanel, BorderLayout.NORTH);
		
		serverPanel = new ServerConfigPanel();
		TitledBorder tb1 = new TitledBorder("Babel Server(s)");
			tb1.setTitlePosition(TitledBorder.TOP);
			tb1.setTitleJustification(TitledBorder.LEFT);	
		serverPanel.setBorder(tb1);
		add(serverPanel, BorderLayout.CENTER);
		
		JPanel bPanel = new JPanel();
		bPanel.setLayout(new FlowLayout());
		bt2 = new JButton("Save");
		bt2.addActionListener(this);
		bPanel.add(bt2);
		add(bPanel,BorderLayout.SOUTH);
		
		// Reading before upDate makes the field and server panel show the file's values. With no
		// file, a file holding just "babel" is written first.
		ReadCfg();
		upDate();
		
	}
	
	/**
	* Method for reading the config file and setting default values.
	**/
	private void ReadCfg()
	{
      if ( cfile.isFile() )
		{
			TextInputFile f = new TextInputFile(cfile);
            // Only the first line is the program. Each remaining line becomes one server entry,
            // duplicates kept.
            APP_BIN = f.readString();
			while ( !f.eof() )
			{
				ServerList.addElement(f.readString()); 	//build server list
			}
			f.close();
		}//end if
		else
		{
			// With no file yet, the defaults are written so later reads find one.
			SaveCfg();
		}//end else
	}//end ReadCfg()
	
	/**
	* Method for setting the current configuration settings to file.
	**/
	private void SaveCfg()
	{
		Enumeration e = ServerList.elements();
		TextOutputFile of = new TextOutputFile(cfile);
		// Writes APP_BIN, which Browse and the Save button set from the field.
		of.println(APP_BIN);
		while ( e.hasMoreElements() )
		{
			of.println((String)e.nextElement());
		}//end while
		of.close();
	}//end SaveCfg()
	
	/**
	* Method for setting the new configuration settings.
	**/
	private void upDate()
		{
			tf1.setText(APP_BIN);	//babel
			//send server list
			serverPanel.setServer(ServerList);
		}//end upDate()
	
	/**
	* Button action listener method. If Browse Button pressed 
	* then a new FileDialog window is created and a local app. name is retrieved,
	* The name is checked for validity. The Save button writes the config file.
	**/
	public void actionPerformed(ActionEvent e )
		{
			if ( e.getSource() == bt1 )
			{
				getBabel();
			}//end if
			else if ( e.getSource() == bt2 )
			{
				APP_BIN = tf1.getText();
				SaveCfg();
			}//end if
		}//end actionPerformed()
	
	/**
	* Method for selecting babel executable file.
	**/	
	private void getBabel()
		{
			Frame filew = new Frame();
			FileDialog fd = new FileDialog(filew,"Babel File" );
			fd.setBackground(getPanelColor());
			// FileDialog is modal, so getFile runs only after the dialog closes. It returns null
			// on cancel.
			fd.show();
			String fdir = fd.getDirectory();
			String fname = fd.getFile();
			filew.dispose();
			if ( fname != null )	//if file name not null
			{
				File f1 = new File(fdir+fname);
				// A name that is not a plain file, such as a directory, is refused and APP_BIN
				// keeps its old value.
				if ( f1.isFile() )
				{
					APP_BIN = fdir+fname;
					tf1.setText(APP_BIN);
				}//end if
				else
				{
					message.errPrint("The file "+fname+" doesn't exist","File Error");
				}//end else
			}//end if	
		
		}//end getBabel()
			
		
		
	/**
	* Method for getting the panel's color.
	**/	
	private Color getPanelColor()
		{
			return getBackground();
		}//end getPanelColor
		
	
	
}//end class
