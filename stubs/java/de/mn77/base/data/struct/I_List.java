// Stand-in for the mn77 base library, written for this project from its callers.
package de.mn77.base.data.struct;

import java.util.List;

public interface I_List<T> extends List<T> {

	default T removeIndex(final int index) {
		return this.remove(index);
	}

}
