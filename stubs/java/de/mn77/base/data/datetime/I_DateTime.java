// Stand-in for the mn77 base library, written for this project from its callers.
package de.mn77.base.data.datetime;

public interface I_DateTime extends Comparable<I_DateTime> {

	MDate getDate();

	long getValueMilliseconds();

	@Override
	default int compareTo(final I_DateTime other) {
		return Long.compare(this.getValueMilliseconds(), other.getValueMilliseconds());
	}

}
