/*
 * Supplies the app's own task table to the tagterminal TaskControl. The board commands go to
 * Task_Board, and every other name, as well as runOpen, returns null. runEmpty shows the board
 * with no input, and the named board commands first append the context tags to their arguments.
 */
package de.mn77.xcontacts.control;

import de.mn77.tagterminal.control.I_TaskControl;
import de.mn77.tagterminal.control.TASK_DEFAULT;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;

import java.util.Arrays;

public class TaskControl2 implements I_TaskControl {

	public TASK_DEFAULT defaultTask() {
		return TASK_DEFAULT.SHOW;
	}

	public IdMap runEmpty( final I_DataStoreManager dsm, final IdMap idMap ) {
		return new Task_Board( dsm, idMap, null, false ).exec();
	}

	public IdMap runOpen( final I_DataStoreManager dsm, final IdMap idMap, final String[] args ) {
		return null;
	}

	/**
	 * Names are case-sensitive: "b"/"board" limit the output to Task_Board.MAX rows, while
	 * "B"/"Board" show every row. Example: task "b" with args ["work"] and context ["home"] runs
	 * Task_Board with ["work","home"].
	 */
	public IdMap runTask( final String task, final I_DataStoreManager dsm, final IdMap idMap, String[] args, final String[] contextTags ) {
		switch( task ) {
			case "b":
				// Fall through intended:
			case "board":
				args = addContext( args, contextTags );
				return new Task_Board( dsm, idMap, args, false ).exec();
			case "B":
				// Fall through intended:
			case "Board":
				args = addContext( args, contextTags );
				return new Task_Board( dsm, idMap, args, true ).exec();
			default:
				return null;
		}
	}

	/**
	 * Returns a new array: the arguments, then the context tags.
	 */
	private String[] addContext( final String[] args, final String[] contextTags ) {
		// Both arrays must be non-null, because Arrays.copyOf throws NullPointerException on a
		// null source.
		final String[] result = Arrays.copyOf( args, args.length + contextTags.length );
		System.arraycopy( contextTags, 0, result, args.length, contextTags.length );
		return result;
	}

}
