// Stand-in for the mn77 base library, written for this project from its callers.
package de.mn77.base.error;

public class Err_FileSys extends Exception {

	public Err_FileSys(final String message) {
		super(message);
	}

}
