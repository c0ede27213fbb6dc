// Stand-in for the mn77 tagterminal library, written for this project from its callers.
package de.mn77.tagterminal.data.container;

public interface I_ItemData {

	ItemID getID();

	String[] getTags();

	String getTitle();

}
