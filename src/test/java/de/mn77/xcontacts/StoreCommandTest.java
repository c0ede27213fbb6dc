/*
 * Runs search, title, tag, delete, trash, list and info through TaskControl on two demo stores,
 * checking the printed lists and the UserException messages. Numbered lists come from the last
 * command, so a bare number picks from whatever was printed last.
 */
package de.mn77.xcontacts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import de.mn77.tagterminal.control.TaskControl;
import de.mn77.tagterminal.exception.UserException;
import de.mn77.xcontacts.control.TaskControl2;
import de.mn77.xcontacts.data.DataStoreManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.IOException;

/**
 * The commands that reach the stores' own methods, on two demo stores.
 */
class StoreCommandTest {

	private DataStoreManager dsm;
	private TaskControl      control;


	@BeforeEach
	void start() throws IOException {
		Run.home("default", "store = demo\nstore = demo\n");
		this.dsm = new DataStoreManager("default");
		this.control = new TaskControl(new TaskControl2());
	}

	@Test
	void searchAndTitle() {
		// Matching ignores case, and each demo store gives one hit.
		assertEquals("  1 |  Recherche zu Foo\n  2 |  Recherche zu Foo\n\n", this.exec("search FOO"));
		// Both words occur only in the links, so the text is searched as well.
		assertEquals("  1 |  Blabla kaufen\n  2 |  Blabla kaufen\n\n", this.exec("search demo three"));
		// Capital "Search" needs any of the words, giving two hits per store.
		assertEquals("  1 |  Recherche zu Foo\n  2 |  Blabla kaufen\n  3 |  Recherche zu Foo\n  4 |  Blabla kaufen\n\n", this.exec("Search foo blabla"));
		// Number 2 refers to the list just printed, here "Blabla kaufen".
		assertEquals("  https://demo-three.example\nhttps://demo-four.example\n", this.exec("2"));
		assertEquals("  1 |  Blabla kaufen\n  2 |  Blabla kaufen\n\n", this.exec("title kaufen"));
		// "title" ignores the text, and "demo" appears only in the links.
		assertEquals("\n", this.exec("title demo"));
		// After an empty list, number 1 has no entry.
		assertThrows(UserException.class, () -> this.exec("1"));
	}

	@Test
	void tagDeleteTrash() {
		// The demo store refuses tags.
		assertEquals("Store 1 has no tags.", assertThrows(UserException.class, () -> this.exec("tag 1 work")).getMessage());
		this.exec("delete 1");
		// Deleted demo entries never show in the trash.
		assertEquals("\n", this.exec("trash"));
		this.exec("b");
		assertEquals("Entry 2 is not in the trash.", assertThrows(UserException.class, () -> this.exec("untrash 2")).getMessage());
	}

	@Test
	void listAndInfo() {
		// Without an order the list runs through store 1, then store 2, oldest first.
		assertEquals("  1 |  Thema Nr. 1\n  2 |  Recherche zu Foo\n  3 |  Blabla kaufen\n  4 |  Thema Nr. 1\n  5 |  Recherche zu Foo\n  6 |  Blabla kaufen\n\n", this.exec("list"));
		assertEquals("  https://www.demo-two.example\n", this.exec("5"));
		// The demo stores print nothing when ordered by change.
		assertEquals("\n", this.exec("list changed"));
		assertEquals("Unknown order: bogus", assertThrows(UserException.class, () -> this.exec("list bogus")).getMessage());
		// Each store is counted alone.
		assertEquals("Store 1: 3 entries, 0 in the trash\nStore 2: 3 entries, 0 in the trash\n", this.exec("info"));
	}

	private String exec(final String line) {
		return Run.input("", () -> this.control.exec(this.dsm, line.split(" ")));
	}

}
