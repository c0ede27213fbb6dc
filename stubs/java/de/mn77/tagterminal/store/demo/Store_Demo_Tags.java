// Stand-in for the mn77 tagterminal library, written for this project from its callers.
package de.mn77.tagterminal.store.demo;

import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.store.I_Store_Tags;

/**
 * The demo store keeps no tags.
 */
public class Store_Demo_Tags implements I_Store_Tags {

	public void classify(final ItemID id, final String tag) {}

}
