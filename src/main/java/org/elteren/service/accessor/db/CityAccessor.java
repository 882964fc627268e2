/*
 * Finds the cities whose ids are in the given list, using one JDOQL contains query.
 */
package org.elteren.service.accessor.db;

import java.util.List;

import org.elteren.service.entity.db.City;

public class CityAccessor extends AbstractJdoAccessor {

	public List<City> findByIds(List<Long> cityIds) {
		return find(City.class, ":cityIds.contains(id)", cityIds);
	}
}
