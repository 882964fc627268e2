/*
 * Persistent HTML description of one user, keyed by userId and kept in a CLOB column; the tests
 * expect its markup stripped in the index row.
 */
package org.elteren.service.entity.db;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;

/**
 * One HTML description of a user.
 */
@PersistenceCapable(detachable = "true")
public class UserDescription {

	private long userId;
	@Column(jdbcType = "CLOB")
	private String description;

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
