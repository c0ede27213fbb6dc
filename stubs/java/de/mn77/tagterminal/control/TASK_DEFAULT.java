// Stand-in for the mn77 tagterminal library, written for this project from its callers.
package de.mn77.tagterminal.control;

/**
 * What a plain entry number does.
 */
public enum TASK_DEFAULT {
	SHOW
}
