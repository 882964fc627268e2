/*
 * Builds search keywords for an idea from the Idea object itself: titles serve as names,
 * descriptions are passed through the base HTML helper, and tag names come from the ids of the
 * idea's tags. Every getter and isValid call findIdea on their own, so one index update loads the
 * same idea four times, and a missing idea yields empty lists rather than an error.
 */
package org.elteren.entity.search.logic.indexer;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.elteren.entity.search.indexer.util.EntityTagsUtil;
import org.elteren.service.accessor.db.idea.IdeaAccessor;
import org.elteren.service.entity.db.idea.Idea;
import org.elteren.service.entity.db.idea.IdeaDescription;
import org.elteren.service.entity.db.idea.IdeaTag;
import org.elteren.service.entity.db.idea.IdeaTitle;
import org.elteren.service.entity.type.SecurityLevel;
import org.elteren.service.entity.type.SystemEntityType;

public class IdeaSearchIndexCreatorLogic extends AbstractSearchIndexCreatorLogic {
	
	protected IdeaAccessor ideaAccessor;
	
	public IdeaSearchIndexCreatorLogic() {
		initIdeaAccessor();
	}
	
	protected List<String> getEntityNames(long ideaId) {
		List<String> titles = new ArrayList<String>();
		Idea idea = ideaAccessor.findIdea(ideaId);
		if (idea!=null) {
			LinkedHashSet<IdeaTitle> ideaTitles = idea.getTitles();
			if (ideaTitles!=null && ideaTitles.size()>0) {
				for (IdeaTitle ideaTitle : ideaTitles) {
					titles.add(ideaTitle.getTitle());
				}
			}
		}
		return titles;
	}

	protected List<String> getEntityDescriptions(long ideaId) {
		List<String> descriptions = new ArrayList<String>();
		Idea idea = ideaAccessor.findIdea(ideaId);
		if (idea!=null) {
			LinkedHashSet<IdeaDescription> ideaDescriptions = idea.getDescriptions();
			if (ideaDescriptions!=null && ideaDescriptions.size()>0) {
				for (IdeaDescription ideaDescription: ideaDescriptions) {
					descriptions.add(getParsedHtmlTextOnly(ideaDescription.getDescription()));
				}
			}
		}
		return descriptions;
	}
	
	/**
	 * Normal tag names come first and city tag names follow, both resolved from the same id list,
	 * so the keyword order is titles, descriptions, normal tags, city tags.
	 */
	protected List<String> getEntityTagsNames(long ideaId) { 
		List<String> tagNames = new ArrayList<String>();
		List<Long> tagIds = this.getTagIds(ideaId);
		List<String> normalTagNames = getNormalTagNames(tagIds);
		List<String> cityTagNames = getCityTagNames(tagIds);
		
		tagNames.addAll(normalTagNames);
		tagNames.addAll(cityTagNames);
		
		return tagNames;
	}
	
	protected List<String> getNormalTagNames(List<Long> tagIds) {
		EntityTagsUtil tagsUtil = new EntityTagsUtil();
		return tagsUtil.getNormalTagNames(tagIds);
	}

	protected List<String> getCityTagNames(List<Long> tagIds) {
		EntityTagsUtil tagsUtil = new EntityTagsUtil();
		return tagsUtil.getCityTagNames(tagIds);
	}
	
	@Override
	protected SystemEntityType getMyType() {
		return SystemEntityType.IDEA;
	}
	
	@Override
	protected boolean isValid(long ideaId) {
		Idea idea = ideaAccessor.findIdea(ideaId);
		if (idea!=null && idea.getSecurityLevel() == SecurityLevel.PUBLIC) {
			return true;
		}
		return false;
	}
	
	/**
	 * Tag ids are read through each IdeaTag's referenced tag, in the iteration order of the idea's
	 * LinkedHashSet; an idea without tags gives an empty list.
	 */
	protected List<Long> getTagIds(long ideaId) {
		List<Long> tagIds = new ArrayList<Long>();
		Idea idea = ideaAccessor.findIdea(ideaId);
		if (idea!=null) {
			LinkedHashSet<IdeaTag> ideaTags = idea.getTags();
			if (ideaTags!=null && ideaTags.size()>0) {
				for (IdeaTag ideaTag: ideaTags) {
					tagIds.add(ideaTag.getTag().getId());
				}
			}
		}
		
		return tagIds;
	}

	
	private void initIdeaAccessor() {
		if (ideaAccessor == null) {
			ideaAccessor = new IdeaAccessor();
			ideaAccessor.useActivePersistenceManager();
		}
	}
}
