/*
 * Pairs a store on a real MariaDB server (store 1) with a demo store (store 2). It runs commands
 * through TaskControl and checks the outcome both in the output and with SQL on the tables. Tests
 * run in order of start-up: drop the tables, write the config, then build the DataStoreManager,
 * which creates the tables afresh. The files "a.txt" and "b.txt" give two small entries for the
 * tag, search and trash tests.
 */
package de.mn77.xcontacts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mn77.base.data.datetime.MDateTime;
import de.mn77.ext.db.sql.MariaDB;
import de.mn77.tagterminal.control.TaskControl;
import de.mn77.tagterminal.exception.UserException;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.xcontacts.control.TaskControl2;
import de.mn77.xcontacts.data.DataStoreManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Store 1 on the MariaDB server that .ci/run starts (login in XCONTACTS_TEST_DB), store 2 a demo
 * store. Each test begins on an empty database.
 */
class MariaDBTest {

	/**
	 * Five space-separated words, used for the test connection and, unchanged, as the mariadb
	 * store line.
	 */
	private static final String LOGIN = System.getenv("XCONTACTS_TEST_DB");
	private static final String TODAY = new MDateTime().getDate().toStringDE();
	private MariaDB             db;
	private Path                home;
	private DataStoreManager    dsm;
	private TaskControl         control;


	@BeforeEach
	void start() throws IOException {
		// Fails rather than skips when the login is absent.
		assertNotNull(MariaDBTest.LOGIN, "XCONTACTS_TEST_DB (HOST PORT DATABASE USER PASSWORD) is not set: run the tests through .ci/run");
		final String[] login = MariaDBTest.LOGIN.split(" ");
		this.db = new MariaDB(login[0], login[1], login[2], login[3], login[4]);
		// Must run before the DataStoreManager is built, so every test starts from newly created
		// tables.
		this.db.exec("DROP TABLE IF EXISTS items, tags, tagmap, meta");
		// No "editor_gui" line is given, so any GUI request would use the plain editor.
		this.home = Run.home("default", "store = mariadb " + MariaDBTest.LOGIN + "\nstore = demo\neditor = sh ~/editor.sh\n");
		this.dsm = new DataStoreManager("default");
		this.control = new TaskControl(new TaskControl2());
		Files.writeString(this.home.resolve("a.txt"), "= Anna\n\nphone 0123\n");
		// Bert's text holds "anna" in lower case, which lets searches tell title hits from text
		// hits.
		Files.writeString(this.home.resolve("b.txt"), "= Bert\n\nPhone 0456 anna\n");
	}

	@Test
	void tablesAndIdent() {
		// Checks the text column type and the title index created with the tables.
		assertEquals("mediumtext", this.db.queryRow("SELECT DATA_TYPE FROM information_schema.columns WHERE table_schema=DATABASE() AND table_name='items' AND column_name='text'").get(0));
		assertTrue(!this.db.queryEmpty("SHOW INDEX FROM items WHERE Key_name='i_title'"));
		// A wrong ident "x-contacts" is rewritten to "xemy-contacts" on the next start, but
		// "xemy-notes" is refused.
		this.db.exec("UPDATE meta SET ident='x-contacts'");
		new DataStoreManager("default");
		assertEquals("xemy-contacts", this.db.queryRow("SELECT ident FROM meta").get(0));
		this.db.exec("UPDATE meta SET ident='xemy-notes'");
		assertThrows(UserException.class, () -> new DataStoreManager("default"));
	}

	@Test
	void entries() throws IOException {
		// Quotes and backslashes in the title and text must survive the round trip through SQL
		// unchanged.
		Files.writeString(this.home.resolve("next"), "= O'Neil \\ Co\n\nphone 'x' \\ y\n");
		this.exec("new");
		assertTrue(this.exec("b").startsWith("  1 |  " + MariaDBTest.TODAY + "  O'Neil \\ Co\n"));
		assertEquals("  phone 'x' \\ y\n", this.exec("1"));
		// Viewing the entry counted one hit.
		assertEquals(1, this.db.query_int("SELECT hits FROM items"));

		// Resets the value so the edit must store a later time.
		this.db.exec("UPDATE items SET changed=0");
		Files.writeString(this.home.resolve("next"), "= O'Neil\n\nmail\n");
		this.exec("edit 1");
		assertEquals("= O'Neil \\ Co\n\nphone 'x' \\ y\n\n", Files.readString(this.home.resolve("seen")));
		assertTrue(this.db.query_int("SELECT changed FROM items") > 0);
		Files.writeString(this.home.resolve("next"), "Neil\n");
		this.exec("rename 1");

		this.exec("import " + this.home.resolve("b.txt"));
		this.exec("b");
		assertEquals("= Bert\n\nPhone 0456 anna\n\n", this.exec("view 1"));
		// Board number 2 is now the renamed entry, and the export file takes its new title.
		this.exec("export 2 " + this.home);
		assertEquals("= Neil\n\nmail\n\n", Files.readString(this.home.resolve("Neil.txt")));
	}

	@Test
	void tagsAndSearch() {
		this.twoEntries();
		this.exec("tag 1 work");
		this.exec("tag 2 home");
		// Tags are matched without regard to case, and several tags on the board list entries
		// carrying any of them.
		assertEquals("  1 |  " + MariaDBTest.TODAY + "  Anna\n\n", this.exec("b work"));
		assertEquals("  1 |  " + MariaDBTest.TODAY + "  Anna\n  2 |  " + MariaDBTest.TODAY + "  Bert\n\n", this.exec("b WORK home"));
		assertEquals("\n", this.exec("b nosuchtag"));
		final I_Store_Items<?> items = this.dsm.getDataStoreMap().get(1).items();
		assertEquals(1, items.searchTags(new String[]{"work", "todo"}, false).size());
		assertEquals(0, items.searchTags(new String[]{"work", "home"}, false).size());
		assertEquals(0, items.searchTags(new String[]{"work", "nosuchtag"}, false).size());

		// "search" needs every word, in title or text, without regard to case: Bert has "anna" but
		// no "0123". Capital "Search" needs any word, and "title" looks at titles only.
		assertEquals("  1 |  Anna\n\n", this.exec("search ANNA 0123"));
		assertEquals("  1 |  Anna\n  2 |  Bert\n\n", this.exec("Search 0123 0456"));
		assertEquals("  1 |  Anna\n\n", this.exec("title anna"));
	}

	@Test
	void trashListInfo() {
		this.twoEntries();
		// Deleting moves the entry to the trash, and the board shows only Bert.
		this.exec("delete 1");
		assertTrue(this.exec("b").startsWith("  1 |  " + MariaDBTest.TODAY + "  Bert\n"));
		assertEquals("  1 |  Anna\n\n", this.exec("trash"));
		assertEquals("Store 1: 1 entries, 1 in the trash\nStore 2: 3 entries, 0 in the trash\n", this.exec("info"));
		this.exec("untrash 1");
		assertEquals("\n", this.exec("trash"));
		this.exec("b");
		// After the restore and a new board the trash is empty, so trash number 1 no longer
		// exists.
		assertThrows(UserException.class, () -> this.exec("untrash 1"));

		// With Anna as id 1 and Bert as id 2, Anna gets changed=1, hits=2 and Bert changed=2,
		// hits=1. So "list changed" puts Bert first and "list hits" puts Anna first.
		this.db.exec("UPDATE items SET changed=id, hits=3-id");
		assertEquals("  1 |  Bert\n  2 |  Anna\n\n", this.exec("list changed"));
		assertEquals("  1 |  Anna\n  2 |  Bert\n\n", this.exec("list hits"));
	}

	/**
	 * Imports a.txt and b.txt, both changed in the same second, and shows the board, which numbers
	 * them by title.
	 */
	private void twoEntries() {
		this.exec("import " + this.home.resolve("a.txt"));
		this.exec("import " + this.home.resolve("b.txt"));
		// The value is whole seconds since the epoch.
		this.db.exec("UPDATE items SET changed=?", System.currentTimeMillis() / 1000);
		this.exec("b");
	}

	private String exec(final String line) {
		return Run.input("", () -> this.control.exec(this.dsm, line.split(" ")));
	}

}
