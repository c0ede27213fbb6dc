/*
 * Formats a ContactItem for display: the title framed by '===', a comma-separated tags line only
 * when tags exist, a 40-dash rule, then the body followed by one blank line.
 */
package de.mn77.xcontacts.convert;

import de.mn77.base.data.convert.ConvertArray;
import de.mn77.base.data.util.U_String;
import de.mn77.base.error.Err;
import de.mn77.xcontacts.data.container.ContactItem;

public class ConvertObjToShow {

	public static String convert(final ContactItem item) {
		Err.ifNull(item);
		final StringBuilder sb = new StringBuilder();
		sb.append("=== ").append(item.getTitle()).append(" ===");
		sb.append("\n");
		if(item.getTags() != null && item.getTags().length > 0) {
			sb.append("Tags: " + ConvertArray.toString(", ", item.getTags()));
			sb.append("\n");
		}
		sb.append(U_String.sequence('-', 40));
		sb.append("\n");
		sb.append(item.text);
		sb.append("\n");
		sb.append("\n");
		return sb.toString();
	}

}
