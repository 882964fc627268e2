/*
 * Persistent name row of one application, held apart from Application so that
 * ApplicationNameAccessor can list several names per application.
 */
package org.elteren.service.entity.db;

import javax.jdo.annotations.PersistenceCapable;

/**
 * One name of an application.
 */
@PersistenceCapable(detachable = "true")
public class ApplicationName {

	private long applicationId;
	private String name;

	public void setApplicationId(long applicationId) {
		this.applicationId = applicationId;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
