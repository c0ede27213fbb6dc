// Stand-in for the mn77 tagterminal library, written for this project from its callers.
package de.mn77.tagterminal;

import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;
import de.mn77.lib.terminal.MTerminal;
import de.mn77.tagterminal.control.I_TaskControl;
import de.mn77.tagterminal.control.TaskControl;
import de.mn77.tagterminal.data.I_DataStoreManager;

import java.io.IOException;

/**
 * The interactive terminal: reads command lines at a prompt and runs them until "exit", "quit" or
 * the end of input.
 */
public abstract class A_TT_CLI {

	private final TaskControl control;


	public A_TT_CLI(final I_TaskControl control) {
		this.control = new TaskControl(control);
	}

	public void start(final String config) throws IOException {
		if(this.pIsDebug())
			MOut.setModeDebug();
		final I_DataStoreManager dsm = this.pConnect(config);
		final MTerminal terminal = new MTerminal();
		this.pHeadline(terminal, this.pGetTitle());
		String line = this.pStartCmd();

		while(line != null && !line.equals("exit") && !line.equals("quit")) {
			try {
				this.control.exec(dsm, line.isEmpty() ? new String[0] : line.split("\\s+"));
			}
			catch(final RuntimeException e) {
				Err.show(e);
			}
			final String[] context = this.control.getContext();
			terminal.print(this.pPromptPrefix() + (context.length > 0 ? " [" + String.join(" ", context) + "]" : "") + this.pPromptSuffix());
			line = terminal.readLine();
			if(line != null)
				line = line.trim();
		}
		terminal.print(this.pExitMessage() + "\n");
	}

	protected abstract I_DataStoreManager pConnect(String config);

	protected abstract String pExitMessage();

	protected abstract String pGetTitle();

	protected abstract void pHeadline(MTerminal terminal, String title);

	protected abstract boolean pIsDebug();

	protected abstract String pPromptPrefix();

	protected abstract String pPromptSuffix();

	protected abstract String pStartCmd();

}
