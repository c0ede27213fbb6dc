// Stand-in for the mn77 base library, written for this project from its callers.
package de.mn77.base.data.struct.table;

import java.util.List;

public interface I_Table<T> extends Iterable<T[]> {

	void addRow(T... row);

	/**
	 * The index is 0-based.
	 */
	List<T> getColumn(int index);

	/**
	 * Sorts by a 1-based column number, ascending; a negative number sorts descending. Rows with
	 * equal values keep their order.
	 */
	void sort(int column);

}
