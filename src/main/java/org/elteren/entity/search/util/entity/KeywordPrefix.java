/*
 * Maps each keyword kind to a fixed prefix string, returned by getValue.
 */
package org.elteren.entity.search.util.entity;

public enum KeywordPrefix {
	NAME("$&^"),
	TAG("&^$"),
	DESCRIPTION("$&^");
	
	String filterPrefix;
	
	private KeywordPrefix(String filterPrefix) {
		this.filterPrefix = filterPrefix;
	}
	
	public String getValue() {
		return filterPrefix;
	}
}
