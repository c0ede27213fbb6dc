// Stand-in for the mn77 tagterminal library, written for this project from its callers.
package de.mn77.tagterminal.control;

import de.mn77.base.data.util.U_StringArray;
import de.mn77.base.sys.MOut;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.exception.UserException;
import de.mn77.tagterminal.store.I_Store_Items;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Runs one command line. Keeps, between calls, the numbers of the last numbered list and the
 * context tags.
 */
public class TaskControl {

	private static final String MANUAL = String.join("\n",
		"  (empty)               the board",
		"  N                     show entry N",
		"  b, board [S] [TAG..]  the board, of store S, with one of the tags",
		"  context [TAG..]       set or clear the context tags",
		"  manual, help          this list",
		"  exit, quit            end the program");

	private final I_TaskControl control;
	private IdMap               idMap   = null;
	private String[]            context = new String[0];


	public TaskControl(final I_TaskControl control) {
		this.control = control;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public void exec(final I_DataStoreManager dsm, final String[] input) {
		if(input.length == 0) {
			this.idMap = this.control.runEmpty(dsm, this.idMap);
			return;
		}
		final String cmd = input[0];
		final String[] args = U_StringArray.cutFrom(input, 1);

		if(cmd.matches("[0-9]+"))
			switch(this.control.defaultTask()) {
				case SHOW:
					final ItemID id = this.iID(dsm, cmd);
					dsm.tool().show(this.iItems(dsm, id).getItem(id, true), null);
					return;
			}

		switch(cmd) {
			case "context":
				this.context = args;
				return;
			case "manual":
			case "help":
				MOut.print(TaskControl.MANUAL);
				return;
			default:
				final IdMap map = this.control.runTask(cmd, dsm, this.idMap, args, this.context);
				if(map == null)
					throw new UserException("Unknown command: " + cmd);
				this.idMap = map;
		}
	}

	public String[] getContext() {
		return this.context;
	}

	/**
	 * The entry of a number in the last list. Without a list yet, the board's numbers are taken,
	 * without printing it.
	 */
	private ItemID iID(final I_DataStoreManager dsm, final String number) {
		if(this.idMap == null) {
			final PrintStream out = System.out;
			System.setOut(new PrintStream(OutputStream.nullOutputStream()));
			try {
				this.idMap = this.control.runEmpty(dsm, null);
			}
			finally {
				System.setOut(out);
			}
		}
		final ItemID id = number.matches("[0-9]{1,9}") ? this.idMap.get(Integer.parseInt(number)) : null;
		if(id == null || !this.iItems(dsm, id).isIdValid(id))
			throw new UserException("No entry " + number);
		return id;
	}

	private I_Store_Items iItems(final I_DataStoreManager dsm, final ItemID id) {
		return dsm.getDataStoreMap().get(id.storeID).items();
	}

}
