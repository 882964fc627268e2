/*
 * Persistent name row of one work, which WorkNameAccessor finds through the workId field; a work
 * can have several.
 */
package org.elteren.service.entity.db;

import javax.jdo.annotations.PersistenceCapable;

/**
 * One name of a work.
 */
@PersistenceCapable(detachable = "true")
public class WorkName {

	private long workId;
	private String name;

	public void setWorkId(long workId) {
		this.workId = workId;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
