// Stand-in for the mn77 terminal library, written for this project from its callers.
package de.mn77.lib.terminal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * On an interactive terminal the tty is put into non-canonical, no-echo mode and keys are read one
 * by one; the mode saved before is restored at exit. Otherwise plain lines are read.
 */
public class MTerminal {

	private final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
	private String               savedMode = null;


	public MTerminal() {
		if(System.console() == null)
			return;
		try {
			final String saved = MTerminal.iStty("-g").trim();
			MTerminal.iStty("-icanon -echo min 1");
			this.savedMode = saved;
			Runtime.getRuntime().addShutdownHook(new Thread(() -> MTerminal.iSttyQuiet(saved)));
		}
		catch(final IOException | InterruptedException e) {
			this.savedMode = null;
		}
	}

	public boolean isInRawMode() {
		return this.savedMode != null;
	}

	public void print(final Object... parts) {
		for(final Object part : parts)
			System.out.print(part);
		System.out.flush();
	}

	/**
	 * Returns null at the end of input.
	 */
	public String readLine() throws IOException {
		if(!this.isInRawMode())
			return this.in.readLine();
		final StringBuilder sb = new StringBuilder();
		while(true) {
			final int c = this.in.read();
			if(c == -1 || c == 4 && sb.length() == 0)
				return null;
			if(c == '\n' || c == '\r') {
				this.print("\r\n");
				return sb.toString();
			}
			if(c == 127 || c == '\b') {
				if(sb.length() > 0) {
					sb.setLength(sb.length() - 1);
					this.print("\b \b");
				}
			}
			else if(c >= ' ') {
				sb.append((char)c);
				this.print((char)c);
			}
		}
	}

	private static String iStty(final String args) throws IOException, InterruptedException {
		final Process p = new ProcessBuilder(("stty " + args).split(" ")).redirectInput(ProcessBuilder.Redirect.INHERIT).start();
		final String out = new String(p.getInputStream().readAllBytes());
		if(p.waitFor() != 0)
			throw new IOException("stty failed");
		return out;
	}

	private static void iSttyQuiet(final String mode) {
		try {
			MTerminal.iStty(mode);
		}
		catch(final IOException | InterruptedException e) {}
	}

}
