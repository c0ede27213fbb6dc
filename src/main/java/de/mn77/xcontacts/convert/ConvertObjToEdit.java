/*
 * Renders a ContactItem as editable text: an '= title' line, a blank line, then the body, which is
 * the layout ConvertEditToObj parses back.
 */
package de.mn77.xcontacts.convert;

import de.mn77.base.error.Err;
import de.mn77.xcontacts.data.container.ContactItem;

public class ConvertObjToEdit {

	public static String convert(final ContactItem item) {
		Err.ifNull(item);
		final StringBuilder sb = new StringBuilder();

		sb.append("= ");
		sb.append(item.getTitle());
		sb.append("\n");

		sb.append("\n");
		sb.append(item.text);
		sb.append("\n");
		return sb.toString();
	}

}
