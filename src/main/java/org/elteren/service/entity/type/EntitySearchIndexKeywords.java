package org.elteren.service.entity.type;

import java.util.List;

/**
 * One keyword group of a search: the and-value (may be null) must hold, and at least one of the
 * or-values when there are any.
 */
public class EntitySearchIndexKeywords {

	/**
	 * Null adds no and-condition.
	 */
	private EntityFieldValue andEntityFieldValue;
	/**
	 * Null or empty adds no or-condition. With values, at least one must hold, and it is joined by
	 * and with the rest of the search.
	 */
	private List<EntityFieldValue> orEntityFieldValues;

	public EntityFieldValue getAndEntityFieldValue() {
		return andEntityFieldValue;
	}
	public void setAndEntityFieldValue(EntityFieldValue andEntityFieldValue) {
		this.andEntityFieldValue = andEntityFieldValue;
	}
	public List<EntityFieldValue> getOrEntityFieldValues() {
		return orEntityFieldValues;
	}
	public void setOrEntityFieldValues(List<EntityFieldValue> orEntityFieldValues) {
		this.orEntityFieldValues = orEntityFieldValues;
	}
}
