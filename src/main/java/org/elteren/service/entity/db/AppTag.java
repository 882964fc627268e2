/*
 * Persistent application tag with a database-assigned id and a name; it is detachable, so its
 * fields stay readable after the persistence manager that loaded it closes.
 */
package org.elteren.service.entity.db;

import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * A tag of applications.
 */
@PersistenceCapable(detachable = "true")
public class AppTag {

	@PrimaryKey
	@Persistent(valueStrategy = IdGeneratorStrategy.IDENTITY)
	private long id;
	private String name;

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
