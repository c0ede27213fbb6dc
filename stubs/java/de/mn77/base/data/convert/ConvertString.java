// Stand-in for the mn77 base library, written for this project from its callers.
package de.mn77.base.data.convert;

import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.SimpleList;

import java.util.Arrays;

public class ConvertString {

	/**
	 * Splits at "\n" and "\r\n"; empty lines, also at the end, are kept.
	 */
	public static I_List<String> toLines(final String s) {
		final SimpleList<String> result = new SimpleList<>();
		result.addAll(Arrays.asList(s.split("\r?\n", -1)));
		return result;
	}

}
