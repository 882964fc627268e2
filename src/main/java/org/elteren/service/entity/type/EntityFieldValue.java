package org.elteren.service.entity.type;

/**
 * One search value and whether the index row must or must not contain it.
 */
public class EntityFieldValue {

	/**
	 * EntitySearchIndexAccessor treats anything but NOT_EQUAL, null included, as EQUAL.
	 */
	private FieldJDOQLOperator operator;
	/**
	 * It is lowercased for the search, so it must not be null.
	 */
	private String fieldValue;

	public FieldJDOQLOperator getOperator() {
		return operator;
	}
	public void setOperator(FieldJDOQLOperator operator) {
		this.operator = operator;
	}
	public String getFieldValue() {
		return fieldValue;
	}
	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}
}
