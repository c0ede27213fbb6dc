// Stand-in for the mn77 db library, written for this project from its callers.
package de.mn77.ext.db.util;

public class Lib_Sql {

	/**
	 * The SQL function that gives the id of the last inserted row.
	 */
	public static String fieldLastID(final String dbms) {
		return "LAST_INSERT_ID()";
	}

}
