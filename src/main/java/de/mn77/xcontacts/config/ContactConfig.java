/*
 * Turns one named config file in the user's home into numbered stores and editor commands for the
 * program. Everything is read once in the constructor, and the getters only hand out the result. A
 * missing file is no error. An unknown key or store form throws UserException naming the whole
 * line, so one bad line stops startup and no later line is read.
 */
package de.mn77.xcontacts.config;

import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.file.U_TextFile;
import de.mn77.tagterminal.config.I_TT_Config;
import de.mn77.tagterminal.exception.UserException;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.xcontacts.Main;
import de.mn77.xcontacts.data.store.demo.Store_Demo;
import de.mn77.xcontacts.data.store.mariadb.Store_MariaDB;

import java.io.File;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Reads ~/.config/xemy/contacts/NAME.cfg: lines "key = value", blank lines and "#" lines are
 * skipped. Stores are numbered 1, 2, ... in file order. Without the file, one demo store is used.
 */
public class ContactConfig implements I_TT_Config {

	/**
	 * The TreeMap keeps the stores in id order. Ids stay dense from 1 because only iStore and the
	 * missing-file branch add entries.
	 */
	private final Map<Integer, I_Store> stores    = new TreeMap<>();
	/**
	 * This is used when no "editor" line is given. A later "editor" line replaces it as written.
	 */
	private String                      editor    = Objects.requireNonNullElse(System.getenv("EDITOR"), "vi");
	/**
	 * Null means no GUI editor is set; getEditor then falls back to the plain editor.
	 */
	private String                      editorGui = null;


	public ContactConfig(final String configName) {
		final File file = new File(System.getProperty("user.home"), ".config/xemy/" + Main.USER_CONFIG_DIR + "/" + configName + ".cfg");
		// Without the file, the editor stays as taken from the environment.
		if(!file.exists()) {
			this.stores.put(1, new Store_Demo(1));
			return;
		}
		try {
			// Lines are split at "\n" only; trim then also drops a "\r" left by CRLF line ends.
			for(String line : U_TextFile.read(file).split("\n")) {
				line = line.trim();
				if(line.isEmpty() || line.startsWith("#"))
					continue;
				// Only the first "=" splits, so a value may hold more. For example, "store =
				// mariadb h 3306 db u p" gives key "store" and the words mariadb, h, 3306, db, u,
				// p.
				final int eq = line.indexOf('=');
				// A line without "=" becomes a key with an empty value. A bare "store" splits into
				// one empty word, which iStore rejects.
				final String key = eq < 0 ? line : line.substring(0, eq).trim();
				final String value = eq < 0 ? "" : line.substring(eq + 1).trim();
				// Keys are case-sensitive. Each "store" line adds a store, while a repeated
				// "editor" line keeps the last value.
				if(key.equals("store"))
					this.iStore(line, value.split("\\s+"));
				else if(key.equals("editor"))
					this.editor = value;
				else if(key.equals("editor_gui"))
					this.editorGui = value;
				else
					throw new UserException("Unknown config line: " + line);
			}
		}
		catch(final Err_FileSys e) {
			// A read failure surfaces as a user error.
			throw new UserException(e);
		}
	}

	public String getEditor(final boolean gui) {
		// A GUI request without an "editor_gui" line gets the plain editor.
		return gui && this.editorGui != null ? this.editorGui : this.editor;
	}

	public int getListLength() {
		return Main.LIST_DEFAULT_LENGTH;
	}

	/**
	 * This is the map itself, so changes by callers show here.
	 */
	public Map<Integer, I_Store> getStores() {
		return this.stores;
	}

	/**
	 * "demo", or "mariadb HOST PORT DATABASE USER [PASSWORD]".
	 */
	private void iStore(final String line, final String[] words) {
		// The id follows the count so far: the first store line gets 1 and the second gets 2.
		final int id = this.stores.size() + 1;
		// "mariadb" needs 4 or 5 parameters after it (5 or 6 words). Only these parameters,
		// without the word "mariadb", reach the store.
		if(words[0].equals("demo") && words.length == 1)
			this.stores.put(id, new Store_Demo(id));
		else if(words[0].equals("mariadb") && words.length >= 5 && words.length <= 6)
			this.stores.put(id, new Store_MariaDB(id, Arrays.copyOfRange(words, 1, words.length)));
		else
			throw new UserException("Unknown store in config line: " + line);
	}

}
