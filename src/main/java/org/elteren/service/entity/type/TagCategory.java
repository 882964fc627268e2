package org.elteren.service.entity.type;

/**
 * A NORMAL tag is indexed by its name; a CITY tag, named CITY_<cityId>, by its city's names.
 */
public enum TagCategory {
	/**
	 * TagAccessor.findByTagIds returns the tags of only one category at a time.
	 */
	NORMAL, CITY
}
