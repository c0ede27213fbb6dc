/*
 * Configures the MariaDB contact store: it hands the store id, login data and two identifiers from
 * Main to the generic base store, and supplies the contact-specific index, column and data-access
 * object.
 */
package de.mn77.xcontacts.data.store.mariadb;

import de.mn77.ext.db.sql.MariaDB;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.tagterminal.store.I_Store_Tags;
import de.mn77.tagterminal.store.mariadb.A_Store_MariaDB;
import de.mn77.xcontacts.Main;
import de.mn77.xcontacts.data.container.ContactItem;

public class Store_MariaDB extends A_Store_MariaDB<ContactItem> {


	public Store_MariaDB(final int storeID, final String[] loginData) {
		super(storeID, loginData, Main.DB_IDENT, Main.DB_IDENT_OLD);
	}

	@Override
	protected String[] pCreateIndexes() {
		return new String[]{
			"CREATE INDEX i_title ON items (title)"
		};
	}

	@Override
	protected String pCreateItemFields() {
		// Adds a MEDIUMTEXT text column that may not be null; the data class reads its length with
		// CHAR_LENGTH and searches it with LIKE.
		return "text MEDIUMTEXT NOT NULL,";
	}

	@Override
	protected I_Store_Items<ContactItem> pNewItems(final int storeID, final MariaDB db, final I_Store_Tags tableTags) {
		// The data object shares this store's database handle and tag store.
		return new Store_MariaDB_Data(this.getStoreID(), db, tableTags);
	}

	@Override
	protected Integer pUpdateSub(final MariaDB db, final int version) {
		return null;
	}

}
