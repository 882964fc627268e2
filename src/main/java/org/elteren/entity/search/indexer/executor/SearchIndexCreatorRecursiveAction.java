/*
 * Rebuilds one entity's link index as a fork/join RecursiveAction, opening a persistence manager
 * before the logic call and closing it after, like the callable in this package.
 */
package org.elteren.entity.search.indexer.executor;

import java.util.concurrent.RecursiveAction;

import org.elteren.entity.search.logic.indexer.AbstractSearchIndexCreatorLogic;
import org.elteren.service.accessor.db.JdoPmHandler;

/**
 * Recursive task to create entity index. 
 */
public class SearchIndexCreatorRecursiveAction extends RecursiveAction {
	
	private static final long serialVersionUID = -8948610857999407352L;
	
	private AbstractSearchIndexCreatorLogic indexCreatorLogic;
	private long entityId;

	public SearchIndexCreatorRecursiveAction(
			AbstractSearchIndexCreatorLogic indexCreatorLogic, long entityId) {
		this.indexCreatorLogic = indexCreatorLogic;
		this.entityId = entityId;		
	}


	@Override
	protected void compute() {
		try {
			JdoPmHandler.openPersistenceManager();
			if (this.indexCreatorLogic != null) {
				// The keyword count the logic returns is dropped here; the callable returns it.
				this.indexCreatorLogic.updateLinkEntityIndexTable(entityId);
			}
		} catch (Exception e) {
			// Swallowed after printing, so join() does not report the failure.
			e.printStackTrace();			
		} finally {
			JdoPmHandler.closePersistenceManager();
		}
	}

}
