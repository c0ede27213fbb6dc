/*
 * Holds one contact: the body text sits in a public final field, while ID, title, tags, hits,
 * timestamps and the trash flag are kept by ItemMetaData. The text length is handed to the
 * superclass, so text must not be null. toDescribe builds a block framed by 70-dash rules that
 * lists ID, creation time, title, trash flag and content.
 */
package de.mn77.xcontacts.data.container;

import de.mn77.base.data.datetime.I_DateTime;
import de.mn77.base.data.util.U_String;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.ItemMetaData;

public class ContactItem extends ItemMetaData implements I_ItemData {

	public final String text;


	public ContactItem(final ItemID id, final String title, final String text, final I_DateTime created, final I_DateTime changed, final int hits, final boolean trash, final String[] tags) {
		super(id, title, tags, hits, created, changed, trash, text.length());
		this.text = text;
	}


	public String toDescribe() {
		final StringBuilder sb = new StringBuilder();
		sb.append(U_String.sequence('-', 70));
		sb.append('\n');
		sb.append("ID: ").append(this.getID());
		sb.append('\n');
		sb.append("Created: ").append(this.getCreated().toString());
		sb.append('\n');
		sb.append("Title: ").append(this.getTitle());
		sb.append('\n');
		sb.append("Trash: ").append(this.getTrash());
		sb.append('\n');
		sb.append("Content:");
		sb.append('\n');
		sb.append(this.text);
		sb.append('\n');
		sb.append(U_String.sequence('-', 70));
		return sb.toString();
	}

}
