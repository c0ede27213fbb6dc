// Stand-in for the mn77 tagterminal library, written for this project from its callers.
package de.mn77.tagterminal.exception;

import de.mn77.base.error.Err;

public abstract class A_XemyException extends RuntimeException {

	public A_XemyException(final String message, final Throwable cause) {
		super(message, cause);
	}

	/**
	 * Prints the message to stderr.
	 */
	public void show() {
		Err.show(this);
	}

}
