/*
 * Persistent HTML description held in an Idea's descriptions set; it carries no idea id of its
 * own, and its text sits in a CLOB column.
 */
package org.elteren.service.entity.db.idea;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;

/**
 * One HTML description of an idea.
 */
@PersistenceCapable(detachable = "true")
public class IdeaDescription {

	@Column(jdbcType = "CLOB")
	private String description;

	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
