// Stand-in for the mn77 tagterminal library, written for this project from its callers.
package de.mn77.tagterminal.control;

import de.mn77.base.data.group.Group2;
import de.mn77.base.data.util.U_StringArray;
import de.mn77.base.sys.MOut;
import de.mn77.base.sys.file.MDir;
import de.mn77.tagterminal.data.EDIT_RESULT;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.ITEM_META_TYPE;
import de.mn77.tagterminal.data.I_TaskTool;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.SearchResultItem;
import de.mn77.tagterminal.exception.UserException;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.tagterminal.util.Lib_Comply;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Runs one command line. Keeps, between calls, the numbers of the last numbered list and the
 * context tags.
 */
public class TaskControl {

	private static final String MANUAL = String.join("\n",
		"  (empty)               the board",
		"  N                     show entry N",
		"  b, board [S] [TAG..]  the board, of store S, with one of the tags",
		"  view N                entry N as it is edited: = TITLE, a blank line, the text",
		"  new [S]               write a new entry, into store S",
		"  edit N                edit entry N; emptied, it goes to the trash",
		"  rename N              edit the title of entry N",
		"  clone N               add a copy of entry N",
		"  combine N M ..        add an entry that holds the entries given",
		"  diff N M              the differences of two entries",
		"  export [N] DIR        write entry N, or every entry, to DIR/TITLE.txt",
		"  import FILE [S]       add the file as an entry, into store S",
		"  New, Edit, Rename, Diff  the same with the graphical tools",
		"  search WORD ..        entries with all the words, in title or text",
		"  Search WORD ..        entries with any of the words",
		"  title WORD ..         entries with all the words in the title",
		"  tag N TAG ..          give entry N the tags",
		"  delete N              move entry N to the trash",
		"  trash                 the entries in the trash",
		"  untrash N             take entry N of the trash list back",
		"  list [changed|created|size|hits]  all entries, or the first by that order",
		"  info                  the size of each store",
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
		final boolean gui = Character.isUpperCase(cmd.charAt(0));
		final I_TaskTool tool = dsm.tool();

		if(cmd.matches("[0-9]+"))
			switch(this.control.defaultTask()) {
				case SHOW:
					final ItemID id = this.iID(dsm, cmd);
					tool.show(this.iItems(dsm, id).getItem(id, true), null);
					return;
			}

		switch(cmd) {
			case "view":
				MOut.print(tool.convertForEdit(this.iItem(dsm, args, 0)));
				return;
			case "new":
			case "New":
				this.iStore(dsm, args, 0).add(tool.newItem(gui));
				return;
			case "edit":
			case "Edit":
				final I_ItemData edited = this.iItem(dsm, args, 0);
				this.iSave(dsm, edited.getID(), tool.edit(edited, gui));
				return;
			case "rename":
			case "Rename":
				final I_ItemData renamed = this.iItem(dsm, args, 0);
				this.iSave(dsm, renamed.getID(), tool.rename(renamed, gui));
				return;
			case "clone":
				final I_ItemData original = this.iItem(dsm, args, 0);
				this.iItems(dsm, original.getID()).add(tool.clone(original));
				return;
			case "combine":
				final List<I_ItemData> items = new ArrayList<>();
				for(int i = 0; i < Math.max(2, args.length); i++)
					items.add(this.iItem(dsm, args, i));
				this.iItems(dsm, items.get(0).getID()).add(tool.combine(items));
				return;
			case "diff":
			case "Diff":
				tool.diff(this.iItem(dsm, args, 0), this.iItem(dsm, args, 1), gui);
				return;
			case "export":
				final MDir dir = new MDir(this.iArg(args, args.length >= 2 ? 1 : 0));
				if(args.length >= 2)
					tool.export(dir, this.iItem(dsm, args, 0));
				else
					for(final I_Store store : dsm.getDataStoreMap().values())
						for(final Object item : store.items().getAllItems())
							tool.export(dir, (I_ItemData)item);
				return;
			case "import":
				this.iStore(dsm, args, 1).add(tool.importItem(new File(this.iArg(args, 0))));
				return;
			case "search":
			case "Search":
			case "title":
				final String[] terms = new String[args.length];
				for(int i = 0; i < args.length; i++)
					terms[i] = args[i].toLowerCase();
				this.iList(dsm, data -> data.search(terms, cmd.equals("Search"), cmd.equals("title")));
				return;
			case "tag":
				final ItemID tagged = this.iID(dsm, this.iArg(args, 0));
				final I_Store store = dsm.getDataStoreMap().get(tagged.storeID);
				if(!store.canTags())
					throw new UserException("Store " + tagged.storeID + " has no tags.");
				for(int i = 1; i <= Math.max(1, args.length - 1); i++)
					store.tags().classify(tagged, this.iArg(args, i));
				return;
			case "delete":
				final ItemID deleted = this.iID(dsm, this.iArg(args, 0));
				this.iItems(dsm, deleted).moveToTrash(deleted);
				return;
			case "trash":
				this.iList(dsm, I_Store_Items::trash);
				return;
			case "untrash":
				final ItemID back = this.iID(dsm, this.iArg(args, 0));
				if(!this.iItems(dsm, back).isInTrash(back))
					throw new UserException("Entry " + args[0] + " is not in the trash.");
				this.iItems(dsm, back).unTrash(back);
				return;
			case "list":
				final ITEM_META_TYPE sort = args.length == 0 ? null : this.iSort(args[0]);
				this.iList(dsm, data -> sort == null ? data.getAllMetaData() : data.requestMetaData(sort, false, dsm.getConfig().getListLength()));
				return;
			case "info":
				for(final Map.Entry<Integer, I_Store> e : dsm.getDataStoreMap().entrySet())
					MOut.print("Store " + e.getKey() + ": " + e.getValue().items().getSize(false) + " entries, " + e.getValue().items().getSize(true) + " in the trash");
				return;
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

	private String iArg(final String[] args, final int index) {
		if(index >= args.length)
			throw new UserException("Missing argument, see: help");
		return args[index];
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

	private I_ItemData iItem(final I_DataStoreManager dsm, final String[] args, final int index) {
		final ItemID id = this.iID(dsm, this.iArg(args, index));
		return this.iItems(dsm, id).getItem(id, false);
	}

	/**
	 * Prints the entries that the query gives for each store as a numbered list, which the numbers
	 * of the next commands refer to. A store that answers null is left out.
	 */
	private void iList(final I_DataStoreManager dsm, final Function<I_Store_Items<?>, Collection<? extends I_ItemData>> query) {
		final IdMap map = new IdMap();
		final List<SearchResultItem> all = new ArrayList<>();
		for(final Map.Entry<Integer, I_Store> store : dsm.getDataStoreMap().entrySet()) {
			final Collection<? extends I_ItemData> found = query.apply(store.getValue().items());
			if(found == null)
				continue;
			final List<SearchResultItem> items = new ArrayList<>();
			for(final I_ItemData item : found)
				items.add(new SearchResultItem(item.getID(), item.getTitle(), item.getTags()));
			map.put(store.getKey(), items, false);
			all.addAll(items);
		}
		final Map<String, Integer> numbers = map.computeMap();
		final StringBuilder sb = new StringBuilder();
		for(final SearchResultItem item : all)
			sb.append("  ").append(numbers.get(item.getID().getAbsolute())).append(" |  ").append(item.getTitle()).append('\n');
		MOut.print(sb.toString());
		this.idMap = map;
	}

	private I_Store_Items iItems(final I_DataStoreManager dsm, final ItemID id) {
		return dsm.getDataStoreMap().get(id.storeID).items();
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private void iSave(final I_DataStoreManager dsm, final ItemID id, final Group2<EDIT_RESULT, ?> result) {
		switch(result.get1()) {
			case SAME:
				MOut.print("No change.");
				break;
			case CHANGED:
				this.iItems(dsm, id).update((I_ItemData)result.get2());
				break;
			case DELETED:
				this.iItems(dsm, id).moveToTrash(id);
		}
	}

	private ITEM_META_TYPE iSort(final String word) {
		try {
			return ITEM_META_TYPE.valueOf(word.toUpperCase());
		}
		catch(final IllegalArgumentException e) {
			throw new UserException("Unknown order: " + word);
		}
	}

	/**
	 * The items of store S from the argument, else of store 1.
	 */
	private I_Store_Items iStore(final I_DataStoreManager dsm, final String[] args, final int index) {
		return dsm.getDataStoreMap().get(Lib_Comply.checkStoreID(dsm, args.length > index ? args[index] : "1")).items();
	}

}
