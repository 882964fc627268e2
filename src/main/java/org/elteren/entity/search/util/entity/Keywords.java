/*
 * Groups a single keyword in the and slot with a list of keywords in the or slot; both start null.
 */
package org.elteren.entity.search.util.entity;

import java.util.List;

public class Keywords {

	private Keyword andKeyword;
	private List<Keyword> orKeywords;
	public Keyword getAndKeyword() {
		return andKeyword;
	}
	public void setAndKeyword(Keyword andKeyword) {
		this.andKeyword = andKeyword;
	}
	public List<Keyword> getOrKeywords() {
		return orKeywords;
	}
	/**
	 * Keeps the given list reference, so later changes to that list show through getOrKeywords.
	 */
	public void setOrKeywords(List<Keyword> orKeywords) {
		this.orKeywords = orKeywords;
	}
}
