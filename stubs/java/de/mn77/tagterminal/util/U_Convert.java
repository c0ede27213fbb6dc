// Stand-in for the mn77 tagterminal library, written for this project from its callers.
package de.mn77.tagterminal.util;

import java.util.List;

public class U_Convert {

	/**
	 * Removes the blank lines at the start and at the end only.
	 */
	public static void removeEmptyLines(final List<String> lines) {
		while(!lines.isEmpty() && lines.get(0).isBlank())
			lines.remove(0);
		while(!lines.isEmpty() && lines.get(lines.size() - 1).isBlank())
			lines.remove(lines.size() - 1);
	}

}
