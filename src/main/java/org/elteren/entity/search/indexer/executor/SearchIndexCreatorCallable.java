/*
 * Runs one entity's link index update as a Callable: call opens a persistence manager, asks the
 * logic to rebuild the index for the entity id, closes the manager, and returns the keyword count
 * the logic reports.
 */
package org.elteren.entity.search.indexer.executor;

import java.util.concurrent.Callable;

import org.elteren.entity.search.logic.indexer.AbstractSearchIndexCreatorLogic;
import org.elteren.service.accessor.db.JdoPmHandler;

/**
 * Search context processor callable.
 */
public class SearchIndexCreatorCallable implements Callable<Integer> {

	private AbstractSearchIndexCreatorLogic indexCreatorLogic;
	private long entityId;

	public SearchIndexCreatorCallable(
			AbstractSearchIndexCreatorLogic indexCreatorLogic, long entityId) {
		this.indexCreatorLogic = indexCreatorLogic;
		this.entityId = entityId;
	}

	@Override
	public Integer call() throws Exception {
		// Stays 0 when the logic is null or the update throws, so a failure and an empty result
		// look the same to the caller.
		int keywordSize = 0;
		try {
			JdoPmHandler.openPersistenceManager();
			if (this.indexCreatorLogic != null) {
				keywordSize = this.indexCreatorLogic.updateLinkEntityIndexTable(this.entityId);
			} 
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// In finally, so the close follows the open even when the update throws.
			JdoPmHandler.closePersistenceManager();
		}
		
		return keywordSize;
	} 

}
