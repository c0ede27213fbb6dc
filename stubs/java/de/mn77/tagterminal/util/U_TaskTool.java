// Stand-in for the mn77 tagterminal library, written for this project from its callers.
package de.mn77.tagterminal.util;

import de.mn77.base.data.group.Group2;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.file.MDir;
import de.mn77.base.sys.file.U_TextFile;
import de.mn77.tagterminal.data.EDIT_RESULT;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.ItemMetaData;
import de.mn77.tagterminal.exception.A_XemyException;
import de.mn77.tagterminal.exception.CrashException;
import de.mn77.tagterminal.exception.UserException;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class U_TaskTool {

	/**
	 * The texts, joined with a blank line.
	 */
	public static String combineContent(final List<String> texts) {
		return texts.stream().map(String::stripTrailing).collect(Collectors.joining("\n\n"));
	}

	/**
	 * The union of the tags in order, or null when there are none.
	 */
	public static String[] combineTags(final List<I_ItemData> items) {
		final Set<String> tags = new LinkedHashSet<>();
		for(final I_ItemData item : items)
			if(item.getTags() != null)
				tags.addAll(Arrays.asList(item.getTags()));
		return tags.isEmpty() ? null : tags.toArray(new String[0]);
	}

	public static String combineTitles(final List<I_ItemData> items) {
		return items.stream().map(I_ItemData::getTitle).collect(Collectors.joining(" + "));
	}

	/**
	 * Writes DIR/TITLE.txt; a "/" in the title becomes "_".
	 */
	public static void exportToTxtFile(final MDir dir, final I_ItemData item, final String text) {
		try {
			U_TextFile.set(new File(dir.getFile(), item.getTitle().replace('/', '_') + ".txt"), text);
		}
		catch(final Err_FileSys e) {
			throw new UserException(e);
		}
	}

	/**
	 * The title goes to the editor; its first line, trimmed, is the new title.
	 */
	public static Group2<EDIT_RESULT, I_ItemData> rename(final ItemMetaData item, final boolean gui, final String prefix, final I_DataStoreManager dsm) {
		try {
			final File tmpFile = File.createTempFile(prefix, ".txt");
			U_TextFile.set(tmpFile, item.getTitle() + "\n");
			Lib_External.editFile(dsm, tmpFile.getAbsolutePath(), gui);
			final String title = (U_TextFile.read(tmpFile) + "\n").split("\n")[0].trim();
			tmpFile.delete();

			if(title.isEmpty())
				throw new UserException("The title must not be empty!");
			if(title.equals(item.getTitle()))
				return new Group2<>(EDIT_RESULT.SAME, item);
			item.setTitle(title);
			return new Group2<>(EDIT_RESULT.CHANGED, item);
		}
		catch(final A_XemyException e) {
			throw e;
		}
		catch(final Exception e) {
			throw new CrashException(e);
		}
	}

}
