// Stand-in for the mn77 tagterminal library, written for this project from its callers.
package de.mn77.tagterminal.data;

import de.mn77.tagterminal.config.I_TT_Config;
import de.mn77.tagterminal.store.I_Store;

import java.util.Map;
import java.util.TreeMap;

public abstract class A_DataStoreManager implements I_DataStoreManager {

	private final I_TT_Config            config;
	private final Map<Integer, I_Store> stores;


	public A_DataStoreManager(final String configName) {
		this.config = this.pNewConfig(configName);
		this.stores = new TreeMap<>(this.config.getStores());
	}

	public I_TT_Config getConfig() {
		return this.config;
	}

	public Map<Integer, I_Store> getDataStoreMap() {
		return this.stores;
	}

	protected abstract I_TT_Config pNewConfig(String configName);

}
