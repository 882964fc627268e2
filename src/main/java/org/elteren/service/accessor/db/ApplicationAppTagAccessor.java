/*
 * Lists the rows linking one application to its AppTags, matched on the applicationId field
 * through the common base's find.
 */
package org.elteren.service.accessor.db;

import java.util.List;

import org.elteren.service.entity.db.ApplicationAppTag;

public class ApplicationAppTagAccessor extends AbstractJdoAccessor {

	public List<ApplicationAppTag> findByApplicationId(long applicationId) {
		return find(ApplicationAppTag.class, "applicationId == :applicationId", applicationId);
	}
}
