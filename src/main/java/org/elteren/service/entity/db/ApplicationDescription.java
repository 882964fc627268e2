/*
 * Persistent HTML description of one application, kept in a CLOB column so long text fits; the
 * tests expect its markup stripped in the index row, as <p>Live <b>tram</b> times</p> becomes Live
 * tram times.
 */
package org.elteren.service.entity.db;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;

/**
 * One HTML description of an application.
 */
@PersistenceCapable(detachable = "true")
public class ApplicationDescription {

	private long applicationId;
	@Column(jdbcType = "CLOB")
	private String description;

	public void setApplicationId(long applicationId) {
		this.applicationId = applicationId;
	}

	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
