// Stand-in for the mn77 base library, written for this project from its callers.
package de.mn77.base.data.convert;

import java.util.Arrays;

public class ConvertArray {

	public static String toString(final String delimiter, final Object[] values) {
		return ConvertSequence.toString(delimiter, Arrays.asList(values));
	}

}
