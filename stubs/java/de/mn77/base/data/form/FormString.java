// Stand-in for the mn77 base library, written for this project from its callers.
package de.mn77.base.data.form;

public class FormString {

	/**
	 * Puts the text in single quotes; backslashes and single quotes inside are escaped.
	 */
	public static String quoteForSQL(final String s) {
		return "'" + s.replace("\\", "\\\\").replace("'", "\\'") + "'";
	}

}
