// Stand-in for the mn77 tagterminal library, written for this project from its callers.
package de.mn77.tagterminal.data;

public enum ITEM_META_TYPE {
	CHANGED, CREATED, SIZE, HITS
}
