// Stand-in for the mn77 tagterminal library, written for this project from its callers.
package de.mn77.tagterminal.util;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.exception.UserException;

public class Lib_Comply {

	public static int checkStoreID(final I_DataStoreManager dsm, final String digit) {
		if(!digit.matches("[0-9]") || !dsm.getDataStoreMap().containsKey(Integer.parseInt(digit)))
			throw new UserException("Unknown store: " + digit);
		return Integer.parseInt(digit);
	}

}
