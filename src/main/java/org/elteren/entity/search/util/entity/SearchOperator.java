/*
 * Three operator constants, AND, OR and NONE, carrying no extra data.
 */
package org.elteren.entity.search.util.entity;

public enum SearchOperator {
	AND,
	OR ,
	NONE
}
