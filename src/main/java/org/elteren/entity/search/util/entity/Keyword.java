/*
 * Mutable holder that pairs one keyword string with a KeywordOperator; both fields start null and
 * are filled only through the setters.
 */
package org.elteren.entity.search.util.entity;

public class Keyword {

	/**
	 * Stays null until setKeywordOperator is called; no default operator is applied.
	 */
	private KeywordOperator keywordOperator;
	private String keyword;

	public KeywordOperator getKeywordOperator() {
		return keywordOperator;
	}
	public void setKeywordOperator(KeywordOperator keywordOperator) {
		this.keywordOperator = keywordOperator;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

}
