package aero.panasonic.inflight.services.log;

import android.util.Log;

public class LogcatHelper {

	private final static String TAG = LogcatHelper.class.getSimpleName();
	
	private String filter;
	private Priority priority;
	
	/* package */ LogcatHelper () {
		// By default there is an empty filter and the most verbose priority.
		this("", LogcatHelper.Priority.V);
	}
	
	private LogcatHelper (String filter, Priority priority) {
		this.filter = filter;
		this.priority = priority;
	}

	/**
	 * set the filter value
	 * 
	 * @param filter the new filter
	 */
	public void setFilter (String filter) {
		Log.v(TAG,"setFilter() filter: " + filter);
		this.filter = filter;
	}
	
	/**
	 * set the priority value
	 * 
	 * @param priority the new priority
	 */
	public void setPriority(Priority priority) {
		Log.v(TAG, "setPriority() priority: " + priority);
		this.priority = priority;
	}
	
	/**
	 * generate the log from the filter & priority in parameter
	 * 
	 * @return the generated log
	 */
	public String generateLog() {
		Log.v(TAG, "generateLog()");
		// For example, filter "Foo" and priority W give "logcat -d -v threadtime -s Foo:W". The -d
		// flag makes logcat dump and exit, so execute() returns.
		String commandString = "logcat -d -v threadtime -s " + this.filter + ":" + this.priority.name();
		CommandExecutor commandExec = new CommandExecutor();
		commandExec.setCommandLine(commandString);
		return commandExec.execute();
	}
	
	public static enum Priority {
		/**
		 * The names are passed verbatim as logcat priority letters.
		 */
		V, D, I, W, E
	}
}
