/*
 * Builds the console's main window, a menu bar with File, Tools and Help, and routes every menu
 * click through one listener. Each item registers this frame as its listener and carries a short
 * command string. actionPerformed compares that string to open a tool window around a new panel,
 * show the about dialog or end the program.
 */
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* 
*  Opens the main frame class for the ChemConsole
*
*/
public class ChemConsoleFrame extends JFrame implements ActionListener
{
/**
 * Built with the default constructor, so its dialogs are parented to a fresh panel that is not
 * part of this frame.
 */
private ChemMessage message = new ChemMessage();

/**
 * ChemConsoleFrame is the main frame for the console. It controls 
 * all access to the various menus. 
 */
 public ChemConsoleFrame(String name)
 {
  super(name);	
  JMenuBar menubar = new JMenuBar();
  this.setJMenuBar(menubar);

  JMenu f_menu = new JMenu("File");
  menubar.add(f_menu);

  JMenuItem mntm = new JMenuItem("Exit");
  mntm.addActionListener(this);
  // actionPerformed matches this command string, not the label, so a label can change but the
  // command must stay equal to the string tested there.
  mntm.setActionCommand("exit");
  mntm.setMnemonic('e');
  f_menu.add(mntm);
  
  JMenu t_menu = new JMenu("Tools");
  menubar.add(t_menu);
  
  mntm = new JMenuItem("BABEL");
  mntm.addActionListener(this);
  mntm.setActionCommand("babel");
  mntm.setMnemonic('b');
  t_menu.add(mntm);
  
  mntm = new JMenuItem("MOPAC");
  mntm.addActionListener(this);
  mntm.setActionCommand("mopac");
  mntm.setMnemonic('m');
  t_menu.add(mntm);

  mntm = new JMenuItem("Guassian");
  mntm.addActionListener(this);
  mntm.setActionCommand("guassian");
  mntm.setMnemonic('g');
  t_menu.add(mntm);  

  t_menu.addSeparator();

  JMenu s_menu = new JMenu("NetWork");
  // This submenu sits inside Tools rather than on the menu bar; its items reuse the tool labels
  // but send commands starting with n.
  t_menu.add(s_menu);

  mntm = new JMenuItem("BABEL");
  mntm.addActionListener(this);
  mntm.setActionCommand("nbabel");
  mntm.setMnemonic('a');
  s_menu.add(mntm);

  mntm = new JMenuItem("MOPAC");
  mntm.addActionListener(this);
  mntm.setActionCommand("nmopac");
  mntm.setMnemonic('o');
  s_menu.add(mntm);

  mntm = new JMenuItem("Gaussian");
  mntm.addActionListener(this);
  mntm.setActionCommand("ngaussian");
  mntm.setMnemonic('g');
  s_menu.add(mntm);


  t_menu.addSeparator();
  
  mntm = new JMenuItem("Configure");
  mntm.addActionListener(this);
  mntm.setActionCommand("config");
  mntm.setMnemonic('n');
  t_menu.add(mntm);

  JMenu h_menu = new JMenu("Help");
  menubar.add(h_menu);

  mntm = new JMenuItem("Contents");
  mntm.addActionListener(this);
  mntm.setActionCommand("content");
  mntm.setMnemonic('c');
  h_menu.add(mntm);

  h_menu.addSeparator();
  
  mntm = new JMenuItem("About");
  mntm.addActionListener(this);
  mntm.setActionCommand("about");
  mntm.setMnemonic('a');
  h_menu.add(mntm);

 }
 
 /**
  * Parses the commands sent from the menus and sends 
  * them to their proper location 
  */
 public void actionPerformed(ActionEvent event)
 {
  String com;
  com = event.getActionCommand();
  
  // An unmatched command, such as content, falls through the chain and does nothing.
  if(com.equals("exit"))
   close();
  else if(com.equals("babel"))
  {
   BabelPanel b_panel = new BabelPanel();
   // Constructing the ChemToolFrame is enough, because its constructor packs and shows the window;
   // each click opens a separate window.
   ChemToolFrame bf = new ChemToolFrame("Babel Tool",b_panel);
  }
  else if(com.equals("mopac"))
  {  	
   MopacPanel m_panel = new MopacPanel();
   ChemToolFrame mf = new ChemToolFrame("Mopac Tool",m_panel);  	
  }
  else if(com.equals("guassian"))
  {
   // no Gaussian tool is opened
  }
  else if(com.equals("config"))
  {
   ConfigPanel con = new ConfigPanel();
   ChemToolFrame cf = new ChemToolFrame("Configure",con);
  }
  else if(com.equals("nbabel"))
  {
   // The panel is built with the string network, which is the only difference from the babel
   // branch besides the window title.
   BabelPanel b_panel = new BabelPanel("network");
   ChemToolFrame bf = new ChemToolFrame("Network Babel Tool",b_panel);
  }
  else if(com.equals("nmopac"))
  {  	
   MopacPanel m_panel = new MopacPanel("network");
   ChemToolFrame mf = new ChemToolFrame("Network Mopac Tool",m_panel);  	
  }
  else if(com.equals("about"))
   getAbout();	
 }
 
/**
 * Displays data about the program.
 */
 private void getAbout()
 {
  String msg[] = {"ChemConsole v0.1"," ", "Author: Alex Sample","Email : author@mail.example"," ","Sends Bugs to above email"};
  message.msgPrint(msg,"About");
 }

  /**
   *  Used to exit the program
   */
 private void close()
 {
  setVisible(false);
  dispose();
  // System.exit ends the whole JVM, so any open tool windows close with it.
  System.exit(0);
 }
}
