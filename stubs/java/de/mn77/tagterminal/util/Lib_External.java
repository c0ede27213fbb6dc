// Stand-in for the mn77 tagterminal library, written for this project from its callers.
package de.mn77.tagterminal.util;

import de.mn77.tagterminal.data.I_DataStoreManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Lib_External {

	/**
	 * Runs the editor of the config with the file, on the same terminal, and waits for it.
	 */
	public static void editFile(final I_DataStoreManager dsm, final String path, final boolean gui) throws IOException, InterruptedException {
		final List<String> cmd = new ArrayList<>(Arrays.asList(dsm.getConfig().getEditor(gui).split(" ")));
		cmd.add(path);
		new ProcessBuilder(cmd).inheritIO().start().waitFor();
	}

}
