/*
 * Collects a work's keyword sources from separate name, description and tag tables through
 * accessors that the constructor creates and prepares with useActivePersistenceManager. isValid
 * accepts every id, so the base indexer always updates the work's record and never deletes it.
 * Descriptions go through the base HTML helper, while names are used as stored.
 */
package org.elteren.entity.search.logic.indexer;

import java.util.ArrayList;
import java.util.List;

import org.elteren.entity.search.indexer.util.EntityTagsUtil;
import org.elteren.service.accessor.db.WorkAccessor;
import org.elteren.service.accessor.db.WorkDescriptionAccessor;
import org.elteren.service.accessor.db.WorkNameAccessor;
import org.elteren.service.accessor.db.WorkTagAccessor;
import org.elteren.service.entity.db.WorkDescription;
import org.elteren.service.entity.db.WorkName;
import org.elteren.service.entity.db.WorkTag;
import org.elteren.service.entity.type.SystemEntityType;

public class WorkSearchIndexCreatorLogic extends AbstractSearchIndexCreatorLogic {
	
	protected WorkNameAccessor workNameAccessor;
	protected WorkDescriptionAccessor workDescriptionAccessor;
	protected WorkTagAccessor workTagAccessor;
	protected WorkAccessor workAccessor;
	
	/**
	 * Each accessor must be initialised here because the getters use the fields without null
	 * checks; the checks inside the init methods pass on construction since the fields start null.
	 */
	public WorkSearchIndexCreatorLogic() {
		initWorkDescriptionAccessor();
		initWorkNameAccessor();
		initWorkTagAccessor();
		initWorkAccessor();
	}
	
	protected List<String> getEntityNames(long workId) {
		List<String> names = new ArrayList<String>();
		List<WorkName> workNames =  workNameAccessor.findByWorkId(workId);
		if (workNames!=null && workNames.size()>0) {
			for (WorkName workName: workNames) {
				names.add(workName.getName());
			}
		}
		return names;
	}

	protected List<String> getEntityDescriptions(long workId) {
		List<String> descriptions = new ArrayList<String>();
		List<WorkDescription> workDescriptions = workDescriptionAccessor.findByWorkId(workId);
		if (workDescriptions!=null && workDescriptions.size()>0) {
			for (WorkDescription workDescription: workDescriptions) {
				descriptions.add(getParsedHtmlTextOnly(workDescription.getDescription()));
			}
		}
		return descriptions;
	}
	
	/**
	 * Tag ids come straight from each WorkTag's tagId and are resolved by
	 * EntityTagsUtil.getAllTagNames; when the work has no tag rows no util is created and the
	 * empty list is returned.
	 */
	protected List<String> getEntityTagsNames(long workId) { 
		List<String> tagNames = new ArrayList<String>();
		List<WorkTag> workTags = workTagAccessor.findByWorkId(workId);
		if (workTags!=null && workTags.size()>0) {
			List<Long> tagsIds = new ArrayList<Long>();
			for (WorkTag workTag: workTags) {
				tagsIds.add(workTag.getTagId());
			}
			EntityTagsUtil tagsUtil = new EntityTagsUtil();
			tagNames = tagsUtil.getAllTagNames(tagsIds);
		}
		return tagNames;
	}
	
	@Override
	protected SystemEntityType getMyType() {
		return SystemEntityType.WORK;
	}

	@Override
	protected boolean isValid(long entityId) {
		return true;
	}
	
	private void initWorkNameAccessor() {
		if (workNameAccessor==null) {
			workNameAccessor = new WorkNameAccessor();
			workNameAccessor.useActivePersistenceManager();
		}
	}
	
	private void initWorkDescriptionAccessor() {
		if (workDescriptionAccessor == null) {
			workDescriptionAccessor = new WorkDescriptionAccessor();
			workDescriptionAccessor.useActivePersistenceManager();
		}
	}
	
	private void initWorkTagAccessor() {
		if (workTagAccessor == null) {
			workTagAccessor = new WorkTagAccessor();
			workTagAccessor.useActivePersistenceManager();
		}
	}
	
	private void initWorkAccessor() {
		if (workAccessor == null) {
			workAccessor = new WorkAccessor();
			workAccessor.useActivePersistenceManager();
		}
	}
}
