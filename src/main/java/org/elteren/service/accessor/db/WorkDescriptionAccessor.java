/*
 * Lists the HTML description rows of one work, matched on the workId field of each row.
 */
package org.elteren.service.accessor.db;

import java.util.List;

import org.elteren.service.entity.db.WorkDescription;

public class WorkDescriptionAccessor extends AbstractJdoAccessor {

	public List<WorkDescription> findByWorkId(long workId) {
		return find(WorkDescription.class, "workId == :workId", workId);
	}
}
