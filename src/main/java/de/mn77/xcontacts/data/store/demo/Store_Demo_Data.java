/*
 * Keeps contacts in an in-memory list seeded with three demo items, where internal ID N refers to
 * list index N - 1. Add, lookup, update and delete all rely on that mapping. Search compares
 * lowercased title and text against the given terms. Trash, tag search and metadata requests
 * return empty results, false, zero or null.
 */
package de.mn77.xcontacts.data.store.demo;

import de.mn77.base.data.datetime.MDateTime;
import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;
import de.mn77.tagterminal.data.ITEM_META_TYPE;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.ItemMetaData;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.data.container.SearchResultItem;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.xcontacts.data.container.ContactItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Store_Demo_Data implements I_Store_Items<ContactItem> {

	/**
	 * When seeded or added, the item at index i carries internal ID i + 1.
	 */
	private final ArrayList<ContactItem> data = new ArrayList<>();
	private final int storeID;


	public Store_Demo_Data(final int storeID) {
		this.storeID = storeID;
		final ContactItem link1 = new ContactItem(new ItemID(storeID, 1), "Thema Nr. 1", "https://www.demo-one.example", new MDateTime(2021, 2, 13, 9, 12, 15), new MDateTime(2021, 2, 13, 9, 12, 15), 0, false, null);
		final ContactItem link2 = new ContactItem(new ItemID(storeID, 2), "Recherche zu Foo", "https://www.demo-two.example", new MDateTime(2021, 2, 12, 7, 32, 56), new MDateTime(2024, 11, 12, 7, 32, 56), 0, false, null);
		final ContactItem link3 = new ContactItem(new ItemID(storeID, 3), "Blabla kaufen", "https://demo-three.example\nhttps://demo-four.example", new MDateTime(2021, 2, 13, 12, 14, 16), new MDateTime(2024, 11, 13, 12, 14, 16), 0, false, null);

		this.data.add(link1);
		this.data.add(link2);
		this.data.add(link3);
	}


	@Override
	public ItemID add(final ContactItem s) {
		// The new ID is size plus one, so a fourth item after the three seeded ones gets internal
		// ID 4. The item is rebuilt so that it carries this ID rather than the caller's.
		final ItemID id = new ItemID(this.storeID, this.data.size() + 1);
		this.data.add(new ContactItem(id, s.getTitle(), s.text, s.getCreated(), s.getChanged(), s.getHits(), s.getTrash(), s.getTags()));
		return id;
	}

	private void iCheckID(final int id) {
		// Bounds check against 1 and the list size before getItem(int) indexes the list.
		Err.ifOutOfBounds(1, this.data.size(), id);
	}

	public void delete(final ItemID id) {
		// Removes by position, so every later item moves down one index.
		this.data.remove(id.internalID - 1);
	}

	public void deleteAll() {
		this.data.clear();
	}

	/**
	 * Returns a new list, so callers can change it without affecting the store's list; the items
	 * themselves are shared.
	 */
	public List<ContactItem> getAllItems() {
		final List<ContactItem> result = new ArrayList<>();
		result.addAll(this.data);
		return result;
	}

	@Override
	public Collection<ItemMetaData> getAllMetaData() {
		final ArrayList<ItemMetaData> result = new ArrayList<>();
		for(final ContactItem s : this.data)
			result.add(new ItemMetaData(s));
		return result;
	}

	public ContactItem getItem(final int id) {
		this.iCheckID(id);
		return this.data.get(id - 1);
	}

	@Override
	public ContactItem getItem(final ItemID id, final boolean count) {
		return this.data.get(id.internalID - 1);
	}

	public int getSize(final boolean trash) {
		// The trash is always empty here, so a trash count is always 0.
		return trash ? 0 : this.data.size();
	}

	public boolean isIdValid(final ItemID id) {
		// The same 1-to-size range that iCheckID checks.
		if(id.internalID < 1 || id.internalID > this.data.size())
			return false;
		return true;
	}

	public boolean isInTrash(final ItemID id) {
		return false;
	}

	public void moveToTrash(final ItemID id) {}

	@Override
	public List requestMetaData(final ITEM_META_TYPE sort, final boolean asc, final int requestedAmount) {
		return null;
	}

	public SearchResult search(final String[] search, final boolean or, final boolean onlyTitle) {
		final SearchResult result = new SearchResult(false);
		for(final ContactItem s : this.data) {
			// An empty string in place of the text limits matching to the title.
			final String text = onlyTitle ? "" : s.text;
			if(this.iSearch(search, s.getTitle(), text, or))
				result.add(new SearchResultItem(s.getID(), s.getTitle(), null));
		}
		return result;
	}

	@Override
	public SearchResult searchAll(final boolean addTags) {
		final SearchResult result = new SearchResult(false);
		for(final ContactItem s : this.data)
			result.add(new SearchResultItem(s.getID(), s.getTitle(), null));
		return result;
	}

	@Override
	public SearchResult searchTags(final String[] searchTags, final boolean or) {
		return new SearchResult(false);
	}

	public SearchResult trash() {
		return new SearchResult(false);
	}

	public void unTrash(final ItemID id) {}

	@Override
	public void update(final ContactItem s) {
		MOut.origin("Save: ID=" + s.getID() + "  Title=" + s.getTitle());
		// Replaces the item at internalID - 1, so that position must already exist in the list.
		this.data.set(s.getID().internalID - 1, s);
	}

	private boolean iSearch(final String[] search, final String title, final String text, final boolean or) {

		// OR mode returns true as soon as any term occurs in the title or text. Terms themselves
		// are not lowercased, so 'foo' matches the title 'Recherche zu Foo' but 'Foo' does not.
		if(or) {
			for(final String s : search)
				if(title.toLowerCase().contains(s) || text.toLowerCase().contains(s))
					return true;
			return false;
		}

		// AND mode requires every term to occur in the title or text. An empty term array returns
		// true, so every item matches.
		for(final String s : search)
			if(!title.toLowerCase().contains(s) && !text.toLowerCase().contains(s))
				return false;
		return true;
	}

}
