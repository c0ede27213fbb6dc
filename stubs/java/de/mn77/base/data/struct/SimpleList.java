// Stand-in for the mn77 base library, written for this project from its callers.
package de.mn77.base.data.struct;

import java.util.ArrayList;

public class SimpleList<T> extends ArrayList<T> implements I_List<T> {

	public SimpleList() {
		super();
	}

	public SimpleList(final int capacity) {
		super(capacity);
	}

}
