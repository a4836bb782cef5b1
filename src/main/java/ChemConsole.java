import javax.swing.JFrame;

import java.awt.BorderLayout;
import java.io.File;

/******************************************************************************
This class launches a window and displays either the babel panel
or mopac panel.  This depends on which name is found on the first 
line of the file Config/main.cfg.
******************************************************************************/

public class ChemConsole{
	static ChemConsoleFrame window;
	static String dirname = "Config";
	static String filename = "main.cfg";

	public static void main(String [] args){
		// The window must exist before setTool, which adds the chosen panel to it.
		window  = new ChemConsoleFrame("Chemistry Console");
		window.getContentPane().setLayout(new BorderLayout());
		ChemConsole.setTool();
		window.addWindowListener(new WindowCloser());
		window.setVisible(true);
	}//end main


	public static void setTool(){
		//read the tool name and mode of use from the main config file

		File dir = new File(dirname);
		File f = new File(dir, filename);
		BabelPanel bp;
		MopacPanel mp;
		if (f.isFile()){
			TextInputFile path = new TextInputFile(f);
			// Line one names the tool, and line two gives the mode passed to the panel, e.g.
			// "babel" then "network".
			String tool = path.readString();
			String mode = path.readString();
			path.close();
			if(tool.equals("babel")){
				bp = new BabelPanel(mode);
				window.getContentPane().add(bp,BorderLayout.CENTER);
				window.pack();
			}else if(tool.equals("mopac")){
				mp = new MopacPanel(mode);
				window.getContentPane().add(mp,BorderLayout.CENTER);
				window.pack();
			}else if(tool.equals("gaussian")){
				//no gaussian panel: nothing is added
			}else{
				// Any unrecognised tool name falls back to a local BabelPanel.
				bp = new BabelPanel();
				window.getContentPane().add(bp,BorderLayout.CENTER);
				window.pack();
			}
		}else{
			// Exits with status 1 before the window is ever shown.
			System.out.println("Can't find main config file \""+filename+"\" in directory \""+dirname+"\" Exiting!");
			System.exit(1);
		}
	}
}
