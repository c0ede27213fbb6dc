// Stand-in for the mn77 tagterminal library, written for this project from its callers.
package de.mn77.tagterminal.exception;

/**
 * An internal failure: the message and the cause are shown.
 */
public class CrashException extends A_XemyException {

	public CrashException(final String message, final Throwable cause) {
		super(message, cause);
	}

	public CrashException(final Throwable cause) {
		super("Internal error!", cause);
	}

}
