// Stand-in for the mn77 tagterminal library, written for this project from its callers.
package de.mn77.tagterminal.data;

import de.mn77.tagterminal.config.I_TT_Config;
import de.mn77.tagterminal.store.I_Store;

import java.util.Map;

public interface I_DataStoreManager {

	I_TT_Config getConfig();

	/**
	 * Sorted by store number.
	 */
	Map<Integer, I_Store> getDataStoreMap();

	I_TaskTool tool();

}
