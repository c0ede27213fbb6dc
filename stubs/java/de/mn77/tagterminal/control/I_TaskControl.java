// Stand-in for the mn77 tagterminal library, written for this project from its callers.
package de.mn77.tagterminal.control;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;

/**
 * The application's own part of the command handling.
 */
public interface I_TaskControl {

	TASK_DEFAULT defaultTask();

	IdMap runEmpty(I_DataStoreManager dsm, IdMap idMap);

	/**
	 * Returns the IdMap of the list that the task printed, or null for an unknown task.
	 */
	IdMap runTask(String task, I_DataStoreManager dsm, IdMap idMap, String[] args, String[] contextTags);

}
