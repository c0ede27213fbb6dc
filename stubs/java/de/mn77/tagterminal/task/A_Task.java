// Stand-in for the mn77 tagterminal library, written for this project from its callers.
package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.exception.UserException;

public abstract class A_Task {

	private final I_DataStoreManager dsm;
	private final IdMap              idMap;
	private final String[]           input;
	private final int                minArgs;
	private final String             usage;


	public A_Task(final I_DataStoreManager dsm, final IdMap idMap, final String[] input, final int minArgs, final String usage) {
		this.dsm = dsm;
		this.idMap = idMap;
		this.input = input == null ? new String[0] : input;
		this.minArgs = minArgs;
		this.usage = usage;
	}

	public IdMap exec() {
		if(this.input.length < this.minArgs)
			throw new UserException(this.usage);
		return this.exec(this.dsm, this.idMap, this.input);
	}

	protected abstract IdMap exec(I_DataStoreManager dsm, IdMap idMap, String[] args);

}
