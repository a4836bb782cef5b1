import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The Configure window's Gaussian tab. There is no Gaussian tool and no
 * Gaussian setting yet, so the tab only says so.
 */
public class GaussConfigPanel extends JPanel
{
	public GaussConfigPanel()
	{
		super();
		add(new JLabel("There is nothing to configure for Gaussian."));
	}//end constructor
}//end class
