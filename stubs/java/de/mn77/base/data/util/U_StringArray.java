// Stand-in for the mn77 base library, written for this project from its callers.
package de.mn77.base.data.util;

import java.util.Arrays;

public class U_StringArray {

	public static String[] cutFrom(final String[] array, final int start) {
		return Arrays.copyOfRange(array, start, array.length);
	}

}
