/*
 * Persistent title element of an Idea's title set; it holds only the text.
 */
package org.elteren.service.entity.db.idea;

import javax.jdo.annotations.PersistenceCapable;

/**
 * One title of an idea.
 */
@PersistenceCapable(detachable = "true")
public class IdeaTitle {

	private String title;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
