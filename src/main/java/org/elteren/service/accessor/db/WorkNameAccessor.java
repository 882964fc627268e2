/*
 * Lists the name rows of one work, matched on the workId field of each row.
 */
package org.elteren.service.accessor.db;

import java.util.List;

import org.elteren.service.entity.db.WorkName;

public class WorkNameAccessor extends AbstractJdoAccessor {

	public List<WorkName> findByWorkId(long workId) {
		return find(WorkName.class, "workId == :workId", workId);
	}
}
