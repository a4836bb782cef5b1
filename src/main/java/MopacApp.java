import java.io.File;

/**
 * Runs the jobs selected in a MopacPanel one after another: each as the
 * panel's mopac command followed by the job name, or on the server chosen
 * in network mode, which sends the output files back.
 */
public class MopacApp extends Thread
{
	private MopacPanel panel;
	private ChemMessage message;
	private String[] jobs;
	private volatile int current;	//index of the running job
	private volatile Process process;	//the running local job
	private volatile boolean stopped;	//Stop All was pressed
	
	public MopacApp(MopacPanel p)
	{
		panel = p;
		message = new ChemMessage(p);
		jobs = p.getJobs();
	}//end constructor
	
	public void run()
	{
		boolean network = panel.getMode().equals("network");
		Exception error = null;
		panel.setActive(false);
		if ( network )
			message.newTerm("Network Progress");
		try
		{
			for ( int i = 0; i < jobs.length && !stopped; i++ )
			{
				current = i;
				if ( network )
					runServer(jobs[i]);
				else
				{
					String line = panel.getCommand() + " " + jobs[i];
					process = new ProcessBuilder(line.trim().split("\\s+")).redirectErrorStream(true)
						.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
					process.waitFor();
				}//end else
			}//end for
		}//end try
		catch ( Exception e )
		{
			error = e;
		}//end catch
		process = null;
		panel.setActive(true);
		if ( error != null )
			message.errPrint("Mopac could not run: " + error, "Mopac Error");
	}//end run
	
	/**
	* Sends a job's data file, the job name or the name plus ".dat", to the
	* server by its name alone and writes the files that come back beside it.
	**/
	private void runServer(String job) throws Exception
	{
		File data = new File(job);
		if ( !data.isFile() )
			data = new File(job + ".dat");
		ChemClient.send(panel.getServer(), "mopac", new File(job).getName(), data, data.getAbsoluteFile().getParentFile(), message);
	}//end runServer
	
	public String getStatus()
	{
		return "Job " + jobs[current] + " is running; " + (jobs.length - current - 1) + " more to run.";
	}//end getStatus
	
	/**
	* Ends the running job; the next one starts.
	**/
	public void stopJob()
	{
		Process p = process;
		if ( p != null )
		{
			p.descendants().forEach(ProcessHandle::destroy);
			p.destroy();
		}//end if
	}//end stopJob
	
	public void stopAllJobs()
	{
		stopped = true;
		stopJob();
	}//end stopAllJobs
}//end class
