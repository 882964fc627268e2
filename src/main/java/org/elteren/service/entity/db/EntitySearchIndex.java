/*
 * Persistent search index row of one entity: its id, its type and all its keywords in one CLOB
 * text, which the tests expect with #* between the parts, as in Tram Times#*Live tram
 * times#*transport. Writing an entity again keeps a single row per entity id and type.
 */
package org.elteren.service.entity.db;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

import org.elteren.service.entity.type.SystemEntityType;

/**
 * The search index row of one entity: its type, its id and all its keywords joined in one text.
 */
@PersistenceCapable(detachable = "true")
public class EntitySearchIndex {

	/**
	 * Searches sort on this database-assigned id in ascending order.
	 */
	@PrimaryKey
	@Persistent(valueStrategy = IdGeneratorStrategy.IDENTITY)
	private long id;
	private long entityId;
	private SystemEntityType type;
	@Column(jdbcType = "CLOB")
	private String keywords;

	public long getEntityId() {
		return entityId;
	}
	public void setEntityId(long entityId) {
		this.entityId = entityId;
	}

	public SystemEntityType getType() {
		return type;
	}
	public void setType(SystemEntityType type) {
		this.type = type;
	}

	public String getKeywords() {
		return keywords;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
}
