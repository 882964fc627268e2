/*
 * Lists the UserTag rows of one user; each row loads its Tag with it.
 */
package org.elteren.service.accessor.db;

import java.util.List;

import org.elteren.service.entity.db.idea.UserTag;

public class UserTagAccessor extends AbstractJdoAccessor {

	public List<UserTag> findByUserId(long userId) {
		return find(UserTag.class, "userId == :userId", userId);
	}
}
