// Stand-in for the mn77 base library, written for this project from its callers.
package de.mn77.base.sys.file;

import java.io.File;

public class MDir {

	private final File dir;


	public MDir(final String path) {
		this.dir = new File(path);
	}

	public File getFile() {
		return this.dir;
	}

}
