// Stand-in for the mn77 tagterminal library, written for this project from its callers.
package de.mn77.tagterminal.data.container;

import java.util.ArrayList;

public class SearchResult extends ArrayList<SearchResultItem> {

	private final boolean hasTags;


	public SearchResult(final boolean hasTags) {
		this.hasTags = hasTags;
	}

	public boolean hasTags() {
		return this.hasTags;
	}

}
