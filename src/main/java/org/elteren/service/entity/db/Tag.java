/*
 * Persistent tag with a database-assigned id, a name and a category. A CITY tag is named CITY_
 * followed by a City id, and the tests expect indexing to put that city's JSON-listed names in the
 * keywords instead of the tag name.
 */
package org.elteren.service.entity.db;

import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

import org.elteren.service.entity.type.TagCategory;

/**
 * A tag of ideas, users and works; a CITY tag is named CITY_<cityId>.
 */
@PersistenceCapable(detachable = "true")
public class Tag {

	@PrimaryKey
	@Persistent(valueStrategy = IdGeneratorStrategy.IDENTITY)
	private long id;
	private String name;
	private TagCategory category;

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setCategory(TagCategory category) {
		this.category = category;
	}
}
