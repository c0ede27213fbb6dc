/*
 * Parses edited wiki-style text back into a ContactItem. Blank lines are dropped, and a first line
 * that starts with '=' supplies the title; the remaining lines become the body text. If no title
 * is found, or it is empty, the caller's alternate title is used, and tags stay null.
 */
package de.mn77.xcontacts.convert;

import de.mn77.base.data.convert.ConvertSequence;
import de.mn77.base.data.convert.ConvertString;
import de.mn77.base.data.datetime.I_DateTime;
import de.mn77.base.data.struct.I_List;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.util.U_Convert;
import de.mn77.xcontacts.data.container.ContactItem;

public class ConvertEditToObj {

	public static ContactItem convert(final ItemID itemID, final String wiki, final String alternateTitle, final I_DateTime created, final I_DateTime changed, final int hits, final boolean trash) {
		String[] tags = null;
		String title = null;
		String text = "";

		final I_List<String> lines = ConvertString.toLines(wiki);
		U_Convert.removeEmptyLines(lines);

		// A leading line starting with '=' holds the title
		if(lines.size() > 0) {
			final String titleLine = lines.get(0);

			if(titleLine.startsWith("=")) {
				// Only the first '=' is stripped, so '= Alice' gives 'Alice' while '== Alice'
				// gives '= Alice'.
				title = titleLine.substring(1).trim();
				lines.removeIndex(0);
			}
		}

		if(title == null || title.length() == 0)
			title = alternateTitle;

		U_Convert.removeEmptyLines(lines);
		text = ConvertSequence.linesToString(lines, false, false);
		return new ContactItem(itemID, title, text, created, changed, hits, trash, tags);
	}

}
