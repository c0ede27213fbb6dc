/*
 * Implements the item operations for contacts: clone, combine, edit, diff, import, export and
 * create. Items reach external editors and diff tools as text from ConvertObjToEdit, written to
 * temporary files, and edited text returns through ConvertEditToObj. The DataStoreManager given
 * here is passed to the external editor helper and to the board task. In edit and newItem,
 * A_XemyException passes through unchanged, while any other failure becomes a CrashException.
 */
package de.mn77.xcontacts.data;

import de.mn77.base.data.datetime.MDateTime;
import de.mn77.base.data.filter.FilterString;
import de.mn77.base.data.group.Group2;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.MOut;
import de.mn77.base.sys.cmd.SysCmd;
import de.mn77.base.sys.file.MDir;
import de.mn77.base.sys.file.MFile;
import de.mn77.base.sys.file.U_TextFile;
import de.mn77.tagterminal.data.EDIT_RESULT;
import de.mn77.tagterminal.data.I_TaskTool;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.exception.A_XemyException;
import de.mn77.tagterminal.exception.CrashException;
import de.mn77.tagterminal.exception.UserException;
import de.mn77.tagterminal.task.A_Task;
import de.mn77.tagterminal.util.Lib_External;
import de.mn77.tagterminal.util.U_TaskTool;
import de.mn77.xcontacts.Main;
import de.mn77.xcontacts.control.Task_Board;
import de.mn77.xcontacts.convert.ConvertEditToObj;
import de.mn77.xcontacts.convert.ConvertObjToEdit;
import de.mn77.xcontacts.data.container.ContactItem;

import java.io.File;
import java.util.List;

public class TaskTool implements I_TaskTool<ContactItem> {

	/**
	 * Used by diff when gui is false; CMD_GUI is used otherwise.
	 */
	private static final String CMD_RAW = "diff -d";
	private static final String CMD_GUI = "kdiff3";

	private final DataStoreManager dsm;


	public TaskTool(final DataStoreManager dsm) {
		this.dsm = dsm;
	}


	/**
	 * The copy gets no ID, zero hits, the trash flag false and both timestamps set to now. Title,
	 * text and tags carry over.
	 */
	@Override
	public ContactItem clone(final ContactItem s) {
		final MDateTime now = new MDateTime();
		return new ContactItem(null, s.getTitle(), s.text, now, now, 0, false, s.getTags());
	}

	@Override
	public ContactItem combine(final List<I_ItemData> items) {
		final MDateTime now = new MDateTime();
		final String title = U_TaskTool.combineTitles(items);
		final String[] tags = U_TaskTool.combineTags(items);

		// Each item is rendered in edit form, so its '=' title line is part of the material given
		// to combineContent.
		final SimpleList<String> content = new SimpleList(items.size());

		for(final I_ItemData item : items)
			content.add(ConvertObjToEdit.convert((ContactItem)item));

		final String textNew = U_TaskTool.combineContent(content);

		return new ContactItem(null, title, textNew, now, now, 0, false, tags);
	}

	@Override
	public String convertForEdit(final ContactItem item) {
		return ConvertObjToEdit.convert(item);
	}

	@Override
	public void diff(final ContactItem item1, final ContactItem item2, final boolean gui) {
		final String output1 = ConvertObjToEdit.convert(item1);
		final String output2 = ConvertObjToEdit.convert(item2);
		try {
			final File tmpFile1 = File.createTempFile(Main.PREFIX, ".txt");
			// deleteOnExit still removes the files if an exception skips the explicit deletes
			// below.
			tmpFile1.deleteOnExit();
			U_TextFile.set(tmpFile1, output1);
			final File tmpFile2 = File.createTempFile(Main.PREFIX, ".txt");
			tmpFile2.deleteOnExit();
			U_TextFile.set(tmpFile2, output2);

			if(gui)
				SysCmd.exec(true, true, CMD_GUI, new String[]{tmpFile1.getAbsolutePath(), tmpFile2.getAbsolutePath(), " >/dev/null 2>/dev/null"});
			else
				SysCmd.exec(true, true, CMD_RAW, new String[]{tmpFile1.getAbsolutePath(), tmpFile2.getAbsolutePath()});
			tmpFile1.delete();
			tmpFile2.delete();
		}
		catch(final Exception e) {
			// Any failure while writing the files or running the command is handed to Err.exit.
			Err.exit(e);
		}
	}

	@Override
	public Group2<EDIT_RESULT, ContactItem> edit(final ContactItem s, final boolean gui) {
		// This exact string, including the extra trailing newline, is the baseline that the reread
		// file must equal for the result to count as unchanged.
		final String wiki = ConvertObjToEdit.convert(s) + "\n";
		try {
			final File tmpFile = File.createTempFile(Main.PREFIX, ".wiki");
			U_TextFile.set(tmpFile, wiki);
			Lib_External.editFile(this.dsm, tmpFile.getAbsolutePath(), gui);
			final String result = U_TextFile.read(tmpFile);
			tmpFile.delete();

			// Unchanged text returns SAME together with the original item instance.
			if(wiki.equals(result))
				return new Group2<EDIT_RESULT, ContactItem>(EDIT_RESULT.SAME, s);

			// The current title is the fallback when the edited text loses its '=' line or leaves
			// it empty. ID, both timestamps, hits and the trash flag are copied, while tags come
			// back null from ConvertEditToObj.
			ContactItem sEdited = ConvertEditToObj.convert(s.getID(), result, s.getTitle(), s.getCreated(), s.getChanged(), s.getHits(), s.getTrash());
			// A file emptied down to whitespace yields DELETED; anything else yields CHANGED.
			final boolean hasContent = result.trim().length() > 0 && sEdited != null;
			final EDIT_RESULT state = hasContent ? EDIT_RESULT.CHANGED : EDIT_RESULT.DELETED;
			if(sEdited == null)
				sEdited = s;
			return new Group2<EDIT_RESULT, ContactItem>(state, sEdited);
		}
		catch(final A_XemyException e) {
			throw e;
		}
		catch(final Throwable t) {
			throw new CrashException(t);
		}
	}

	@Override
	public void export(final MDir dir, final ContactItem item) {
		final String wiki = ConvertObjToEdit.convert(item) + "\n";
		U_TaskTool.exportToTxtFile(dir, item, wiki);
	}

	public A_Task getBoard(final IdMap idMap, final String[] args, final boolean all) {
		return new Task_Board(this.dsm, idMap, args, all);
	}

	public String getFilePrefix() {
		return Main.PREFIX;
	}

	public Object getVersion() {
		return Main.versionString();
	}

	@Override
	public ContactItem importItem(final File file) {
		try {
			String result = U_TextFile.read(file);
			result = FilterString.removeNull(result);

			final MDateTime now = new MDateTime();
			// The file name without its suffix becomes the title when the file has no usable '='
			// line.
			final String alternateName = new MFile(file).getNameWithoutSuffix();
			final ContactItem item = ConvertEditToObj.convert(null, result, alternateName, now, now, 0, false);
			return new ContactItem(item.getID(), item.getTitle(), item.text, item.getCreated(), item.getChanged(), item.getHits(), item.getTrash(), new String[]{"todo"});
		}
		catch(final Err_FileSys e) {
			throw new UserException(e);
		}
	}

	@Override
	public ContactItem newItem(final boolean gui) {
		try {
			final File tmpFile = File.createTempFile(Main.PREFIX, ".wiki");
			// The template gives the editor an empty title line followed by a blank line.
			U_TextFile.set(tmpFile, "= \n\n");
			Lib_External.editFile(this.dsm, tmpFile.getAbsolutePath(), gui);

			final String result = U_TextFile.read(tmpFile);
			tmpFile.delete();

			// This catches an untouched template: '= \n\n' trims to '=', whose length is 1, so it
			// is discarded.
			if(result.trim().length() <= 1)
				throw new UserException("Blank page discarded.");

			final MDateTime now = new MDateTime();
			// The current time as a string becomes the title if the user leaves the '=' line
			// empty.
			return ConvertEditToObj.convert(null, result, now.toString(), now, now, 0, false);
		}
		catch(final A_XemyException e) {
			throw e;
		}
		catch(final Throwable t) {
			throw new CrashException(t);
		}
	}

	@Override
	public Group2<EDIT_RESULT, I_ItemData> rename(final ContactItem s, final boolean gui) {
		return U_TaskTool.rename(s, gui, Main.PREFIX, this.dsm);
	}

	@Override
	public void show(final ContactItem item, final String showViewer) {
		// Only the body text is printed, with two spaces before its first line.
		MOut.print("  " + item.text);
	}

	public String getText(final I_ItemData item) {return ((ContactItem)item).text;}

}
