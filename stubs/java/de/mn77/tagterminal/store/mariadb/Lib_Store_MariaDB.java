// Stand-in for the mn77 tagterminal library, written for this project from its callers.
package de.mn77.tagterminal.store.mariadb;

import de.mn77.ext.db.sql.MariaDB;
import de.mn77.tagterminal.data.container.ItemID;

public class Lib_Store_MariaDB {

	/**
	 * The entry's tag names, sorted; an empty array when it has none.
	 */
	public static String[] tags(final MariaDB db, final ItemID id) {
		return db.queryTableString("SELECT t.name FROM tags AS t JOIN tagmap AS m ON m.tag_id=t.id WHERE m.item_id=? ORDER BY t.name", id.internalID).getColumn(0).toArray(new String[0]);
	}

}
