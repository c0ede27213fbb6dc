/*
 * Lists contacts from all data stores by their change time. exec may limit the search to one store
 * through a leading digit, and it lower-cases the other arguments and uses them as tags. It
 * searches each store, collects the items into one combined table and into a per-store table, and
 * sorts both. It then builds a new IdMap of per-store ids, which it returns. showResult prints one
 * line per item, numbered through that IdMap.
 */
package de.mn77.xcontacts.control;

import de.mn77.base.data.datetime.I_DateTime;
import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.base.data.struct.table.type.TypeTable2;
import de.mn77.base.data.util.U_StringArray;
import de.mn77.base.sys.MOut;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.data.container.SearchResultItem;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.task.A_Task;
import de.mn77.tagterminal.util.Lib_Comply;
import de.mn77.xcontacts.data.container.ContactItem;

import java.util.Map;

/**
 * - Show recently changed entries.
 */
public class Task_Board extends A_Task {

	/**
	 * This is the row limit when "all" is false. Since count++ == MAX is checked before each item,
	 * the loop breaks on the 15th item, so 14 rows print.
	 */
	private static final int MAX = 14;
	private final boolean    all;


	public Task_Board( final I_DataStoreManager dsm, final IdMap idMap, final String[] input, final boolean all ) {
		super( dsm, idMap, input, 0, null );
		this.all = all;
	}

	public void showResult( final IdMap map, final Iterable<Object> items ) {
		final StringBuilder sb = new StringBuilder();
		// Maps an item's absolute ID to the number shown for it.
		final Map<String, Integer> numbers = map.computeMap();
		int count = 0;
		for( final Object v : items ) {
			if( !this.all && count++ == Task_Board.MAX ) break;
			final ContactItem item = (ContactItem)v;
			this.iCell( sb, numbers.get( item.getID().getAbsolute() ), item.getChanged(), item.getTitle() );
		}
		MOut.print( sb.toString() );
	}

	@Override
	protected IdMap exec( final I_DataStoreManager dsm, final IdMap idMap, String[] args ) {
		Integer storeID = null;

		// Only a single digit 1 to 9 counts as a store number, so "10" or "0" stay as tags. The
		// digit is checked by Lib_Comply.checkStoreID and then removed from the arguments.
		if( args.length >= 1 && args[0].matches( "[1-9]" ) ) {
			storeID = Lib_Comply.checkStoreID( dsm, args[0] );
			args = U_StringArray.cutFrom( args, 1 );
		}
		for( int i = 0; i < args.length; i++ )
			args[i] = args[i].toLowerCase();

		final IdMap newMap = new IdMap();
		final ArrayTable table = new ArrayTable( 2 );
		for( final Map.Entry<Integer, I_Store> store : dsm.getDataStoreMap().entrySet() ) {
			// When tags are given, any store that cannot search by tags is skipped.
			if( args.length != 0 && !store.getValue().canTags() ) continue;
			if( storeID != null && store.getKey() != storeID ) continue;
			final SearchResult result = args.length == 0
				? store.getValue().items().searchAll( false )
				: store.getValue().items().searchTags( args, true );
			// Each store has its own table pairing each search hit with its change time, so that
			// store's ids can be put in order separately from the combined table.
			final TypeTable2<SearchResultItem, I_DateTime> items = new TypeTable2<>( SearchResultItem.class, I_DateTime.class );
			for( final SearchResultItem sri : result ) {
				final ContactItem item = (ContactItem)store.getValue().items().getItem( sri.getID(), false );
				table.addRow( item, item.getChanged() );
				items.addRow( sri, item.getChanged() );
			}
			// Both tables sort on the change-time column with the same key -2, so the per-store id
			// order matches the printed order.
			items.sort( -2 );
			newMap.put( store.getKey(), items.getColumn0(), result.hasTags() );
		}

		table.sort( -2 );
		// Column 0 of the combined table holds the ContactItem objects that showResult casts back.
		this.showResult( newMap, table.getColumn( 0 ) );
		return newMap;
	}


	/**
	 * Appends one row, e.g. number 3 gives "  3 |  ", then the date in toStringDE form, two
	 * spaces, the title and a newline.
	 */
	private void iCell( final StringBuilder sb, final Integer id, final I_DateTime changed, final String title ) {
		sb.append( "  " );
		sb.append( id );
		sb.append( " |  " );
		sb.append( changed.getDate().toStringDE() );
		sb.append( "  " );
		sb.append( title );
		sb.append( "\n" );
	}

}
