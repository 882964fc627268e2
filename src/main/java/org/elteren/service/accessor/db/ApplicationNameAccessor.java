/*
 * Lists every name row of one application, matched on the applicationId field, through the common
 * base's query helper.
 */
package org.elteren.service.accessor.db;

import java.util.List;

import org.elteren.service.entity.db.ApplicationName;

public class ApplicationNameAccessor extends AbstractJdoAccessor {

	public List<ApplicationName> findByApplicationId(long applicationId) {
		return find(ApplicationName.class, "applicationId == :applicationId", applicationId);
	}
}
