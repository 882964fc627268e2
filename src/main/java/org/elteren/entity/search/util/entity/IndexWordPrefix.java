/*
 * Enum whose constants each hold a fixed prefix string, read back through getValue.
 */
package org.elteren.entity.search.util.entity;

public enum IndexWordPrefix {

	NAME("$&^")

	, TAG("&^$")


	, DESCRIPTION("$&^")

	, UNCATEGORIZED("$#^")

	;

	/**
	 * Package-private and not final, so code in this package can reassign it.
	 */
	String filterPrefix;
	IndexWordPrefix(String filterPrefix) {
		this.filterPrefix=filterPrefix;
	}
	public String getValue() {
		return this.filterPrefix;
	}
}
