/*
 * Each test gets a new home with two demo stores and a fresh DataStoreManager. A test writes
 * "next" with the text the editor should leave, runs a command line through TaskControl, and then
 * reads "seen" and "args" to learn what the editor got. No "next" file means the editor leaves the
 * text as it was.
 */
package de.mn77.xcontacts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mn77.base.data.datetime.MDateTime;
import de.mn77.tagterminal.control.TaskControl;
import de.mn77.tagterminal.data.EDIT_RESULT;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.exception.UserException;
import de.mn77.xcontacts.control.TaskControl2;
import de.mn77.xcontacts.data.DataStoreManager;
import de.mn77.xcontacts.data.TaskTool;
import de.mn77.xcontacts.data.container.ContactItem;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The entry commands on two demo stores, with the editor script of Run.
 */
class EntryTest {

	/**
	 * Today in dd.MM.yyyy, the date the board shows for entries created or changed during the
	 * test.
	 */
	private static final String TODAY = new MDateTime().getDate().toStringDE();
	private Path                home;
	private DataStoreManager    dsm;
	private TaskControl         control;


	@BeforeEach
	void start() throws IOException {
		// Both editor lines run the script, but the GUI one puts "--gui" first among the
		// arguments. Run.home replaces each "~" by the new home.
		this.home = Run.home("default", "store = demo\nstore = demo\neditor = sh ~/editor.sh\neditor_gui = sh ~/editor.sh --gui\n");
		// Built after the home is in place, so it reads this config.
		this.dsm = new DataStoreManager("default");
		this.control = new TaskControl(new TaskControl2());
	}

	@Test
	void newEntry() throws IOException {
		this.next("= Anna Berg\n\nphone 0123\n");
		this.exec("new");
		// The script moved "next" away, so it is used up; "seen" shows the blank page that "new"
		// offered.
		assertEquals("= \n\n", this.file("seen"));
		// The new entry comes first on the board with today's date.
		assertTrue(this.exec("b").startsWith("  1 |  " + EntryTest.TODAY + "  Anna Berg\n"));
		assertEquals("  phone 0123\n", this.exec("1"));

		// No "next" is left, so the blank page comes back unchanged and is discarded.
		assertEquals("Blank page discarded.", assertThrows(UserException.class, () -> this.exec("new")).getMessage());
		this.next("=\n\nno title\n");
		// Capital "New" chooses the GUI editor, and "2" chooses store 2.
		this.exec("New 2");
		assertTrue(this.file("args").startsWith("--gui "));
		// An empty title after "=" is replaced by a date and time, as the pattern expects.
		assertTrue(this.exec("b 2").matches("(?s)  1 \\|  [0-9.]+  \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\n.*"));
	}

	@Test
	void editAndRename() throws IOException {
		this.next("= Blabla\n\nmilk\n");
		this.exec("edit 1");
		// The editor gets the stored text with a trailing blank line.
		assertEquals("= Blabla kaufen\n\nhttps://demo-three.example\nhttps://demo-four.example\n\n", this.file("seen"));
		assertEquals("= Blabla\n\nmilk\n\n", this.exec("view 1"));
		// Without a "next" file, the text comes back the same.
		assertEquals("No change.\n", this.exec("edit 1"));

		this.next("Anna\n");
		// Rename gives the editor only the title line, without "= ".
		this.exec("Rename 1");
		assertTrue(this.file("args").startsWith("--gui "));
		assertEquals("Blabla\n", this.file("seen"));
		assertTrue(this.exec("view 1").startsWith("= Anna\n"));
		assertEquals("No change.\n", this.exec("rename 1"));
		this.next(" \n");
		// A blank title is refused.
		assertThrows(UserException.class, () -> this.exec("rename 1"));
	}

	@Test
	void editResults() throws IOException {
		final TaskTool tool = (TaskTool)this.dsm.tool();
		final ContactItem item = (ContactItem)this.dsm.getDataStoreMap().get(1).items().getItem(new ItemID(1, 1), false);
		// The edit result follows the returned text: unchanged gives SAME, new text gives CHANGED,
		// and blank text gives DELETED.
		assertEquals(EDIT_RESULT.SAME, tool.edit(item, false).get1());
		this.next("= Thema Nr. 1\n\nhttps://www.demo-one.example\n");
		assertEquals(EDIT_RESULT.CHANGED, tool.edit(item, false).get1());
		this.next(" \n\n");
		assertEquals(EDIT_RESULT.DELETED, tool.edit(item, false).get1());
	}

	@Test
	void cloneCombineDiff() {
		// The clone is dated today, so it leads store 1's board.
		this.exec("clone 1");
		assertTrue(this.exec("b 1").startsWith("  1 |  " + EntryTest.TODAY + "  Blabla kaufen\n"));
		this.exec("combine 2 3");
		// The combined entry's number is found by pattern, because its place on the board is not
		// fixed.
		final Matcher m = Pattern.compile("  (\\d) \\|  " + EntryTest.TODAY + "  Blabla kaufen \\+ Recherche zu Foo\n").matcher(this.exec("b"));
		assertTrue(m.find());
		// The combined text holds both entries in turn, each with its own heading.
		assertEquals("= Blabla kaufen + Recherche zu Foo\n\n= Blabla kaufen\n\nhttps://demo-three.example\nhttps://demo-four.example\n\n"
			+ "= Recherche zu Foo\n\nhttps://www.demo-two.example\n\n", this.exec("view " + m.group(1)));
		assertTrue(this.exec("view 4").startsWith("= Recherche zu Foo\n"));
		// The output is a line diff of the two texts, showing the title and link lines that
		// differ.
		assertEquals("1c1\n< = Recherche zu Foo\n---\n> = Thema Nr. 1\n3c3\n< https://www.demo-two.example\n---\n> https://www.demo-one.example\n", this.exec("diff 4 5"));
	}

	@Test
	void exportAndImport() throws IOException {
		this.exec("export 1 " + this.home);
		// The file is named after the title plus ".txt".
		assertEquals("= Blabla kaufen\n\nhttps://demo-three.example\nhttps://demo-four.example\n\n", this.file("Blabla kaufen.txt"));
		final Path all = Files.createDirectory(this.home.resolve("all"));
		this.exec("export " + all);
		assertEquals(3, all.toFile().list().length);

		Files.writeString(this.home.resolve("call-back.md"), "\nCall Anna\n");
		// The text has no "= " heading, so the title comes from the file name without extension;
		// "2" sends it to store 2.
		this.exec("import " + this.home.resolve("call-back.md") + " 2");
		// Shows the board so that the numbers used by "view" match it.
		this.exec("b");
		assertEquals("= call-back\n\nCall Anna\n\n", this.exec("view 4"));
		Files.writeString(this.home.resolve("x.txt"), "= Bert\n\nmail\n");
		this.exec("import " + this.home.resolve("x.txt"));
		// Without a store number the import goes to store 1, and the heading gives the title.
		assertTrue(this.exec("b 1").startsWith("  1 |  " + EntryTest.TODAY + "  Bert\n"));
	}

	private String exec(final String line) {
		// Splits the line at single spaces, runs it with empty stdin, and returns stdout and
		// stderr together.
		return Run.input("", () -> this.control.exec(this.dsm, line.split(" ")));
	}

	private String file(final String name) throws IOException {
		return Files.readString(this.home.resolve(name));
	}

	private void next(final String text) throws IOException {
		// The script moves this file over the edited one, so it serves exactly one editor call.
		Files.writeString(this.home.resolve("next"), text);
	}

}
