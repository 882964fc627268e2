/*
 * Finds Tag rows by id but keeps only those of the given category, so a listed id whose tag has
 * another category is left out.
 */
package org.elteren.service.accessor.db;

import java.util.List;

import org.elteren.service.entity.db.Tag;
import org.elteren.service.entity.type.TagCategory;

public class TagAccessor extends AbstractJdoAccessor {

	/**
	 * The tags with those ids in that category.
	 */
	public List<Tag> findByTagIds(List<Long> tagIds, TagCategory category) {
		return find(Tag.class, ":tagIds.contains(id) && category == :category", tagIds, category);
	}
}
