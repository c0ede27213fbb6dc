// Stand-in for the mn77 base library, written for this project from its callers.
package de.mn77.base.data.filter;

public class FilterString {

	/**
	 * Removes the NUL characters.
	 */
	public static String removeNull(final String s) {
		return s.replace("\u0000", "");
	}

}
