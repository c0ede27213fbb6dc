// Stand-in for the mn77 tagterminal library, written for this project from its callers.
package de.mn77.tagterminal.data.container;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The numbers of a printed list: the entries get 1, 2, ... in the order they are put.
 */
public class IdMap {

	private final List<ItemID> ids = new ArrayList<>();


	/**
	 * The store key and the tag flag are carried by the ids and results themselves.
	 */
	public void put(final Integer storeKey, final List<SearchResultItem> items, final boolean hasTags) {
		for(final SearchResultItem item : items)
			this.ids.add(item.getID());
	}

	/**
	 * Maps ItemID.getAbsolute() to the number.
	 */
	public Map<String, Integer> computeMap() {
		final Map<String, Integer> result = new HashMap<>();
		for(int i = 0; i < this.ids.size(); i++)
			result.put(this.ids.get(i).getAbsolute(), i + 1);
		return result;
	}

	/**
	 * The id of a number, or null.
	 */
	public ItemID get(final int number) {
		return number >= 1 && number <= this.ids.size() ? this.ids.get(number - 1) : null;
	}

}
