package org.elteren.service.accessor.db.idea;

import org.elteren.service.accessor.db.AbstractJdoAccessor;
import org.elteren.service.entity.db.idea.Idea;

public class IdeaAccessor extends AbstractJdoAccessor {

	/**
	 * The idea with that id, or null.
	 */
	public Idea findIdea(long id) {
		// The id is the primary key, so at most one idea matches.
		return findUnique(Idea.class, "id == :id", id);
	}
}
