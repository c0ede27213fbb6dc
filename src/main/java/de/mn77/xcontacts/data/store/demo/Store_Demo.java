/*
 * A demo store that pairs an in-memory Store_Demo_Data item table, seeded for the given store ID,
 * with a Store_Demo_Tags table. Its own delete and deleteAll do nothing, so calling them at store
 * level leaves the item table as it is.
 */
package de.mn77.xcontacts.data.store.demo;

import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.tagterminal.store.I_Store_Tags;
import de.mn77.tagterminal.store.demo.A_Store_Demo;
import de.mn77.tagterminal.store.demo.Store_Demo_Tags;
import de.mn77.xcontacts.data.container.ContactItem;

public class Store_Demo extends A_Store_Demo {

	private final Store_Demo_Data tableItems;
	private final Store_Demo_Tags tableTags;


	public Store_Demo(final int storeID) {
		super(storeID);
		this.tableItems = new Store_Demo_Data(storeID);
		this.tableTags = new Store_Demo_Tags();
	}


	public void delete(final ItemID id) {}

	public void deleteAll() {}

	public I_Store_Items<ContactItem> items() {return this.tableItems;}

	public I_Store_Tags tags() {return this.tableTags;}

}
