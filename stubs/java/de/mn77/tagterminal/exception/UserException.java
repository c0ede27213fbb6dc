// Stand-in for the mn77 tagterminal library, written for this project from its callers.
package de.mn77.tagterminal.exception;

/**
 * A mistake of the user: only the message is shown.
 */
public class UserException extends A_XemyException {

	public UserException(final String message) {
		super(message, null);
	}

	public UserException(final Throwable cause) {
		super(cause.getMessage(), null);
	}

}
