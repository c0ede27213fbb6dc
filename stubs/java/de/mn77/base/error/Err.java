// Stand-in for the mn77 base library, written for this project from its callers.
package de.mn77.base.error;

import de.mn77.base.sys.MOut;

public class Err {

	public static void exit(final Throwable t) {
		Err.show(t);
		System.exit(1);
	}

	public static void ifNull(final Object o) {
		if(o == null)
			throw new Err_Runtime("Value is null");
	}

	public static void ifOutOfBounds(final int min, final int max, final int value) {
		if(value < min || value > max)
			throw new Err_Runtime("Value out of bounds: " + value + " not in " + min + "-" + max);
	}

	public static void invalid(final String message) {
		throw new Err_Runtime(message);
	}

	/**
	 * Prints the message and the cause to stderr, in debug mode with the stack trace.
	 */
	public static void show(final Throwable t) {
		System.err.println(t.getMessage() != null ? t.getMessage() : t.toString());
		if(t.getCause() != null)
			System.err.println("Cause: " + t.getCause());
		if(MOut.isDebug())
			t.printStackTrace();
	}

}
