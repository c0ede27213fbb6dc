// Stand-in for the mn77 tagterminal library, written for this project from its callers.
package de.mn77.tagterminal.store;

import de.mn77.tagterminal.data.container.ItemID;

public interface I_Store_Tags {

	void classify(ItemID id, String tag);

}
