/*
 * Produces the keyword sources for a user from separate name, description and tag tables, each
 * queried by user id through its own accessor prepared in the constructor. Because isValid returns
 * true for every id, the base indexer always rewrites a user's index record and never takes the
 * delete branch.
 */
package org.elteren.entity.search.logic.indexer;

import java.util.ArrayList;
import java.util.List;

import org.elteren.entity.search.indexer.util.EntityTagsUtil;
import org.elteren.service.accessor.db.UserDescriptionAccessor;
import org.elteren.service.accessor.db.UserNameAccessor;
import org.elteren.service.accessor.db.UserTagAccessor;
import org.elteren.service.entity.db.UserDescription;
import org.elteren.service.entity.db.UserName;
import org.elteren.service.entity.db.idea.UserTag;
import org.elteren.service.entity.type.SystemEntityType;

public class UserSearchIndexCreatorLogic extends AbstractSearchIndexCreatorLogic {
	
	protected UserNameAccessor userNameAccessor;
	protected UserDescriptionAccessor userDescriptionAccessor;
	protected UserTagAccessor userTagAccessor;
	
	/**
	 * All three accessors must be created here, since the getters use the fields directly; the
	 * null checks inside the init methods pass on construction because the fields start out null.
	 */
	public UserSearchIndexCreatorLogic() {
		initUserDescriptionAccessor();
		initUserNameAccessor();
		initUserTagAccessor();
	}
	
	
	protected List<String> getEntityNames(long userId) {
		List<String> names = new ArrayList<String>();
		List<UserName> userNames =  userNameAccessor.findByUserId(userId);
		if (userNames!=null && userNames.size()>0) {
			for (UserName userName: userNames) {
				names.add(userName.getName());
			}
		}
		return names;
	}

	protected List<String> getEntityDescriptions(long userId) {
		List<String> descriptions = new ArrayList<String>();
		List<UserDescription> userDescriptions = userDescriptionAccessor.findByUserId(userId);
		if (userDescriptions!=null && userDescriptions.size()>0) {
			for (UserDescription userDescription: userDescriptions) {
				descriptions.add(getParsedHtmlTextOnly(userDescription.getDescription()));
			}
		}
		return descriptions;
	}
	
	/**
	 * Tag names are only the normal ones from EntityTagsUtil; unlike ideas, no city tag names are
	 * added.
	 */
	protected List<String> getEntityTagsNames(long userId) { 
		List<Long> tagIds = getUserTagIds(userId);
		return getNormalTagNames(tagIds);
	}
	
	@Override
	protected SystemEntityType getMyType() {
		return SystemEntityType.USER;
	}

	/**
	 * Any id is accepted, so a user with no name or description rows still gets an index record
	 * rather than having it removed.
	 */
	@Override
	protected boolean isValid(long entityId) {
		return true;
	}
	
	protected List<String> getNormalTagNames(List<Long> tagIds) {
		EntityTagsUtil tagsUtil = new EntityTagsUtil();
		return tagsUtil.getNormalTagNames(tagIds);
	}
	
	/**
	 * Tag ids come from each UserTag's referenced tag; when the user has no tag rows the method
	 * returns null, not an empty list, and getEntityTagsNames passes that null on to
	 * EntityTagsUtil unchanged.
	 */
	protected List<Long> getUserTagIds(long userId) {
		List<UserTag> userTags = userTagAccessor.findByUserId(userId);
		if (userTags!=null && userTags.size()>0) {
			List<Long> tagIds = new ArrayList<Long>();
			for (UserTag userTag: userTags) {
				tagIds.add(userTag.getTag().getId());
			}
			return tagIds;
		}
		return null;
	}

	private void initUserNameAccessor() {
		if (userNameAccessor==null) {
			userNameAccessor = new UserNameAccessor();
			userNameAccessor.useActivePersistenceManager();
		}
	}
	
	private void initUserDescriptionAccessor() {
		if (userDescriptionAccessor == null) {
			userDescriptionAccessor = new UserDescriptionAccessor();
			userDescriptionAccessor.useActivePersistenceManager();
		}
	}
	
	private void initUserTagAccessor() {
		if (userTagAccessor == null) {
			userTagAccessor = new UserTagAccessor();
			userTagAccessor.useActivePersistenceManager();
		}
	}
}
