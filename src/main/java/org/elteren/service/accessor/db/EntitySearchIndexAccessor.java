package org.elteren.service.accessor.db;

import java.util.ArrayList;
import java.util.List;

import org.elteren.service.entity.db.EntitySearchIndex;
import org.elteren.service.entity.param.Index;
import org.elteren.service.entity.type.EntityFieldValue;
import org.elteren.service.entity.type.EntitySearchIndexKeywords;
import org.elteren.service.entity.type.FieldJDOQLOperator;
import org.elteren.service.entity.type.SystemEntityType;

public class EntitySearchIndexAccessor extends AbstractJdoAccessor {

	/**
	 * The row of that entity and type, or null.
	 */
	public EntitySearchIndex getByEntityId(long entityId, SystemEntityType type) {
		return findUnique(EntitySearchIndex.class, "entityId == :entityId && type == :type", entityId, type);
	}

	/**
	 * The rows, ordered by id, of the given types (all for a null or empty list) that meet every
	 * keyword group: its and-value, when set, and at least one of its or-values, when there are
	 * any. A value is contained in the keywords, ignoring case, or not contained for NOT_EQUAL.
	 */
	public List<EntitySearchIndex> getEntitySearchResults(List<EntitySearchIndexKeywords> keywordGroups,
			List<SystemEntityType> types, Index index) {
		List<String> conditions = new ArrayList<String>();
		List<Object> values = new ArrayList<Object>();
		// A null or empty list adds no type condition, so every type matches.
		if (types != null && types.size() > 0) {
			conditions.add(":types.contains(type)");
			values.add(types);
		}
		if (keywordGroups != null) {
			for (EntitySearchIndexKeywords keywordGroup : keywordGroups) {
				if (keywordGroup.getAndEntityFieldValue() != null) {
					conditions.add(getCondition(keywordGroup.getAndEntityFieldValue(), values));
				}
				List<EntityFieldValue> orValues = keywordGroup.getOrEntityFieldValues();
				if (orValues != null && orValues.size() > 0) {
					List<String> orConditions = new ArrayList<String>();
					for (EntityFieldValue orValue : orValues) {
						orConditions.add(getCondition(orValue, values));
					}
					conditions.add("(" + String.join(" || ", orConditions) + ")");
				}
			}
		}
		// With no conditions the filter is null and every row matches.
		String filter = conditions.isEmpty() ? null : String.join(" && ", conditions);
		// Ordering by id gives the Index window a fixed order, so pages neither overlap nor skip
		// rows.
		return find(EntitySearchIndex.class, filter, "id ascending", index, values.toArray());
	}

	private String getCondition(EntityFieldValue fieldValue, List<Object> values) {
		// Named after the number of values bound so far, e.g. :value1 right after the types list.
		// Names stay unique and appear in the same order as their values.
		String parameter = ":value" + values.size();
		// Both sides are lowercased, so case is ignored; a null field value throws here.
		values.add(fieldValue.getFieldValue().toLowerCase());
		// indexOf gives -1 when the value is absent. NOT_EQUAL keeps rows without it; any other
		// operator, null included, needs it.
		String comparison = fieldValue.getOperator() == FieldJDOQLOperator.NOT_EQUAL ? " < 0" : " >= 0";
		return "keywords.toLowerCase().indexOf(" + parameter + ")" + comparison;
	}
}
