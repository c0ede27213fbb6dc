// Stand-in for the mn77 base library, written for this project from its callers.
package de.mn77.base.data.datetime;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/**
 * A date and time in the local time zone, to the second.
 */
public class MDateTime implements I_DateTime {

	private final LocalDateTime value;


	public MDateTime() {
		this(System.currentTimeMillis());
	}

	public MDateTime(final int year, final int month, final int day, final int hour, final int minute, final int second) {
		this.value = LocalDateTime.of(year, month, day, hour, minute, second);
	}

	public MDateTime(final long milliseconds) {
		this.value = LocalDateTime.ofInstant(Instant.ofEpochMilli(milliseconds / 1000 * 1000), ZoneId.systemDefault());
	}

	public MDate getDate() {
		return new MDate(this.value.toLocalDate());
	}

	public long getValueMilliseconds() {
		return this.value.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	@Override
	public String toString() {
		return this.value.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

}
