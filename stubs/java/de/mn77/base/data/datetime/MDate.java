// Stand-in for the mn77 base library, written for this project from its callers.
package de.mn77.base.data.datetime;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class MDate {

	private final LocalDate date;


	public MDate(final LocalDate date) {
		this.date = date;
	}

	@Override
	public String toString() {
		return this.date.toString();
	}

	public String toStringDE() {
		return this.date.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
	}

}
