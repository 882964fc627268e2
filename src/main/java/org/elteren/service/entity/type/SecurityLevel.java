package org.elteren.service.entity.type;

/**
 * Who may see an entity; only PUBLIC ones are indexed.
 */
public enum SecurityLevel {
	/**
	 * A row at the wrong level reads as absent in ApplicationAccessor.findById.
	 */
	PUBLIC, PRIVATE
}
