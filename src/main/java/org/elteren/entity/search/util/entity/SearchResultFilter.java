/*
 * Mutable bean holding one search-result filter: a keyword prefix, a value string and an operator,
 * each set and read on its own.
 */
package org.elteren.entity.search.util.entity;

public class SearchResultFilter {
	/**
	 * There is no constructor or check, so each getter returns null until its setter runs.
	 */
	private KeywordPrefix keyWordPrefix;
	private String value;
	private SearchResultFilterOperator operator;
	public KeywordPrefix getKeyWordPrefix() {
		return keyWordPrefix;
	}
	public void setKeyWordPrefix(KeywordPrefix keyWordPrefix) {
		this.keyWordPrefix = keyWordPrefix;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public SearchResultFilterOperator getOperator() {
		return operator;
	}
	public void setOperator(SearchResultFilterOperator operator) {
		this.operator = operator;
	}
}
