// Stand-in for the mn77 base library, written for this project from its callers.
package de.mn77.base.sys;

public class MOut {

	private static boolean debug = false;


	public static boolean isDebug() {
		return MOut.debug;
	}

	/**
	 * Prints only in debug mode.
	 */
	public static void origin(final Object o) {
		if(MOut.debug)
			MOut.print(o);
	}

	public static void print(final Object o) {
		System.out.println(o);
	}

	public static void setModeDebug() {
		MOut.debug = true;
	}

}
