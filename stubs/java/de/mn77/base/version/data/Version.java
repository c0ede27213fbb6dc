// Stand-in for the mn77 base library, written for this project from its callers.
package de.mn77.base.version.data;

import de.mn77.base.data.datetime.MDateTime;

import java.io.File;

public class Version {

	/**
	 * The build date is the time of the jar or class folder that this class is loaded from. The
	 * flag is not used here.
	 */
	public static void init(final VersionData_ABCXS version, final boolean flag) {
		try {
			final File source = new File(Version.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			version.setDateTime(new MDateTime(source.lastModified()));
		}
		catch(final Exception e) {
			version.setDateTime(new MDateTime());
		}
	}

}
