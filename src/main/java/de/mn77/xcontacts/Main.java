/*
 * Parses the command-line arguments, applies the switches and the config property, and then hands
 * off to one of two front ends. If no plain arguments remain, it opens the interactive terminal
 * (Main_CLI); otherwise it runs them as one command (Main_Cmd). The app's own A_XemyException
 * errors are shown directly, and any other throwable is wrapped in a CrashException and shown. The
 * constants hold the name, identifiers, version and limits that the other classes read.
 */
package de.mn77.xcontacts;

import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.ArgumentParser;
import de.mn77.base.sys.MOut;
import de.mn77.base.version.data.Version;
import de.mn77.base.version.data.VersionData_ABCXS;
import de.mn77.tagterminal.exception.A_XemyException;
import de.mn77.tagterminal.exception.CrashException;

import java.io.IOException;
import java.util.Map;

public class Main {
	public static final boolean DEBUG                = false;
	public static final String  NAME                 = "Xemy-Contacts";
	public static final String  PREFIX               = "xcontact_";
	public static final String  DB_IDENT             = "xemy-contacts";
	public static final String[] DB_IDENT_OLD        = new String[] { "xemy", "x-contacts" };
	public static final String  USER_CONFIG_DIR      = "contacts";
	public static final VersionData_ABCXS VERSION    = new VersionData_ABCXS( 0, 7, 0 );
	public static final int LIST_DEFAULT_LENGTH      = 10;
	public static final Integer TIMEOUT_MSEC         = 5000;


	public static void main( final String[] args ) {
		try {
			Version.init( VERSION, false );
			final ArgumentParser arguments = new ArgumentParser( true, true, true );
			arguments.parse( args );
			final Main main = new Main();
			main.start( arguments );
		}
		catch( final A_XemyException e ) {
			e.show();
		}
		catch( final Throwable e ) {
			new CrashException( "Internal Xemy error!", e ).show();
		}
	}

	/**
	 * Joins the name and the full version text with one space.
	 */
	public static String versionString() {
		return NAME + " " + Main.VERSION.toStringFull();
	}


	public void start( final ArgumentParser arguments ) throws Err_FileSys, IOException {
		String config = "default";
		// Switches are handled before properties, so "help" runs with config still "default" even
		// if --config was given. Both "help" and "version" return at once, skipping the property
		// loop and the dispatch below.
		for( final String sw : arguments.getSwitches() ) switch( sw ) {
			case "d":
				// Fall through to debug:
			case "debug":
				MOut.setModeDebug();
				break;
			case "help":
				final Main_Cmd cmd = new Main_Cmd();
				cmd.start( config, new String[] { "manual" } );
				return;
			case "version":
				MOut.print( Main.versionString() );
				return;
			default:
				// Any switch other than d, debug, help or version is reported through Err.invalid.
				Err.invalid( "Unknown switch: -" + sw );
		}
		for( final Map.Entry<String, String> e : arguments.getPropertys().entrySet() ) switch( e.getKey() ) {
			case "config":
				config = e.getValue();
				break;
			default:
				// The only property accepted is "config"; any other key is reported as invalid.
				Err.invalid( "Unknown property: --" + e.getKey() );
		}

		// For example, arguments "board work" leave others = ["board","work"], which go to
		// Main_Cmd with the chosen config.
		if( arguments.getOthers().length == 0 ) {
			final Main_CLI cli = new Main_CLI();
			cli.start( config );
		}
		else {
			final Main_Cmd cmd = new Main_Cmd();
			cmd.start( config, arguments.getOthers() );
		}
	}
}
