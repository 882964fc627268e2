package org.elteren.service.accessor.db;

import java.util.List;
import java.util.function.Function;

import javax.jdo.PersistenceManager;
import javax.jdo.Query;
import javax.jdo.Transaction;

import org.elteren.service.entity.param.Index;

/**
 * Common base of the accessors. After useActivePersistenceManager(), each call runs on the
 * persistence manager that JdoPmHandler holds open for the calling thread at that time; otherwise,
 * or where the thread has none, a call opens its own, closes it at the end and returns detached
 * objects. A call outside a transaction runs in one of its own, so a write is in the database when
 * it returns.
 */
public abstract class AbstractJdoAccessor {

	/**
	 * Off by default, so every call opens and closes its own manager and returns detached objects.
	 */
	private boolean useActivePersistenceManager = false;

	public void useActivePersistenceManager() {
		this.useActivePersistenceManager = true;
	}

	/**
	 * Saves a new or changed object and returns it.
	 */
	public <T> T merge(T entity) {
		return execute(persistenceManager -> persistenceManager.makePersistent(entity));
	}

	public <T> void delete(T entity) {
		execute(persistenceManager -> {
			// makePersistent first attaches a detached entity, since deletePersistent acts only on
			// a managed one.
			persistenceManager.deletePersistent(persistenceManager.makePersistent(entity));
			return null;
		});
	}

	/**
	 * Runs a JDOQL filter whose implicit parameters take the values in the order they appear.
	 */
	protected <T> List<T> find(Class<T> entityClass, String filter, Object... values) {
		return find(entityClass, filter, null, null, values);
	}

	protected <T> List<T> find(Class<T> entityClass, String filter, String ordering, Index index, Object... values) {
		return execute(persistenceManager -> {
			// A null filter selects every object of the class.
			Query<T> query = persistenceManager.newQuery(entityClass, filter);
			if (ordering != null) {
				query.setOrdering(ordering);
			}
			if (index != null) {
				// The end is exclusive: Index(1, 3) gives the second and third results.
				query.setRange(index.getStart(), index.getEnd());
			}
			return query.setParameters(values).executeList();
		});
	}

	protected <T> T findUnique(Class<T> entityClass, String filter, Object... values) {
		List<T> results = find(entityClass, filter, values);
		// With no ordering, which of several matches comes first is up to the store.
		return results.isEmpty() ? null : results.get(0);
	}

	private <R> R execute(Function<PersistenceManager, R> work) {
		PersistenceManager activePersistenceManager = this.useActivePersistenceManager
				? JdoPmHandler.getPersistenceManager() : null;
		PersistenceManager persistenceManager = activePersistenceManager;
		if (persistenceManager == null) {
			persistenceManager = JdoPmHandler.newPersistenceManager();
			// Detaching on commit keeps the results readable after the manager closes.
			persistenceManager.setDetachAllOnCommit(true);
		}
		Transaction transaction = persistenceManager.currentTransaction();
		// An active transaction belongs to the caller, who commits or rolls it back; only one
		// begun here ends here.
		boolean ownTransaction = !transaction.isActive();
		try {
			if (ownTransaction) {
				transaction.begin();
			}
			R result = work.apply(persistenceManager);
			if (ownTransaction) {
				transaction.commit();
			}
			return result;
		} finally {
			// Still active only when the work or the commit threw, so nothing of it is written and
			// the exception passes on.
			if (ownTransaction && transaction.isActive()) {
				transaction.rollback();
			}
			// A thread's manager belongs to JdoPmHandler and stays open for later calls.
			if (activePersistenceManager == null) {
				persistenceManager.close();
			}
		}
	}
}
