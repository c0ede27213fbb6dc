/*
 * Checks that the "-d" switch makes an error print its stack trace after the same message, with
 * one demo store and no config file.
 */
package de.mn77.xcontacts;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import java.io.IOException;

class DebugTest {

	@Test
	void debugShowsTheStackTrace() throws IOException {
		Run.home("default", null);
		assertTrue(Run.main("board", "2").equals("Unknown store: 2\n"));
		final String out = Run.main("-d", "board", "2");
		assertTrue(out.startsWith("Unknown store: 2\n"));
		assertTrue(out.contains("\tat de.mn77.tagterminal.util.Lib_Comply.checkStoreID"));
	}

}
