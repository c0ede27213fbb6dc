/*
 * Starts the program through Main as a user would, mostly with no config file, so a single demo
 * store is used. Covers switches and properties, the board, entry numbers, choosing a config by
 * name, the interactive loop, and the two standalone starters.
 */
package de.mn77.xcontacts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.IOException;

class MainTest {

	@BeforeEach
	void noConfig() throws IOException {
		// Each test begins in a new home without a config file.
		Run.home("default", null);
	}

	@Test
	void switchesAndProperties() {
		assertTrue(Run.main("--version").startsWith("Xemy-Contacts 0.7.0"));
		// "version" returns at once: a later unknown switch is not looked at.
		assertTrue(Run.main("--version", "-x").startsWith("Xemy-Contacts 0.7.0"));
		// The help text lists the commands.
		assertTrue(Run.main("--help").contains("context [TAG..]"));
		assertTrue(Run.main("-x").contains("Unknown switch: -x"));
		// An argument with "=" is a property, and unknown property names are rejected.
		assertTrue(Run.main("--foo=1").contains("Unknown property: --foo"));
		// After the first command word, arguments with "-" belong to the command.
		assertTrue(Run.main("board", "-x").equals("\n"));
	}

	@Test
	void boardWithoutConfig() {
		// With a single store, "board", "board 1" and "B" all print the same.
		assertEquals(Run.BOARD, Run.main("board"));
		assertEquals(Run.BOARD, Run.main("board", "1"));
		assertEquals(Run.BOARD, Run.main("B"));
		// The store digit must name a configured store.
		assertTrue(Run.main("board", "2").startsWith("Unknown store: 2"));
		// "0" is no store digit but a tag, and the demo store has no tags.
		assertEquals("\n", Run.main("b", "0"));
	}

	@Test
	void numberShowsWhatTheBoardShows() {
		// A bare number prints that board entry's text without its title, indented on the first
		// line.
		assertEquals("  https://demo-three.example\nhttps://demo-four.example\n", Run.main("1"));
		// The board holds three entries, so 4 does not exist.
		assertTrue(Run.main("4").startsWith("No entry 4"));
	}

	@Test
	void twoStoresByConfigName() throws IOException {
		// Comment and blank lines are skipped, leaving two demo stores.
		Run.home("two", "# two demo stores\n\nstore = demo\nstore = demo\n");
		// The board merges the stores by date, but the numbers follow store order: store 1 has 1
		// to 3 and store 2 has 4 to 6.
		assertEquals("  1 |  13.11.2024  Blabla kaufen\n  4 |  13.11.2024  Blabla kaufen\n"
			+ "  2 |  12.11.2024  Recherche zu Foo\n  5 |  12.11.2024  Recherche zu Foo\n"
			+ "  3 |  13.02.2021  Thema Nr. 1\n  6 |  13.02.2021  Thema Nr. 1\n\n", Run.main("--config=two", "board"));
		// A single store is numbered from 1 again.
		assertEquals(Run.BOARD, Run.main("--config=two", "board", "2"));
		assertTrue(Run.main("--config=two", "5").startsWith("  https://www.demo-two.example"));
		// Without "--config" the missing default file applies, so one demo store is used again.
		assertEquals(Run.BOARD, Run.main("board"));
		Run.home("default", "store = demo\ncolour = red\n");
		assertTrue(Run.main("board").startsWith("Unknown config line: colour = red"));
	}

	@Test
	void interactive() {
		// The input runs: entry 2, an empty line for the board, "context work", "b", "context" to
		// clear, an unknown word, and "exit". The final "board" is never read.
		final String out = Run.input("2\n\ncontext work\nb\ncontext\nfoo\nexit\nboard\n", () -> Main.main(new String[0]));
		assertTrue(out.startsWith("Xemy-Contacts  0.7.0  /  "));
		assertTrue(out.contains("\n\n" + Run.BOARD + "Contacts› "
			+ "  https://www.demo-two.example\nContacts› " + Run.BOARD
			+ "Contacts› Contacts [work]› \nContacts [work]› Contacts› "
			+ "Unknown command: foo\nContacts› Have a wonderful day!\n"));
		assertTrue(out.endsWith("Have a wonderful day!\n"));
		// Empty stdin ends the loop just as "exit" does.
		assertTrue(Run.input("", () -> Main.main(new String[0])).endsWith(Run.BOARD + "Contacts› Have a wonderful day!\n"));
	}

	@Test
	void standaloneStarts() {
		// Main_Cmd runs one command and returns, while Main_CLI starts the interactive loop.
		assertEquals(Run.BOARD, Run.input("", () -> Main_Cmd.main(new String[]{"board"})));
		assertTrue(Run.input("", () -> Main_CLI.main(new String[0])).endsWith(Run.BOARD + "Contacts› Have a wonderful day!\n"));
	}

}
