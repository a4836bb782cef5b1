import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import java.awt.FlowLayout;
import java.util.Vector;

/**
 * The server choice of a network tool: a box of the config file's hosts,
 * and Retrieve, which brings the converted file back from the server.
 */
public class NetworkPanel extends JPanel
{
	private JComboBox box;	//server hosts
	private AbstractButton chk1;	//retrieve
	
	public NetworkPanel()
	{
		super();
		setLayout(new FlowLayout(FlowLayout.LEFT));
		TitledBorder tb = new TitledBorder("Network");
			tb.setTitlePosition(TitledBorder.TOP);
			tb.setTitleJustification(TitledBorder.LEFT);
		setBorder(tb);
		add(new JLabel("Server : "));
		box = new JComboBox();
		add(box);
		chk1 = new JCheckBox("Retrieve");
		add(chk1);
	}//end constructor
	
	/**
	* Fills the box; null, from a missing config file, means no hosts.
	**/
	public void setBoxData(Vector v)
	{
		box.setModel(v == null ? new DefaultComboBoxModel() : new DefaultComboBoxModel(v));
	}//end setBoxData
	
	public String getServer()
	{
		return (String)box.getSelectedItem();
	}//end getServer
	
	public boolean isRetrieve()
	{
		return chk1.isSelected();
	}//end isRetrieve
}//end class
