/*
 * Runs one command line through Runtime.exec and returns its standard output as a single string.
 * The package-private constructor starts with an empty command, so setCommandLine must be called
 * before execute. A call made while isRunning is set returns an empty string at once. The finally
 * block clears the flag, destroys the process and closes the reader, even when reading fails.
 */
package aero.panasonic.inflight.services.log;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class CommandExecutor {

	private final static String TAG = CommandExecutor.class.getSimpleName();
	
	private String commandLine;
	private boolean isRunning;
	private BufferedReader reader;

	/* package */ CommandExecutor () {
		this("");
	}
	
	private CommandExecutor (String commandLine) {
		this.commandLine = commandLine;
		this.isRunning = false;
		this.reader = null;
	}
	
	/**
	 * set the command line
	 * 
	 * @param commandLine the new command line
	 */
	public void setCommandLine (String commandLine) {
		Log.v(TAG, "setCommandLine() commandLine: " + commandLine);
		this.commandLine = commandLine;
	}
	
	
	public String execute () {
		Log.v(TAG, "execute()");
		String execResult = "";
		Process process = null;
		
		if (this.isRunning) {
			return "";
		}
		
		try {
			
			this.isRunning = true;
			process = Runtime.getRuntime().exec(this.commandLine);
			
			// create the reader
			this.reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			
			if (this.reader != null) {
				
				StringBuilder execResultBuilder = new StringBuilder();
				String line;
				
				while ((line = this.reader.readLine()) != null) {
					// readLine strips line terminators, so each line gets "\n" back; output "a"
					// then "b" becomes "a\nb\n".
					execResultBuilder.append(line + "\n");
				}
				
				execResult = execResultBuilder.toString();
			}
			
		} catch (IOException ex) {
			// execResult is only assigned after the loop ends, so an IOException yields an empty
			// string even if some lines were read.
			ex.printStackTrace();
			
		} finally {
			this.isRunning = false;
			
			if (process != null) {
				process.destroy();
			}
			
			if (this.reader != null) {
				try {
					this.reader.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}
		
		return execResult;
	}

}
