// Stand-in for the mn77 base library, written for this project from its callers.
package de.mn77.base.version.data;

import de.mn77.base.data.datetime.MDateTime;

public class VersionData_ABCXS {

	private final String shortForm;
	private MDateTime    dateTime = new MDateTime();


	public VersionData_ABCXS(final int a, final int b, final int c) {
		this.shortForm = a + "." + b + "." + c;
	}

	public MDateTime getDateTime() {
		return this.dateTime;
	}

	public String toStringFull() {
		return this.shortForm + "  (" + this.dateTime + ")";
	}

	public String toStringShort() {
		return this.shortForm;
	}

	void setDateTime(final MDateTime dateTime) {
		this.dateTime = dateTime;
	}

}
