package org.elteren.service.entity.db;

import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * A city; its display name is a JSON list of its names.
 */
@PersistenceCapable(detachable = "true")
public class City {

	/**
	 * The database assigns the id on the first save; a CITY tag name embeds it.
	 */
	@PrimaryKey
	@Persistent(valueStrategy = IdGeneratorStrategy.IDENTITY)
	private long id;
	/**
	 * A JSON list of strings, e.g. ["Utrecht", "Oudaen"], read with JsonUtil.getStringValueList.
	 */
	private String displayName;

	public long getId() {
		return id;
	}

	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
