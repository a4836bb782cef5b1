import javax.swing.JFrame;
import javax.swing.JPanel;

import java.awt.BorderLayout;
import java.awt.Container;

/**
 * Delegation class to place the panels for the tools in Frames
 */
public class ChemToolFrame extends JFrame
{

  /**
   * Constructor for the Babel Tool
   */

  public ChemToolFrame(String name, BabelPanel b_panel)
  {
    super(name);
    addAppPanel(b_panel);	
  }

   /**
    * Constructor for the Mopac Tool
    */

  public ChemToolFrame(String name, MopacPanel m_panel)
  {
    super(name);
    addAppPanel(m_panel);
  }

  public ChemToolFrame(String name, DataFileEditorPanel df_panel)
  {
    super(name);
    addAppPanel(df_panel);
  }
	
  public ChemToolFrame(String name, ConfigPanel c_panel)
  {
    super(name);
    addAppPanel(c_panel);
  }

  /**
   * Shared by every constructor. pack runs before setVisible so the window takes the panel's
   * preferred size.
   */
  private void addAppPanel(JPanel cp)
  {	
    Container c = this.getContentPane();
    c.setLayout(new BorderLayout());
    c.add(cp,BorderLayout.CENTER);

    this.addWindowListener(new wCloser());	
    this.pack();
    this.setVisible(true);	
  }

}
