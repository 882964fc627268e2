package org.elteren.entity.search.indexer.executor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.elteren.entity.search.logic.indexer.AbstractSearchIndexCreatorLogic;
import org.elteren.entity.search.logic.indexer.AppSearchIndexCreatorLogic;
import org.elteren.entity.search.logic.indexer.IdeaSearchIndexCreatorLogic;
import org.elteren.entity.search.logic.indexer.UserSearchIndexCreatorLogic;
import org.elteren.entity.search.logic.indexer.WorkSearchIndexCreatorLogic;
import org.elteren.service.entity.type.SystemEntityType;
import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * Entry point for search index updates: picks or takes an indexer logic and runs it per entity id
 * on a fixed thread pool, deferred until the current transaction commits when one is active.
 */
public class SearchIndexCreatorLogicExecutor {
	
	/**
	 * Upper bound on worker threads per call; executeLogic does nothing when the pool size is zero
	 * or less.
	 */
	private static final int THREAD_POOL_SIZE = 5;
	/**
	 * Public method to update "one specific" entity in the entity search index 
	 * by creating search keywords from database entity table.
	 * After completion of current db transaction execute operation in a different thread.
	 *  
	 * @param entityType
	 * @param entityId
	 */
	public static void updateSearchIndex(SystemEntityType entityType, long entityId) {
		List<Long> entityIds = new ArrayList<Long>();
		entityIds.add(entityId);
		updateSearchIndex(entityType, entityIds);
	}
	/**
	 * Public method to update "one or many" entities in the entity search index 
	 * by creating search keywords from database entity table.
	 * After completion of current db transaction execute operation in a different thread.
	 *  
	 * @param entityType
	 * @param entityIds
	 */
	public static void updateSearchIndex(SystemEntityType entityType, List<Long> entityIds) {
		AbstractSearchIndexCreatorLogic customLogic = getInstance(entityType);
		executeAfterCurrentTransactionCommit(THREAD_POOL_SIZE, customLogic, entityIds);
	}

	/**
	 * Public method to update "one or many" entities in the entity search index 
	 * by creating search keywords from database entity table.
	 * After completion of current db transaction execute operation in a different thread.
	 * 
	 * @param customLogic
	 * @param entityIds
	 */
	public static void updateSearchIndex(AbstractSearchIndexCreatorLogic customLogic, List<Long> entityIds) {
		executeAfterCurrentTransactionCommit(THREAD_POOL_SIZE, customLogic, entityIds);
	}
	
	/**
	 * Public method to update one specific entity in the entity search index 
	 * by creating search keywords from database entity table.
	 * After completion of current db transaction execute operation in a different thread.
	 * @param customLogic
	 * @param entityId
	 */
	public static void updateSearchIndex(AbstractSearchIndexCreatorLogic customLogic, long entityId) {
		List<Long> entityIds = new ArrayList<Long>();
		entityIds.add(entityId);
		updateSearchIndex(customLogic, entityIds);
	}
	
	
	/**
	 * Returns null for any entity type other than IDEA, APP, USER or WORK, and executeLogic then
	 * runs nothing for that call.
	 */
	private static AbstractSearchIndexCreatorLogic getInstance(SystemEntityType entityType) {
		AbstractSearchIndexCreatorLogic logic = null;
		
		if (entityType == SystemEntityType.IDEA) {
			logic = new IdeaSearchIndexCreatorLogic();
		} else if (entityType == SystemEntityType.APP) {
			logic = new AppSearchIndexCreatorLogic();
		} else if (entityType == SystemEntityType.USER) {
			logic = new UserSearchIndexCreatorLogic();
		} else if (entityType == SystemEntityType.WORK) {
			logic = new WorkSearchIndexCreatorLogic();
		}
		
		return logic;
	}

	private static void executeAfterCurrentTransactionCommit(final int poolSize, final AbstractSearchIndexCreatorLogic logic, final List<Long> entityIds) {
		// With an active transaction, indexing waits for afterCommit so the workers read committed
		// rows; if the transaction rolls back, the callback never runs and nothing is indexed.
		if (TransactionSynchronizationManager.isActualTransactionActive()) {
			TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
				public void afterCommit() {
					SearchIndexCreatorLogicExecutor.executeLogic(poolSize, logic, entityIds);
				}
			});
		}
		else {
			executeLogic(poolSize, logic, entityIds);
		}
	}
	
	private static void executeLogic(int poolSize, AbstractSearchIndexCreatorLogic logic, List<Long> entityIds) {
		// Null or empty id lists, a null logic or a non-positive pool size make the whole call a
		// no-op.
		if (entityIds!=null && entityIds.size()>0 && logic!=null && poolSize>0) {
			// A new pool is created per call; with 5 threads and 12 ids, 5 tasks run at once and
			// the other 7 queue.
			ExecutorService executor = Executors.newFixedThreadPool(poolSize);
			List<Future<Integer>> futureList = new ArrayList<Future<Integer>>();
			for (Long entityId : entityIds) {
				SearchIndexCreatorCallable worker = new SearchIndexCreatorCallable(logic, entityId);
				// The same logic instance is shared by all workers for this call.
				Future<Integer> submitFuture = executor.submit(worker);
				futureList.add(submitFuture);
			}
			// shutdown lets queued tasks finish but does not wait for them, so this method returns
			// before indexing completes and the collected futures are never read.
			executor.shutdown();
		}
	}
}
