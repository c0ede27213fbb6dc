// Stand-in for the mn77 tagterminal library, written for this project from its callers.
package de.mn77.tagterminal.data.container;

/**
 * An entry's id within its store.
 */
public class ItemID {

	public final int storeID;
	public final int internalID;


	public ItemID(final int storeID, final int internalID) {
		this.storeID = storeID;
		this.internalID = internalID;
	}

	public String getAbsolute() {
		return this.storeID + ":" + this.internalID;
	}

	@Override
	public String toString() {
		return this.getAbsolute();
	}

}
