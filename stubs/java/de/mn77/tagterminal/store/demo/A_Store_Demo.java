// Stand-in for the mn77 tagterminal library, written for this project from its callers.
package de.mn77.tagterminal.store.demo;

import de.mn77.tagterminal.store.I_Store;

/**
 * A store in memory, without tags.
 */
public abstract class A_Store_Demo implements I_Store {

	public A_Store_Demo(final int storeID) {}

	public boolean canTags() {
		return false;
	}

}
