// Stand-in for the mn77 base library, written for this project from its callers.
package de.mn77.base.data.struct.table.type;

import de.mn77.base.data.struct.table.ArrayTable;

import java.util.List;

/**
 * A table of two typed columns.
 */
public class TypeTable2<A, B> extends ArrayTable<Object> {

	public TypeTable2(final Class<A> typeA, final Class<B> typeB) {
		super(2);
	}

	@SuppressWarnings("unchecked")
	public List<A> getColumn0() {
		return (List<A>)this.getColumn(0);
	}

}
