/*
 * Supplies the application-specific pieces that the base indexer's updateLinkEntityIndexTable
 * combines: isValid decides between updating and deleting the index record, and the three getters
 * return names, descriptions and tag names that the base joins with its separator, skipping blank
 * strings. For example names ["Foo"], descriptions ["Bar"] and tags ["x", ""] become
 * "Foo#*Bar#*x", while the returned count is 4 because the blank entry is still counted. Each
 * lookup goes through one of the accessors the constructor prepares, so every getter runs its own
 * query for the same id.
 */
package org.elteren.entity.search.logic.indexer;

import java.util.ArrayList;
import java.util.List;

import org.elteren.service.accessor.db.AppTagAccessor;
import org.elteren.service.accessor.db.ApplicationAccessor;
import org.elteren.service.accessor.db.ApplicationAppTagAccessor;
import org.elteren.service.accessor.db.ApplicationDescriptionAccessor;
import org.elteren.service.accessor.db.ApplicationNameAccessor;
import org.elteren.service.entity.db.AppTag;
import org.elteren.service.entity.db.Application;
import org.elteren.service.entity.db.ApplicationAppTag;
import org.elteren.service.entity.db.ApplicationDescription;
import org.elteren.service.entity.db.ApplicationName;
import org.elteren.service.entity.type.SecurityLevel;
import org.elteren.service.entity.type.SystemEntityType;

public class AppSearchIndexCreatorLogic extends AbstractSearchIndexCreatorLogic {
	
	protected ApplicationNameAccessor appNameAccessor;
	protected ApplicationDescriptionAccessor appDescriptionAccessor;
	protected ApplicationAppTagAccessor applicationAppTagAccessor;
	protected AppTagAccessor appTagAccessor;
	protected ApplicationAccessor appAccessor;
	
	/**
	 * Each init method creates its accessor and calls useActivePersistenceManager on it; all five
	 * must run here because the getters and isValid dereference these fields without null checks.
	 */
	public AppSearchIndexCreatorLogic() {
		initApplicationDescriptionAccessor();
		initApplicationNameAccessor();
		initApplicationAppTagAccessor();
		initAppTagAccessor();
		initAppAccessor();
	}
	
	protected List<String> getEntityNames(long applicationId) {
		List<String> names = new ArrayList<String>();
		List<ApplicationName> appNames =  appNameAccessor.findByApplicationId(applicationId);
		if (appNames!=null && appNames.size()>0) {
			for (ApplicationName appName: appNames) {
				names.add(appName.getName());
			}
		}
		return names;
	}

	protected List<String> getEntityDescriptions(long applicationId) {
		List<String> descriptions = new ArrayList<String>();
		List<ApplicationDescription> appDescriptions = appDescriptionAccessor.findByApplicationId(applicationId);
		if (appDescriptions!=null && appDescriptions.size()>0) {
			for (ApplicationDescription appDescription: appDescriptions) {
				// Descriptions pass through the base getParsedHtmlTextOnly helper before indexing,
				// while names and tag names are added as stored.
				descriptions.add(getParsedHtmlTextOnly(appDescription.getDescription()));
			}
		}
		return descriptions;
	}
	
	protected List<String> getEntityTagsNames(long applicationId) { 
		List<String> tagNames = new ArrayList<String>();
		// Tag names take two queries: the join rows give only tag ids, and findByTagIds turns the
		// collected ids into AppTag rows; when an application has no join rows the second query is
		// skipped and an empty list is returned.
		List<ApplicationAppTag> applicationAppTags = applicationAppTagAccessor.findByApplicationId(applicationId);
		if (applicationAppTags!=null && applicationAppTags.size()>0) {
			List<Long> tagIds = new ArrayList<Long>();
			for (ApplicationAppTag applicationAppTag: applicationAppTags) {
				tagIds.add(applicationAppTag.getTagId());
			}
			List<AppTag> appTags = appTagAccessor.findByTagIds(tagIds);
			if (appTags!=null && appTags.size()>0) {
				for (AppTag appTag: appTags) {
					tagNames.add(appTag.getName());
				}
			}
		}
		return tagNames;
	}
	
	@Override
	protected boolean isValid(long entityId) {
		// The lookup is made with SecurityLevel.PUBLIC; a null result makes the base class delete
		// the application's index record instead of rewriting it.
		Application app = appAccessor.findById(entityId, SecurityLevel.PUBLIC);
		if (app==null) {
			return false;
		}
		return true;
	}
	
	@Override
	protected SystemEntityType getMyType() {
		return SystemEntityType.APP;
	}

	
	

	private void initApplicationNameAccessor() {
		if (appNameAccessor==null) {
			appNameAccessor = new ApplicationNameAccessor();
			appNameAccessor.useActivePersistenceManager();
		}
	}
	
	private void initApplicationDescriptionAccessor() {
		if (appDescriptionAccessor == null) {
			appDescriptionAccessor = new ApplicationDescriptionAccessor();
			appDescriptionAccessor.useActivePersistenceManager();
		}
	}
	
	private void initApplicationAppTagAccessor() {
		if (applicationAppTagAccessor == null) {
			applicationAppTagAccessor = new ApplicationAppTagAccessor();
			applicationAppTagAccessor.useActivePersistenceManager();
		}
	}
	
	private void initAppTagAccessor() {
		if (appTagAccessor == null) {
			appTagAccessor = new AppTagAccessor();
			appTagAccessor.useActivePersistenceManager();
		}
	}
	
	private void initAppAccessor() {
		if (appAccessor == null) {
			appAccessor = new ApplicationAccessor();
			appAccessor.useActivePersistenceManager();
		}
	}
}
