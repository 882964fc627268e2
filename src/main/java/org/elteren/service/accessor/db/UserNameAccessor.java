/*
 * Lists the name rows of one user, matched on the userId field of each row.
 */
package org.elteren.service.accessor.db;

import java.util.List;

import org.elteren.service.entity.db.UserName;

public class UserNameAccessor extends AbstractJdoAccessor {

	public List<UserName> findByUserId(long userId) {
		return find(UserName.class, "userId == :userId", userId);
	}
}
