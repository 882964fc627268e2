package org.elteren.service.entity.type;

/**
 * The kinds of entity that have rows in the search index.
 */
public enum SystemEntityType {
	/**
	 * Together with the entity id this keys an index row, so one id may have a row under each
	 * type.
	 */
	IDEA, APP, USER, WORK
}
