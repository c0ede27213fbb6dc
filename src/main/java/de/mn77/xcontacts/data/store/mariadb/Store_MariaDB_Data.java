/*
 * Stores contact items in a MariaDB items table by building SQL strings and mapping result rows
 * back to objects. Writes go through add, update and the trash flag methods, and each of these
 * throws unless exactly one row changed. Reads select one of the column lists below and pass each
 * row to a converter whose index layout must match that list. Tags are kept in a separate tag
 * store: add classifies them through it, while reads load them per item through
 * Lib_Store_MariaDB.tags, one extra query per row. Times are stored as whole seconds and converted
 * to and from milliseconds.
 */
package de.mn77.xcontacts.data.store.mariadb;

import de.mn77.base.data.convert.ConvertSequence;
import de.mn77.base.data.datetime.MDateTime;
import de.mn77.base.data.form.FormString;
import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.base.error.Err_Runtime;
import de.mn77.ext.db.sql.MariaDB;
import de.mn77.ext.db.util.Lib_Sql;
import de.mn77.tagterminal.data.ITEM_META_TYPE;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.ItemMetaData;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.data.container.SearchResultItem;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.tagterminal.store.I_Store_Tags;
import de.mn77.tagterminal.store.mariadb.Lib_Store_MariaDB;
import de.mn77.xcontacts.data.container.ContactItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Store_MariaDB_Data implements I_Store_Items<ContactItem> {

	/**
	 * The column order here is the index layout that iConvert reads (0=id up to 6=text);
	 * reordering one without the other mixes up values.
	 */
	private static final String fields        = "id,created,changed,trash,hits,title,text";
	/**
	 * Same as fields but without id, which the database assigns on insert.
	 */
	private static final String fields_add    = "created,changed,trash,hits,title,text";
	/**
	 * iConvertSearch reads only index 0 (id) and 1 (title); hits is selected but not read.
	 */
	private static final String fields_search = "id,title,hits";
	/**
	 * Replaces the text with its character count so metadata queries don't transfer the body;
	 * iConvertMeta parses index 6 as the size.
	 */
	private static final String fields_meta   = "id,created,changed,trash,hits,title,CHAR_LENGTH(text)";
	/**
	 * The leading space is needed because this is appended directly after a WHERE clause.
	 */
	private static final String db_table_order = " ORDER BY title ASC";

	private final MariaDB       db;
	private final int           storeID;
	private final I_Store_Tags  tableTags;


	public Store_MariaDB_Data(final int storeID, final MariaDB db, final I_Store_Tags tableTags) {
		this.storeID = storeID;
		this.db = db;
		this.tableTags = tableTags;
	}

	/**
	 * Inserts the row, then reads the new id back with a separate query, so that lookup must
	 * follow the insert. The item's own id is not written. Times are cut to seconds, e.g. 1234567
	 * ms is stored as 1234. A null tag list stores no tags.
	 */
	@Override
	public ItemID add(final ContactItem item) {
		// Datensatz anlegen
		final StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO items (");
		sb.append(Store_MariaDB_Data.fields_add);
		sb.append(") VALUES (");
		sb.append(item.getCreated().getValueMilliseconds() / 1000);
		sb.append(",");
		sb.append(item.getChanged().getValueMilliseconds() / 1000);
		sb.append(",");
		sb.append(item.getTrash());
		sb.append(",");
		sb.append(item.getHits());
		sb.append(",");
		sb.append(FormString.quoteForSQL(item.getTitle()));
		sb.append(",");
		sb.append(FormString.quoteForSQL(item.text));
		sb.append(")");
		final int changed = this.db.update(sb.toString());
		// Any count other than one inserted row is a failure, raised before any tag is written.
		if(changed != 1)
			throw new Err_Runtime("Task could not be saved!");

		final int id = this.db.query_int("SELECT " + Lib_Sql.fieldLastID(this.db.getDBMS()) + " FROM items");
		final ItemID itemID = new ItemID(this.storeID, id);

		// Tags speichern
		if(item.getTags() != null)
			for(final String tag:item.getTags())
				this.tableTags.classify(itemID, tag);

		return itemID;
	}

	/**
	 * Returns every row, trashed ones included, with tags loaded for each item.
	 */
	public List<ContactItem> getAllItems() {
		final ArrayList<ContactItem> result = new ArrayList<>();
		final ArrayTable<String> tab = this.db.queryTableString("SELECT " + Store_MariaDB_Data.fields + " FROM items");
		for(final String[] row:tab)
			result.add(this.iConvert(row));
		return result;
	}

	/**
	 * Unlike getAllItems, skips trashed rows and loads no text or tags.
	 */
	@Override
	public List<ItemMetaData> getAllMetaData() {
		final ArrayList<ItemMetaData> result = new ArrayList<>();
		final ArrayTable<String> tab = this.db.queryTableString("SELECT " + Store_MariaDB_Data.fields_meta + " FROM items WHERE trash=FALSE");
		for(final String[] row:tab)
			result.add(this.iConvertMeta(row));
		return result;
	}

	/**
	 * With count set, hits is raised before the select, so the returned item already includes this
	 * access.
	 */
	@Override
	public ContactItem getItem(final ItemID id, final boolean count) {
		if(count)
			this.iClick(id);
		final List<String> row = this.db.queryRow("SELECT " + Store_MariaDB_Data.fields + " FROM items WHERE id=" + id.internalID);
		return this.iConvert(row.toArray(new String[row.size()]));
	}

	/**
	 * The boolean is appended as the SQL literal true or false.
	 */
	public int getSize(final boolean trash) {
		return this.db.query_int("SELECT COUNT(id) FROM items WHERE trash=" + trash);
	}

	public boolean isIdValid(final ItemID id) {
		return !this.db.queryEmpty("SELECT id FROM items WHERE id=" + id.internalID);
	}

	public boolean isInTrash(final ItemID id) {
		final String sqlSearch = "SELECT trash FROM items WHERE id=" + id.internalID;
		return this.db.query_boolean(sqlSearch);
	}

	/**
	 * Throws unless exactly one row changed, e.g. an id that matches no row gives 0.
	 */
	public void moveToTrash(final ItemID id) {
		final String sql = "UPDATE items SET trash=TRUE WHERE id=" + id.internalID;
		final int changed = this.db.update(sql);
		if(changed != 1) throw new Err_Runtime("Task could not be deleted!");
	}

	@Override
	public Collection<ItemMetaData> requestMetaData(final ITEM_META_TYPE sort, final boolean asc, final int requestedAmount) {
		final ArrayList<ItemMetaData> result = new ArrayList<>();
		final StringBuilder sql = new StringBuilder();
		sql.append("SELECT ");
		sql.append(Store_MariaDB_Data.fields_meta);
		sql.append(" FROM items");
		sql.append(" WHERE trash=FALSE");
		sql.append(" ORDER BY ");

		// Any other sort type falls back to ordering by hits.
		switch(sort) {
			case CHANGED:
				sql.append("changed");break;
			case CREATED:
				sql.append("created");break;
			case SIZE:
				sql.append("CHAR_LENGTH(text)");break;
			default:
				sql.append("hits");break;
		}

		sql.append(asc ? " ASC" : " DESC");
		sql.append(" LIMIT ");
		// requestedAmount goes straight into LIMIT, so it must not be negative.
		sql.append(requestedAmount);

		final ArrayTable<String> tab = this.db.queryTableString(sql.toString());
		for(final String[] row:tab)
			result.add(this.iConvertMeta(row));
		return result;
	}

	/**
	 * Each term is lowercased and wrapped in % so it matches as a case-insensitive substring of
	 * the lowercased columns. A null or empty search returns all items not in the trash, sorted by
	 * title, with tags.
	 */
	public SearchResult search(final String[] search, final boolean or, final boolean onlyTitle) {
		final SearchResult result = new SearchResult(true);

		String sql = "SELECT " + Store_MariaDB_Data.fields_search + " FROM items WHERE trash=FALSE";
		// In AND mode each term adds its own AND condition, and its title-or-text pair is put in
		// brackets. For terms ab and cd this gives trash=FALSE AND (title has ab OR text has ab)
		// AND (title has cd OR text has cd).
		if(search != null && search.length > 0) {

			// OR mode puts all terms into one bracketed group, so a match on any single term is
			// enough.
			if(or) {
				sql += " AND (";
				for(int i = 0; i < search.length; i++) {
					final String s = search[i];
					if(i > 0) sql += " OR";
					if(onlyTitle)
						sql += " LOWER(title) LIKE " + FormString.quoteForSQL("%" + s.toLowerCase() + "%");
					else sql += " LOWER(title) LIKE " + FormString.quoteForSQL("%" + s.toLowerCase() + "%")
						+ " OR LOWER(text) LIKE " + FormString.quoteForSQL("%" + s.toLowerCase() + "%");
				}
				// Without this bracket the ORs would bind looser than AND trash=FALSE, and trashed
				// rows matching a later term would be returned.
				sql += " )";
			}
			else
				for(final String s:search)
					if(onlyTitle)
						sql += " AND"
							+ " LOWER(title) LIKE " + FormString.quoteForSQL("%" + s.toLowerCase() + "%");
					else sql += " AND"
						+ " (LOWER(title) LIKE " + FormString.quoteForSQL("%" + s.toLowerCase() + "%")
						+ " OR LOWER(text) LIKE " + FormString.quoteForSQL("%" + s.toLowerCase() + "%")
						+ " )";

		}

		sql += Store_MariaDB_Data.db_table_order;
		final ArrayTable<String> tab = this.db.queryTableString(sql);
		for(final String[] row:tab)
			result.add(this.iConvertSearch(row, true));
		return result;
	}

	/**
	 * Lists all non-trashed items by title; tags are fetched only when addTags is set.
	 */
	@Override
	public SearchResult searchAll(final boolean addTags) {
		final SearchResult result = new SearchResult(false);
		final StringBuilder sb = new StringBuilder();
		sb.append("SELECT ");
		sb.append(Store_MariaDB_Data.fields_search);
		sb.append(" FROM items WHERE trash=FALSE");
		sb.append(Store_MariaDB_Data.db_table_order);
		final ArrayTable<String> tab = this.db.queryTableString(sb.toString());
		for(final String[] row:tab)
			result.add(this.iConvertSearch(row, addTags));
		return result;

	}

	@Override
	public SearchResult searchTags(final String[] searchTags, final boolean or) {
		final SearchResult result = new SearchResult(true);

		// Schritt 1. Tag-Ids bestimmen
		final ArrayList<Integer> tagIDs = new ArrayList<>();
		// An unknown name ends an AND search at once with an empty result, since no item can carry
		// it; in OR mode it is skipped.
		for(final String tagName:searchTags) {
			final String sql = "SELECT id FROM tags WHERE name =" + FormString.quoteForSQL(tagName);
			final Integer res = this.db.queryInteger(sql);
			if(res != null) tagIDs.add(res);
			else if(!or) return result;
		}

		// Reached in OR mode when no name was found, which also avoids an empty IN ().
		if(tagIDs.size() == 0) return result;

		// Schritt 2. Rückwärts-Suche mit Tag-IDs -> Objekt-IDs
		final String in = ConvertSequence.toString(",", tagIDs);
		String sql = "SELECT p.id,p.title,p.hits"
			+ " FROM items AS p JOIN tagmap AS tp ON tp.item_id=p.id"
			+ " WHERE p.trash=FALSE AND tp.tag_id IN (" + in + ")"
			+ " GROUP BY p.id"; // Ohne "GROUP BY" tauchen IDs und damit zugehörige Items mehrfach auf!
		// AND mode keeps only items matched by every tag id. A repeated tag name counts once.
		if(!or) sql += " HAVING count(*) = " + tagIDs.stream().distinct().count();
		sql += Store_MariaDB_Data.db_table_order;
		final ArrayTable<String> tab = this.db.queryTableString(sql);
		for(final String[] row:tab)
			result.add(this.iConvertSearch(row, true));
		return result;
	}

	/**
	 * Lists trashed items by title, without loading tags.
	 */
	public SearchResult trash() {
		String sql = "SELECT " + Store_MariaDB_Data.fields_search + " FROM items WHERE trash=TRUE";
		sql += Store_MariaDB_Data.db_table_order;
		final ArrayTable<String> dbResult = this.db.queryTableString(sql);
		final SearchResult result = new SearchResult(false);
		for(final String[] row:dbResult)
			result.add(this.iConvertSearch(row, false));
		return result;
	}

	/**
	 * Throws unless exactly one row changed; the message is the same one moveToTrash uses.
	 */
	public void unTrash(final ItemID id) {
		final String sql = "UPDATE items SET trash=FALSE WHERE id=" + id.internalID;
		final int changed = this.db.update(sql);
		if(changed != 1) throw new Err_Runtime("Task could not be deleted!");
	}

	/**
	 * Writes only changed, title and text to the row chosen by the item's id. changed is set to
	 * the current time rather than the item's value; hits, trash, created and tags keep their
	 * stored values.
	 */
	@Override
	public void update(final ContactItem s) {
		final StringBuilder sb = new StringBuilder();
		sb.append("UPDATE items ");
		sb.append("SET ");
		sb.append("changed=");
		sb.append(new MDateTime().getValueMilliseconds() / 1000);
		sb.append(",");
		sb.append("title=");
		sb.append(FormString.quoteForSQL(s.getTitle()));
		sb.append(",");
		sb.append("text=");
		sb.append(FormString.quoteForSQL(s.text));
		sb.append(" WHERE id=");
		sb.append(s.getID().internalID);
		final int changed = this.db.update(sb.toString());
		if(changed != 1)
			throw new Err_Runtime("Task could not be updated!");
	}

	// --- Hilfsmethoden ---

	private void iClick(final ItemID id) {
		// The increment is done by the database in one statement; unlike the other updates, an
		// unmatched id is not reported.
		final String sql = "UPDATE items SET hits=hits+1 WHERE id=" + id.internalID;
		this.db.exec(sql);
	}

	private ContactItem iConvert(final String[] row) {
		// 0=id, 1=created, 2=changed, 3=trash, 4=hits, 5=title, 6=text
		final ItemID id = new ItemID(this.storeID, Integer.parseInt(row[0]));
		// Seconds are multiplied back to milliseconds, e.g. 1234 becomes 1234000, so any
		// sub-second part from before saving is lost.
		return new ContactItem(
			id,
			row[5], // title
			row[6], // text
			new MDateTime(Long.parseLong(row[1]) * 1000), // create
			new MDateTime(Long.parseLong(row[2]) * 1000), // change
			Integer.parseInt(row[4]), // hits
			this.iResultToBool(row[3]), // trash
			Lib_Store_MariaDB.tags(this.db, id));
	}

	/**
	 * Same index layout as iConvert, except that index 6 holds the CHAR_LENGTH count, parsed as a
	 * long.
	 */
	private ItemMetaData iConvertMeta(final String[] row) {
		// 0=id, 1=created, 2=changed, 3=trash, 4=hits, 5=title, 6=size
		return new ItemMetaData(
			new ItemID(this.storeID, Integer.parseInt(row[0])), // id
			row[5], // title
			null,
			Integer.parseInt(row[4]), // hits
			new MDateTime(Long.parseLong(row[1]) * 1000), // create
			new MDateTime(Long.parseLong(row[2]) * 1000), // change
			this.iResultToBool(row[3]), // trash
			Long.parseLong(row[6])); // size
	}

	/**
	 * Index 1 is the title both in fields_search and in the tag query's p.id,p.title,p.hits.
	 */
	private SearchResultItem iConvertSearch(final String[] row, final boolean addTags) {
		final ItemID itemID = new ItemID(this.storeID, Integer.parseInt(row[0]));
		final String[] tags = addTags ? Lib_Store_MariaDB.tags(this.db, itemID) : null;
		return new SearchResultItem(itemID, row[1], tags);
	}

	/**
	 * Reads the trash column in either form: a single character is true only for 1, so 0 gives
	 * false. Longer text goes to Boolean.parseBoolean, which gives true for true in any letter
	 * case and false for anything else.
	 */
	private boolean iResultToBool(final String s) {
		if(s.length() == 1)
			if(s.charAt(0) == '1')
				return true;
			else return false;
		return Boolean.parseBoolean(s);
	}


}
