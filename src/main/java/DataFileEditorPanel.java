import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Shows a data file's text for editing in a tool window of its own; Save
 * writes the text back to the file.
 */
public class DataFileEditorPanel extends JPanel implements ActionListener
{
	private File file;
	private JTextArea ta;
	private JButton bt1;	//save
	private ChemMessage message = new ChemMessage(this);
	
	public DataFileEditorPanel(String title, File f)
	{
		super();
		file = f;
		setLayout(new BorderLayout());
		ta = new JTextArea(20,80);
		try
		{
			ta.setText(Files.readString(file.toPath()));
		}//end try
		catch ( IOException e )
		{
			message.errPrint("Can't read " + file + ": " + e, "File Error");
		}//end catch
		add(new JScrollPane(ta), BorderLayout.CENTER);
		JPanel p1 = new JPanel();
		p1.setLayout(new FlowLayout());
		bt1 = new JButton("Save");
		bt1.addActionListener(this);
		p1.add(bt1);
		add(p1, BorderLayout.SOUTH);
		new ChemToolFrame(title, this);
	}//end constructor
	
	public void actionPerformed(ActionEvent e)
	{
		try
		{
			Files.writeString(file.toPath(), ta.getText());
		}//end try
		catch ( IOException ex )
		{
			message.errPrint("Can't write " + file + ": " + ex, "File Error");
		}//end catch
	}//end actionPerformed
}//end class
