// Stand-in for the mn77 tagterminal library, written for this project from its callers.
package de.mn77.tagterminal.store;

public interface I_Store {

	boolean canTags();

	I_Store_Items<?> items();

	I_Store_Tags tags();

}
