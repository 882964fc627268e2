/*
 * Persistent link row pairing a work id with a Tag id; WorkTagAccessor lists the rows of one work
 * by workId.
 */
package org.elteren.service.entity.db;

import javax.jdo.annotations.PersistenceCapable;

/**
 * Links a work to a Tag.
 */
@PersistenceCapable(detachable = "true")
public class WorkTag {

	private long workId;
	private long tagId;

	public void setWorkId(long workId) {
		this.workId = workId;
	}

	public long getTagId() {
		return tagId;
	}
	public void setTagId(long tagId) {
		this.tagId = tagId;
	}
}
