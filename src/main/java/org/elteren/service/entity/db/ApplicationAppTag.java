/*
 * Persistent link row pairing one application id with one AppTag id; ApplicationAppTagAccessor
 * reads the rows of an application through the applicationId field.
 */
package org.elteren.service.entity.db;

import javax.jdo.annotations.PersistenceCapable;

/**
 * Links an application to an AppTag.
 */
@PersistenceCapable(detachable = "true")
public class ApplicationAppTag {

	private long applicationId;
	private long tagId;

	public void setApplicationId(long applicationId) {
		this.applicationId = applicationId;
	}

	public long getTagId() {
		return tagId;
	}
	public void setTagId(long tagId) {
		this.tagId = tagId;
	}
}
