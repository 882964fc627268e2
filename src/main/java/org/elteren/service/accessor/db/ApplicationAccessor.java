package org.elteren.service.accessor.db;

import org.elteren.service.entity.db.Application;
import org.elteren.service.entity.type.SecurityLevel;

public class ApplicationAccessor extends AbstractJdoAccessor {

	/**
	 * The application with that id when it has that security level, else null.
	 */
	public Application findById(long id, SecurityLevel securityLevel) {
		// A row at another security level gives null, just as a missing id does.
		return findUnique(Application.class, "id == :id && securityLevel == :securityLevel", id, securityLevel);
	}
}
