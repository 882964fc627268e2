/*
 * Persistent link row giving a user id one Tag; the Tag is in the default fetch group, so it loads
 * with the row and is detached along with it.
 */
package org.elteren.service.entity.db.idea;

import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;

import org.elteren.service.entity.db.Tag;

/**
 * One tag of a user.
 */
@PersistenceCapable(detachable = "true")
public class UserTag {

	private long userId;
	@Persistent(defaultFetchGroup = "true")
	private Tag tag;

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public Tag getTag() {
		return tag;
	}
	public void setTag(Tag tag) {
		this.tag = tag;
	}
}
