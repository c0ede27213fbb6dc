// Stand-in for the mn77 tagterminal library, written for this project from its callers.
package de.mn77.tagterminal.config;

import de.mn77.tagterminal.store.I_Store;

import java.util.Map;

public interface I_TT_Config {

	String getEditor(boolean gui);

	int getListLength();

	/**
	 * The stores by their number, 1, 2, ...
	 */
	Map<Integer, I_Store> getStores();

}
