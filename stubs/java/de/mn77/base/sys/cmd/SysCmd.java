// Stand-in for the mn77 base library, written for this project from its callers.
package de.mn77.base.sys.cmd;

import java.io.IOException;

public class SysCmd {

	/**
	 * Runs the command and its arguments, joined by spaces, through "sh -c". With output, what it
	 * prints (stdout and stderr) goes to System.out.
	 */
	public static void exec(final boolean wait, final boolean output, final String cmd, final String[] args) throws IOException, InterruptedException {
		final ProcessBuilder pb = new ProcessBuilder("sh", "-c", cmd + " " + String.join(" ", args)).redirectErrorStream(true);
		if(!output)
			pb.redirectOutput(ProcessBuilder.Redirect.DISCARD);
		final Process process = pb.start();
		if(output)
			System.out.print(new String(process.getInputStream().readAllBytes()));
		if(wait)
			process.waitFor();
	}

}
