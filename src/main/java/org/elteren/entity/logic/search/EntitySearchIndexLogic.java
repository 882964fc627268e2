/*
 * Turns a free-text search phrase into keyword groups for the search-index accessor, and keeps one
 * index record per entity id and type up to date. A query parses the phrase with
 * SearchPhraseProcessLogic and maps each Keyword to an EntityFieldValue with an EQUAL or NOT_EQUAL
 * operator. It then hands the groups, the entity types and the Index to EntitySearchIndexAccessor.
 * An update reads the record by entity id and type, then either changes its keywords or builds a
 * new record, and merges it in both cases. A delete acts only on a record that was found.
 */
package org.elteren.entity.logic.search;

import java.util.ArrayList;
import java.util.List;

import org.elteren.entity.search.util.entity.Keyword;
import org.elteren.entity.search.util.entity.KeywordOperator;
import org.elteren.entity.search.util.entity.Keywords;
import org.elteren.service.accessor.db.EntitySearchIndexAccessor;
import org.elteren.service.entity.db.EntitySearchIndex;
import org.elteren.service.entity.param.Index;
import org.elteren.service.entity.type.EntityFieldValue;
import org.elteren.service.entity.type.EntitySearchIndexKeywords;
import org.elteren.service.entity.type.FieldJDOQLOperator;
import org.elteren.service.entity.type.SystemEntityType;

public class EntitySearchIndexLogic {

	private boolean useCurrentPersistentContext = false;
	private EntitySearchIndexAccessor entitySearchIndexAccessor;

	public EntitySearchIndexLogic() {
		initEntitySearchIndexAccessor();
	}

	/**
	 * The flag is assigned before initEntitySearchIndexAccessor runs, because that method reads it
	 * to decide whether the accessor joins the active persistence manager.
	 */
	public EntitySearchIndexLogic(boolean useCurrentPersistentContext) {
		this.useCurrentPersistentContext = useCurrentPersistentContext;
		initEntitySearchIndexAccessor();
	}

	public List<EntitySearchIndex> getMatchingEntitySearchResults(List<SystemEntityType> systemEntityTypes,
			String searchPhrase, Index index) {
		// A new parser per call keeps its instance map of replaced words from being shared between
		// searches.
		SearchPhraseProcessLogic searchPhraseProcessLogic = new SearchPhraseProcessLogic();
		List<Keywords> processedKeyWords = searchPhraseProcessLogic.getProcessesKeyWords(searchPhrase);
		// NOTE: we are converting keywords list to new keywords list containing entity
		// field values
		List<EntitySearchIndexKeywords> convertedKeywords = getConvertedList(processedKeyWords);
		return this.entitySearchIndexAccessor.getEntitySearchResults(convertedKeywords, systemEntityTypes, index);
	}

	public List<Long> getEntityIds(List<EntitySearchIndex> existingSearchResults, SystemEntityType entityType) {
		// Returns null when the input is null or empty, but an empty list when there are results
		// and none of them has the given type.
		List<Long> entityIds = null;
		if (existingSearchResults != null && existingSearchResults.size() > 0) {
			entityIds = new ArrayList<Long>();
			for (EntitySearchIndex searchResult : existingSearchResults) {
				if (searchResult.getType() == entityType) {
					entityIds.add(searchResult.getEntityId());
				}
			}
		}
		return entityIds;
	}

	/**
	 * Upsert: an existing record for this id and type keeps its identity and only gets the new
	 * keywords; otherwise a new record is built, and merge stores either one.
	 */
	public void updateEntitySearchIndexRecord(long entityId, SystemEntityType type, String concatinatedKeywords) {
		EntitySearchIndex entitySearchIndex = this.entitySearchIndexAccessor.getByEntityId(entityId, type);
		if (entitySearchIndex != null) {
			entitySearchIndex.setKeywords(concatinatedKeywords);
		} else {
			entitySearchIndex = getFilledEntitySearchIndexInstance(entityId, type, concatinatedKeywords);
		}
		this.entitySearchIndexAccessor.merge(entitySearchIndex);
	}

	public void deleteEntitySearchIndexRecord(long entityId, SystemEntityType type) {
		EntitySearchIndex entitySearchIndex = this.entitySearchIndexAccessor.getByEntityId(entityId, type);
		if (entitySearchIndex != null) {
			this.entitySearchIndexAccessor.delete(entitySearchIndex);
		}
	}

	private EntitySearchIndex getFilledEntitySearchIndexInstance(long entityId, SystemEntityType type,
			String concatinatedKeywords) {
		EntitySearchIndex searchIndexRecord = new EntitySearchIndex();
		searchIndexRecord.setEntityId(entityId);
		searchIndexRecord.setKeywords(concatinatedKeywords);
		searchIndexRecord.setType(type);

		return searchIndexRecord;
	}

	private List<EntitySearchIndexKeywords> getConvertedList(List<Keywords> processedKeyWords) {
		// Null for a null or empty group list, and that null is passed on to the accessor as it
		// is.
		List<EntitySearchIndexKeywords> entitySearchIndexKeywords = null;
		if (processedKeyWords != null && processedKeyWords.size() > 0) {
			entitySearchIndexKeywords = new ArrayList<EntitySearchIndexKeywords>();
			for (Keywords keywords : processedKeyWords) {
				EntitySearchIndexKeywords searchIndexKeywords = new EntitySearchIndexKeywords();
				// Each group has one and-keyword, converted to a single field value; a null keyword
				// gives a null value.
				searchIndexKeywords.setAndEntityFieldValue(getConvertedEntityFieldValue(keywords.getAndKeyword()));
				searchIndexKeywords.setOrEntityFieldValues(getConvertedEntityFieldValues(keywords.getOrKeywords()));
				entitySearchIndexKeywords.add(searchIndexKeywords);
			}
		}

		return entitySearchIndexKeywords;
	}

	private List<EntityFieldValue> getConvertedEntityFieldValues(List<Keyword> keywords) {
		// Null for a null or empty list; a null Keyword inside the list yields a null entry, so
		// positions are kept.
		List<EntityFieldValue> fieldValues = null;
		if (keywords != null && keywords.size() > 0) {
			fieldValues = new ArrayList<EntityFieldValue>();
			for (Keyword keyword : keywords) {
				EntityFieldValue fieldValue = getConvertedEntityFieldValue(keyword);
				fieldValues.add(fieldValue);
			}
		}
		return fieldValues;
	}

	private EntityFieldValue getConvertedEntityFieldValue(Keyword keyword) {
		EntityFieldValue fieldValue = null;
		if (keyword != null) {
			fieldValue = new EntityFieldValue();

			// Only EQUAL and NOT_EQUAL are mapped; any other operator, null included, leaves the
			// field value's operator unset.
			if (keyword.getKeywordOperator() == KeywordOperator.EQUAL) {
				fieldValue.setOperator(FieldJDOQLOperator.EQUAL);
			} else if (keyword.getKeywordOperator() == KeywordOperator.NOT_EQUAL) {
				fieldValue.setOperator(FieldJDOQLOperator.NOT_EQUAL);
			}

			fieldValue.setFieldValue(keyword.getKeyword());
		}

		return fieldValue;
	}

	private void initEntitySearchIndexAccessor() {
		// The field is always null when a constructor calls this, so each instance gets its own
		// new accessor.
		if (this.entitySearchIndexAccessor == null) {
			this.entitySearchIndexAccessor = new EntitySearchIndexAccessor();
		}
		if (this.useCurrentPersistentContext) {
			this.entitySearchIndexAccessor.useActivePersistenceManager();
		}
	}
}
