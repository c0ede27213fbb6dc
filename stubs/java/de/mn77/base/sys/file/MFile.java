// Stand-in for the mn77 base library, written for this project from its callers.
package de.mn77.base.sys.file;

import java.io.File;

public class MFile {

	private final File file;


	public MFile(final File file) {
		this.file = file;
	}

	/**
	 * "notes.txt" gives "notes", "notes" stays "notes".
	 */
	public String getNameWithoutSuffix() {
		final String name = this.file.getName();
		final int dot = name.lastIndexOf('.');
		return dot > 0 ? name.substring(0, dot) : name;
	}

}
