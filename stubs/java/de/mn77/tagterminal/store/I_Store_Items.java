// Stand-in for the mn77 tagterminal library, written for this project from its callers.
package de.mn77.tagterminal.store;

import de.mn77.tagterminal.data.ITEM_META_TYPE;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.ItemMetaData;
import de.mn77.tagterminal.data.container.SearchResult;

import java.util.Collection;
import java.util.List;

/**
 * The entries of one store.
 */
public interface I_Store_Items<T extends I_ItemData> {

	ItemID add(T item);

	List<T> getAllItems();

	Collection<ItemMetaData> getAllMetaData();

	/**
	 * With count, the access is counted as a hit.
	 */
	T getItem(ItemID id, boolean count);

	int getSize(boolean trash);

	boolean isIdValid(ItemID id);

	boolean isInTrash(ItemID id);

	void moveToTrash(ItemID id);

	/**
	 * The first entries in the given order, or null when the store can't sort them.
	 */
	Collection<ItemMetaData> requestMetaData(ITEM_META_TYPE sort, boolean asc, int requestedAmount);

	/**
	 * The terms are lower case; "or" matches any of them, else all.
	 */
	SearchResult search(String[] terms, boolean or, boolean onlyTitle);

	SearchResult searchAll(boolean addTags);

	SearchResult searchTags(String[] tags, boolean or);

	SearchResult trash();

	void unTrash(ItemID id);

	void update(T item);

}
