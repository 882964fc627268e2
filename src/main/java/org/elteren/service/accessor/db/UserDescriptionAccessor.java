/*
 * Lists the HTML description rows of one user, matched on the userId field of each row.
 */
package org.elteren.service.accessor.db;

import java.util.List;

import org.elteren.service.entity.db.UserDescription;

public class UserDescriptionAccessor extends AbstractJdoAccessor {

	public List<UserDescription> findByUserId(long userId) {
		return find(UserDescription.class, "userId == :userId", userId);
	}
}
