/*
 * Pairs each entity metadata constant with the database field name that getDbFieldName returns.
 */
package org.elteren.entity.search.util.entity;

public enum EntityMetaDataField {

	POPULARITY("popularity")

	, UPDATE_DATE("updateDate")

	;

	private String dbFieldName;
	EntityMetaDataField(String dbFieldName) {
		this.dbFieldName = dbFieldName;
	}

	public String getDbFieldName() {
		return this.dbFieldName;

	}
}
