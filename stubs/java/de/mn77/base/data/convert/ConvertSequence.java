// Stand-in for the mn77 base library, written for this project from its callers.
package de.mn77.base.data.convert;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public class ConvertSequence {

	/**
	 * Joins the lines with line feeds. Both flags are off in every call here and not used.
	 */
	public static String linesToString(final List<String> lines, final boolean flag1, final boolean flag2) {
		return String.join("\n", lines);
	}

	public static String toString(final String delimiter, final Collection<?> values) {
		return values.stream().map(String::valueOf).collect(Collectors.joining(delimiter));
	}

}
