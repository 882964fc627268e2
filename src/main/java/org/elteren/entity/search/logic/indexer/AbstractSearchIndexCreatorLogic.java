package org.elteren.entity.search.logic.indexer;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.elteren.common.util.LinkCommonUtils;
import org.elteren.entity.logic.search.EntitySearchIndexLogic;
import org.elteren.service.accessor.db.EntitySearchIndexAccessor;
import org.elteren.service.entity.type.SystemEntityType;

/**
 * Base indexer: gathers names, descriptions and tag names for one entity, joins them into a single
 * keyword string and writes or deletes that entity's search index record.
 */
public abstract class AbstractSearchIndexCreatorLogic {

	private EntitySearchIndexAccessor accessor;
	/**
	 * Joins keywords in the stored string, e.g. "Foo", "Bar" become "Foo#*Bar".
	 */
	private static final String KEYWORD_SEPERATOR = "#*";
	
	EntitySearchIndexLogic entitySearchIndexLogic = new EntitySearchIndexLogic(true);
	
	public AbstractSearchIndexCreatorLogic() {
		initEntitySearchIndexAccessor();
	}

	/**
	 * Override in sub classes and write specific logic to retrieve 
	 * entity names
	 */
	protected abstract List<String> getEntityNames(long entityId);
	
	/**
	 * Override in sub classes and write specific logic to retrieve 
	 * entity description.
	 */
	protected abstract List<String> getEntityDescriptions(long entityId);
	
	/**
	 * Override in sub classes and write specific logic to retrieve 
	 * entity tags name. 
	 */
	protected abstract List<String> getEntityTagsNames(long entityId); 
	
	/**
	 * Should return the corresponding SystemEntityType from implementing class
	 */
	protected abstract SystemEntityType getMyType();
	
	/**
	 * Implement this method for specific entity
	 * @param entityId
	 * @return true if the entity belongs in the search index
	 */
	protected abstract boolean isValid(long entityId);

	
	/**
	 * Logic to add entity details to entity search index.
	 * If the entity is not valid, its record is deleted
	 * from the entity search index instead.
	 */
	public int updateLinkEntityIndexTable(long entityId) {
		int returnValue = 0;
		if (isValid(entityId)) {
			returnValue = updateEntitySearchIndexRecord(entityId);
		} else {
			deleteEntitySearchIndexRecord(entityId);
		}
		return returnValue;
	}
	
	protected String getParsedHtmlTextOnly(String mixedText) {
		return LinkCommonUtils.escapeHtml(mixedText);
	}

	private void deleteEntitySearchIndexRecord(long entityId) {
		entitySearchIndexLogic.deleteEntitySearchIndexRecord(entityId, getMyType());
	}
	
	private int updateEntitySearchIndexRecord(long entityId) {
		List<String> names = getEntityNames(entityId);
		List<String> descriptions = getEntityDescriptions(entityId);
		List<String> tags = getEntityTagsNames(entityId);
		
		List<String> keywords = addAllKeyWords(names, descriptions, tags);
		String concatinatedKeywords = getKeywordsAsString(keywords);
		
		entitySearchIndexLogic.updateEntitySearchIndexRecord(entityId, getMyType(), concatinatedKeywords);
		// The count includes blank keywords that getKeywordsAsString leaves out of the stored
		// string.
		return keywords.size();
	}
	
	/**
	 * Null or empty lists are skipped; order is names, then descriptions, then tags, with
	 * duplicates kept.
	 */
	private List<String> addAllKeyWords(List<String>... keywordsArray) {
		List<String> allKeywords = new ArrayList<String>();
		if (keywordsArray!=null && keywordsArray.length >0) {
			for (List<String> keywords: keywordsArray) {
				if (keywords!=null && keywords.size()>0) {
					allKeywords.addAll(keywords);
				}
			}
		}
		return allKeywords;
	}
	
	/**
	 * Blank or null keywords are dropped, so the separator never appears at the start or twice in
	 * a row; an empty or null list gives "".
	 */
	private String getKeywordsAsString(List<String> keywords) {
		StringBuilder sb = new StringBuilder();
		if (keywords!=null && keywords.size()>0) {
			for (String keyword: keywords) {
				if (StringUtils.isNotBlank(keyword)) {
					if (sb.toString().length()==0) {
						sb.append(keyword);
					} else {
						sb.append(KEYWORD_SEPERATOR+keyword);
					}
				}
			}
		}
		return sb.toString();
	}
	
	private void initEntitySearchIndexAccessor() {
		if (accessor == null) {
			accessor = new EntitySearchIndexAccessor();
			accessor.useActivePersistenceManager();
		}
	}
}
