// Stand-in for the mn77 tagterminal library, written for this project from its callers.
package de.mn77.tagterminal.store.mariadb;

import de.mn77.ext.db.sql.MariaDB;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.exception.UserException;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.tagterminal.store.I_Store_Tags;

import java.util.Arrays;

/**
 * A store in a MariaDB database. loginData: host, port, database, user and an optional password.
 * An empty database gets its tables; one with a known ident is taken.
 */
public abstract class A_Store_MariaDB<T extends I_ItemData> implements I_Store {

	private final int              storeID;
	private final MariaDB          db;
	private final I_Store_Tags     tags;
	private final I_Store_Items<T> items;


	public A_Store_MariaDB(final int storeID, final String[] loginData, final String ident, final String[] identOld) {
		this.storeID = storeID;
		this.db = new MariaDB(loginData[0], loginData[1], loginData[2], loginData[3], loginData.length > 4 ? loginData[4] : "");
		if(this.db.queryEmpty("SELECT table_name FROM information_schema.tables WHERE table_schema=DATABASE() AND table_name=?", "items"))
			this.iCreateTables(ident);
		else
			this.iCheckIdent(ident, identOld);
		final Integer version = this.pUpdateSub(this.db, this.db.query_int("SELECT version FROM meta"));
		if(version != null)
			this.db.update("UPDATE meta SET version=?", version);
		this.tags = this::iClassify;
		this.items = this.pNewItems(storeID, this.db, this.tags);
	}

	public boolean canTags() {
		return true;
	}

	public int getStoreID() {
		return this.storeID;
	}

	public I_Store_Items<T> items() {
		return this.items;
	}

	public I_Store_Tags tags() {
		return this.tags;
	}

	protected abstract String[] pCreateIndexes();

	/**
	 * The columns of the table "items" after the title, each with a trailing comma.
	 */
	protected abstract String pCreateItemFields();

	protected abstract I_Store_Items<T> pNewItems(int storeID, MariaDB db, I_Store_Tags tableTags);

	/**
	 * Updates the tables from the stored version; returns the new version, or null when nothing changed.
	 */
	protected abstract Integer pUpdateSub(MariaDB db, int version);

	private void iCheckIdent(final String ident, final String[] identOld) {
		final String found = this.db.queryRow("SELECT ident FROM meta").get(0);
		if(found.equals(ident))
			return;
		if(!Arrays.asList(identOld).contains(found))
			throw new UserException("The database belongs to another program: " + found);
		this.db.update("UPDATE meta SET ident=?", ident);
	}

	private void iClassify(final ItemID id, final String tag) {
		this.db.update("INSERT IGNORE INTO tags (name) VALUES (?)", tag);
		final int tagID = this.db.query_int("SELECT id FROM tags WHERE name=?", tag);
		if(this.db.queryEmpty("SELECT tag_id FROM tagmap WHERE item_id=? AND tag_id=?", id.internalID, tagID))
			this.db.update("INSERT INTO tagmap (item_id, tag_id) VALUES (?, ?)", id.internalID, tagID);
	}

	private void iCreateTables(final String ident) {
		this.db.exec("CREATE TABLE items (id INT NOT NULL AUTO_INCREMENT, created BIGINT NOT NULL, changed BIGINT NOT NULL, trash BOOLEAN NOT NULL, hits INT NOT NULL, title VARCHAR(255) NOT NULL, "
			+ this.pCreateItemFields() + " PRIMARY KEY (id))");
		this.db.exec("CREATE TABLE tags (id INT NOT NULL AUTO_INCREMENT, name VARCHAR(255) NOT NULL UNIQUE, PRIMARY KEY (id))");
		this.db.exec("CREATE TABLE tagmap (item_id INT NOT NULL, tag_id INT NOT NULL)");
		this.db.exec("CREATE TABLE meta (ident VARCHAR(255) NOT NULL, version INT NOT NULL)");
		this.db.exec("INSERT INTO meta (ident, version) VALUES (?, 1)", ident);
		for(final String sql : this.pCreateIndexes())
			this.db.exec(sql);
	}

}
