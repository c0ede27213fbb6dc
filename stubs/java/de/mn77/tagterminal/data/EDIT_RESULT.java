// Stand-in for the mn77 tagterminal library, written for this project from its callers.
package de.mn77.tagterminal.data;

public enum EDIT_RESULT {
	SAME, CHANGED, DELETED
}
