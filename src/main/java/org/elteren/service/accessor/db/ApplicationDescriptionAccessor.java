/*
 * Lists every HTML description row of one application, matched on its applicationId; an
 * application with none gives an empty list.
 */
package org.elteren.service.accessor.db;

import java.util.List;

import org.elteren.service.entity.db.ApplicationDescription;

public class ApplicationDescriptionAccessor extends AbstractJdoAccessor {

	public List<ApplicationDescription> findByApplicationId(long applicationId) {
		return find(ApplicationDescription.class, "applicationId == :applicationId", applicationId);
	}
}
