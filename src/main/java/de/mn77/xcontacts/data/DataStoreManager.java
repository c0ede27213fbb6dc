/*
 * Binds the contacts application to the generic store manager by supplying a ContactConfig for the
 * given config name and a single TaskTool that refers back to this manager.
 */
package de.mn77.xcontacts.data;

import de.mn77.tagterminal.config.I_TT_Config;
import de.mn77.tagterminal.data.A_DataStoreManager;
import de.mn77.tagterminal.data.I_TaskTool;
import de.mn77.xcontacts.config.ContactConfig;

public class DataStoreManager extends A_DataStoreManager {

	private final I_TaskTool tool = new TaskTool(this);


	public DataStoreManager(final String configName) {
		super(configName);
	}

	public I_TaskTool tool() {
		return this.tool;
	}


	protected I_TT_Config pNewConfig(final String configName) {
		return new ContactConfig(configName);
	}

}
