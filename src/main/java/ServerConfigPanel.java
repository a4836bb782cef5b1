import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * Shows a config tab's server list. A host typed in the field is added
 * and the selected one removed in the Vector given to setServer, so the
 * tab's Save writes the edited list.
 */
public class ServerConfigPanel extends JPanel implements ActionListener
{
	private Vector ServerList = new Vector();
	private JList list;
	private JTextField tf1;	//new host
	private JButton bt1;	//add
	private JButton bt2;	//remove
	
	public ServerConfigPanel()
	{
		super();
		setLayout(new BorderLayout());
		list = new JList();
		add(new JScrollPane(list), BorderLayout.CENTER);
		JPanel p1 = new JPanel();
		p1.setLayout(new FlowLayout(FlowLayout.LEFT));
		tf1 = new JTextField(15);
		p1.add(tf1);
		bt1 = new JButton("Add");
		bt1.addActionListener(this);
		p1.add(bt1);
		bt2 = new JButton("Remove");
		bt2.addActionListener(this);
		p1.add(bt2);
		add(p1, BorderLayout.SOUTH);
	}//end constructor
	
	public void setServer(Vector v)
	{
		ServerList = v;
		list.setListData(ServerList);
	}//end setServer
	
	public void actionPerformed(ActionEvent e)
	{
		if ( e.getSource() == bt1 && tf1.getText().trim().length() != 0 )
		{
			ServerList.addElement(tf1.getText().trim());
			tf1.setText(null);
		}//end if
		else if ( e.getSource() == bt2 && list.getSelectedValue() != null )
		{
			ServerList.removeElement(list.getSelectedValue());
		}//end else if
		list.setListData(ServerList);
	}//end actionPerformed
}//end class
