/*
 * Updates one metadata field of one entity as a fork/join RecursiveAction. compute opens a
 * persistence manager, hands the entity id, field and value to the logic, and closes the manager
 * in finally. It forks no subtasks.
 */
package org.elteren.entity.search.indexer.executor;

import java.util.concurrent.RecursiveAction;

import org.elteren.entity.search.logic.indexer.AbstractSearchIndexCreatorLogic;
import org.elteren.entity.search.util.entity.EntityMetaDataField;
import org.elteren.service.accessor.db.JdoPmHandler;

/**
 * Recursive task class to process the Entity MetaData.
 */
public class SearchIndexCreatorForMetaDataRecursiveAction extends RecursiveAction {
	
	private static final long serialVersionUID = 5958172647011460826L;
	
	private AbstractSearchIndexCreatorLogic indexCreatorLogic;
	private long entityId;
	/**
	 * Passed to the logic unchanged; this class never checks its type or null.
	 */
	private Object value;
	private EntityMetaDataField metaDataFieldName;

	public SearchIndexCreatorForMetaDataRecursiveAction(
			AbstractSearchIndexCreatorLogic indexCreatorLogic, 
			long entityId,
			EntityMetaDataField metaDataFieldName,
			Object value) {
		this.indexCreatorLogic = indexCreatorLogic;
		this.entityId = entityId;	
		this.value = value;
		this.metaDataFieldName = metaDataFieldName;
	}


	@Override
	protected void compute() {
		try {
			JdoPmHandler.openPersistenceManager();
			if (this.indexCreatorLogic != null) {
				this.indexCreatorLogic.updateEntityMetaData(this.entityId, this.metaDataFieldName, this.value);
			}
		} catch (Exception e) {
			// Printed and swallowed, so a caller joining this action sees it complete normally
			// even when the update failed.
			e.printStackTrace();
		} finally {
			JdoPmHandler.closePersistenceManager();
		}
	}

}
