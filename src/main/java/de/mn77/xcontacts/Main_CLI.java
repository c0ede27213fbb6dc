/*
 * Provides the interactive terminal front end by supplying the hooks that A_TT_CLI calls. These
 * hooks give the store connection for a config name, the title, the prompt parts, the exit
 * message, the debug flag, the start command and the headline. Task dispatch is handed to a
 * TaskControl2 passed to the superclass constructor. main starts it on its own with the "default"
 * config and handles exceptions the same way as Main.
 */
package de.mn77.xcontacts;

import de.mn77.base.version.data.Version;
import de.mn77.lib.terminal.CSI_COLOR_BG;
import de.mn77.lib.terminal.CSI_COLOR_FG;
import de.mn77.lib.terminal.MTerminal;
import de.mn77.tagterminal.A_TT_CLI;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.exception.A_XemyException;
import de.mn77.tagterminal.exception.CrashException;
import de.mn77.xcontacts.control.TaskControl2;
import de.mn77.xcontacts.data.DataStoreManager;

public class Main_CLI extends A_TT_CLI {

	private static final String PROMPT_START = "Contacts";
	private static final String PROMPT_MARK  = "\u203A ";
	private static final String EXIT_MESSAGE = "Have a wonderful day!";


	public static void main( final String[] args ) {
		try {
			Version.init( Main.VERSION, false );
			final Main_CLI cli = new Main_CLI();
			cli.start( "default" );
		}
		catch( final A_XemyException e ) {
			e.show();
		}
		catch( final Throwable e ) {
			new CrashException( "Internal Xemy error!", e ).show();
		}
	}



	// *** In- / Outputs ***

	public Main_CLI() {
		super( new TaskControl2() );
	}

	@Override
	protected I_DataStoreManager pConnect( final String config ) {
		// Each call builds a new DataStoreManager for the given config name.
		return new DataStoreManager( config );
	}

	@Override
	protected String pExitMessage() {
		return Main_CLI.EXIT_MESSAGE;
	}

	@Override
	protected String pGetTitle() {
		return Main.NAME;
	}

	@Override
	protected void pHeadline( final MTerminal terminal, final String title ) {
		// The headline is one line, title, short version, " / " and version date, followed by a
		// blank line.
		final String version_cli = Main.VERSION.toStringShort();
		final String version_date = Main.VERSION.getDateTime().getDate().toString();
		final String delimiter = "  /  ";

		// In raw mode the parts are coloured with CSI codes, and the background is reset right
		// after the title and the foreground at the end. Lines end in "\r\n" because a raw
		// terminal does not add the carriage return itself.
		if( terminal.isInRawMode() ) {
			terminal.print( CSI_COLOR_BG.BLUE, CSI_COLOR_FG.WHITE, title, CSI_COLOR_BG.DEFAULT );
			terminal.print( "  ", CSI_COLOR_FG.GREEN, version_cli );
			terminal.print( CSI_COLOR_FG.DARKGRAY, delimiter );
			terminal.print( CSI_COLOR_FG.LIGHTMAGENTA, version_date );
			terminal.print( CSI_COLOR_FG.DEFAULT );
			terminal.print( "\r\n\n" );
		}
		else {
			// Without raw mode the same text is printed without colours and with plain "\n".
			terminal.print( title );
			terminal.print( "  " );
			terminal.print( version_cli );
			terminal.print( delimiter );
			terminal.print( version_date );
			terminal.print( "\n\n" );
		}

	}

	@Override
	protected boolean pIsDebug() {
		return Main.DEBUG;
	}

	@Override
	protected String pPromptPrefix() {
		return Main_CLI.PROMPT_START;
	}

	@Override
	protected String pPromptSuffix() {
		return Main_CLI.PROMPT_MARK;
	}

	@Override
	protected String pStartCmd() {
		// "board" is the command that TaskControl2.runTask routes to Task_Board without the "all"
		// flag.
		return "board";
	}



}
