// Stand-in for the mn77 base library, written for this project from its callers.
package de.mn77.base.data.struct.table;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ArrayTable<T> implements I_Table<T> {

	private final List<T[]> rows = new ArrayList<>();


	/**
	 * The rows hold the number of columns given.
	 */
	public ArrayTable(final int columns) {}

	@SafeVarargs
	public final void addRow(final T... row) {
		this.rows.add(row);
	}

	public List<T> getColumn(final int index) {
		final List<T> result = new ArrayList<>(this.rows.size());
		for(final T[] row : this.rows)
			result.add(row[index]);
		return result;
	}

	public Iterator<T[]> iterator() {
		return this.rows.iterator();
	}

	@SuppressWarnings("unchecked")
	public void sort(final int column) {
		final Comparator<T[]> c = (a, b) -> ((Comparable<Object>)a[Math.abs(column) - 1]).compareTo(b[Math.abs(column) - 1]);
		this.rows.sort(column < 0 ? c.reversed() : c);
	}

}
