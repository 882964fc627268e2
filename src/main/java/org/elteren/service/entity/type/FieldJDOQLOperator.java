package org.elteren.service.entity.type;

/**
 * Whether a search index row must contain a value (EQUAL) or must not (NOT_EQUAL).
 */
public enum FieldJDOQLOperator {
	/**
	 * NOT_EQUAL becomes indexOf(...) < 0; EQUAL becomes indexOf(...) >= 0.
	 */
	EQUAL, NOT_EQUAL
}
