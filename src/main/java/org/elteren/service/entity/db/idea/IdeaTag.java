/*
 * Persistent element of an Idea's tag set that points at a shared Tag, which is fetched with it by
 * default.
 */
package org.elteren.service.entity.db.idea;

import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;

import org.elteren.service.entity.db.Tag;

/**
 * One tag of an idea.
 */
@PersistenceCapable(detachable = "true")
public class IdeaTag {

	@Persistent(defaultFetchGroup = "true")
	private Tag tag;

	public Tag getTag() {
		return tag;
	}
	public void setTag(Tag tag) {
		this.tag = tag;
	}
}
