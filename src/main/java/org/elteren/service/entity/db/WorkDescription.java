/*
 * Persistent HTML description of one work, keyed by workId and kept in a CLOB column; the tests
 * expect its markup stripped in the index row.
 */
package org.elteren.service.entity.db;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;

/**
 * One HTML description of a work.
 */
@PersistenceCapable(detachable = "true")
public class WorkDescription {

	private long workId;
	@Column(jdbcType = "CLOB")
	private String description;

	public void setWorkId(long workId) {
		this.workId = workId;
	}

	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
