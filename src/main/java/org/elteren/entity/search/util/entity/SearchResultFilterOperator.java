/*
 * Two constants declared OR then AND, so OR has ordinal 0.
 */
package org.elteren.entity.search.util.entity;

public enum SearchResultFilterOperator {
	OR,
	AND
}
