import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* Class for takes care of sending error, about and network message
*
*/
public class ChemMessage implements ActionListener
{

 /**
  * Owner of the option dialogs; every dialog is shown against this panel.
  */
 private JPanel parent;
 private JFrame frame;
 private JTextArea nterm;
 /**
  * True only between newTerm and Dismiss; netPrint needs it because nterm stays null until newTerm
  * runs.
  */
 private boolean visible;
 
 /**
  * ChemMessage default constructor
  */
 public ChemMessage()
 {
  this(new JPanel());	
 }
 
 /**
  * ChemMessage constructor sets the JPanel used
  * as parent of the message dialogs
  */
 public ChemMessage(JPanel p)
 {
  super();
  parent = p;	
  visible = false;	
 }
 
 /**
  * Prints a simple error message to the user
  */
 public void errPrint(String msg, String title)
 {
  String msgs[] = {msg};
  errPrint(msgs,title);
 }
 
 /**
  * Prints a simple error message to the user
  */
 public void errPrint(String[] msg, String title)
 {
  JOptionPane.showMessageDialog(parent,msg,title,JOptionPane.ERROR_MESSAGE);	
 }
 
 /**
  * Prints a simple message to the user
  */
 public void msgPrint(String msg, String title)
 {
  String msgs[] = {msg};
  msgPrint(msgs,title);
 }
 
 /**
  * Prints a simple message to the user
  */
 public void msgPrint(String[] msg, String title)
 {
  JOptionPane.showMessageDialog(parent,msg,title,JOptionPane.PLAIN_MESSAGE); 	
 }

 /**
  * Prints Message to the Network Progress
  * pane
  */
 public void netPrint(String msg)
 {
  // Text sent while no terminal is open is dropped, not buffered. append adds no line break, so
  // callers supply their own.
  if(visible)
   nterm.append(msg);
 } 

 /**
  *  Opens up a new Scroll Text Area for
  *  network messages 
  */
 public void newTerm(String title)
 {
  // Each call replaces nterm and frame, so only the most recent terminal gets text and Dismiss
  // acts on that frame. The area is 15 rows by 60 columns.
  nterm = new JTextArea(15,60);
  nterm.setLineWrap(true);
  nterm.setWrapStyleWord(true);
  JScrollPane sp = new JScrollPane(nterm);
  sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
  sp.setBorder(new BevelBorder(BevelBorder.LOWERED));
  BorderLayout b = new BorderLayout();
  JPanel term = new JPanel();
  term.setLayout(b);
  term.add(sp,b.CENTER);
  
  FlowLayout flo = new FlowLayout(FlowLayout.RIGHT,5, 5);

  JPanel j = new JPanel();
  j.setLayout(flo);


  AbstractButton but = new JButton("Dismiss");
  but.addActionListener(this);
  but.setActionCommand("dismiss");	
  j.add(but);
  term.add(j,b.SOUTH);

  frame = new JFrame(title);
  frame.addWindowListener(new wCloser());
  Container c1 = frame.getContentPane();
  c1.add(term,"Center");
  frame.pack();
  frame.setVisible(true);
  visible = true;	
 } 

 /**
  * Handles the button actions from the message pane
  */
 public void actionPerformed(ActionEvent e)
 {
  // Dismiss is the only button registered with this listener.
  if(e.getActionCommand().equals("dismiss"))	
  {
   frame.setVisible(false);
   frame.dispose(); 
   visible = false;
  }
 }
}
