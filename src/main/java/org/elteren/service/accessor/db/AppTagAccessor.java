/*
 * Finds the AppTag rows whose id is in the given list, using one JDOQL contains query.
 */
package org.elteren.service.accessor.db;

import java.util.List;

import org.elteren.service.entity.db.AppTag;

public class AppTagAccessor extends AbstractJdoAccessor {

	public List<AppTag> findByTagIds(List<Long> tagIds) {
		return find(AppTag.class, ":tagIds.contains(id)", tagIds);
	}
}
