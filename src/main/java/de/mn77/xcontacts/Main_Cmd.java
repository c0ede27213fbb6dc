/*
 * Runs a single command without the interactive terminal. It opens the data stores for a config
 * name and passes the argument array to a TaskControl that wraps TaskControl2. Runtime exceptions
 * raised while the command runs are shown through Err.show instead of leaving start.
 */
package de.mn77.xcontacts;

import de.mn77.base.error.Err;
import de.mn77.base.version.data.Version;
import de.mn77.tagterminal.control.TaskControl;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.exception.A_XemyException;
import de.mn77.tagterminal.exception.CrashException;
import de.mn77.xcontacts.control.TaskControl2;
import de.mn77.xcontacts.data.DataStoreManager;

public class Main_Cmd {

	public static void main( final String[] args ) {
		try {
			Version.init( Main.VERSION, false );
			final Main_Cmd cmd = new Main_Cmd();
			cmd.start( "default", args );
		}
		catch( final A_XemyException e ) {
			e.show();
		}
		catch( final Throwable e ) {
			new CrashException( "Internal Xemy error!", e ).show();
		}
	}



	// *** In- / Outputs ***

	public void start( final String config, final String[] args ) {
		final I_DataStoreManager dsm = new DataStoreManager( config );
		final TaskControl taskControl = new TaskControl( new TaskControl2() );
		try {
			taskControl.exec( dsm, args );
		}
		catch( final RuntimeException re ) {
			Err.show( re );
		}
	}



}
