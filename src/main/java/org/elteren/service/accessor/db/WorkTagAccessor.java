/*
 * Lists the rows linking one work to its tags, matched on the workId field.
 */
package org.elteren.service.accessor.db;

import java.util.List;

import org.elteren.service.entity.db.WorkTag;

public class WorkTagAccessor extends AbstractJdoAccessor {

	public List<WorkTag> findByWorkId(long workId) {
		return find(WorkTag.class, "workId == :workId", workId);
	}
}
