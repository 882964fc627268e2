/*
 * Two operator choices for a single keyword: EQUAL or NOT_EQUAL.
 */
package org.elteren.entity.search.util.entity;

public enum KeywordOperator {
	EQUAL, NOT_EQUAL
}
