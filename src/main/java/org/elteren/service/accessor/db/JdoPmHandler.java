package org.elteren.service.accessor.db;

import javax.jdo.JDOHelper;
import javax.jdo.PersistenceManager;
import javax.jdo.PersistenceManagerFactory;

/**
 * Holds the one PersistenceManagerFactory, made from datanucleus.properties, and the persistence
 * manager that each thread has open.
 */
public class JdoPmHandler {

	/**
	 * Built once when the class loads; a failure here leaves the class unusable.
	 */
	private static final PersistenceManagerFactory PERSISTENCE_MANAGER_FACTORY = JDOHelper
			.getPersistenceManagerFactory("datanucleus.properties");
	/**
	 * Each thread sees only the manager it set itself.
	 */
	private static final ThreadLocal<PersistenceManager> THREAD_PERSISTENCE_MANAGER = new ThreadLocal<PersistenceManager>();

	/**
	 * Opens a persistence manager for the calling thread; one already open stays in use.
	 */
	public static void openPersistenceManager() {
		if (THREAD_PERSISTENCE_MANAGER.get() == null) {
			THREAD_PERSISTENCE_MANAGER.set(newPersistenceManager());
		}
	}

	public static void closePersistenceManager() {
		PersistenceManager persistenceManager = THREAD_PERSISTENCE_MANAGER.get();
		if (persistenceManager != null) {
			// Removed before closing, so the thread never keeps a closed manager, even if close
			// throws.
			THREAD_PERSISTENCE_MANAGER.remove();
			persistenceManager.close();
		}
	}

	/**
	 * The persistence manager open for the calling thread, or null.
	 */
	public static PersistenceManager getPersistenceManager() {
		return THREAD_PERSISTENCE_MANAGER.get();
	}

	/**
	 * The caller owns the returned manager and must close it; nothing here tracks it.
	 */
	static PersistenceManager newPersistenceManager() {
		return PERSISTENCE_MANAGER_FACTORY.getPersistenceManager();
	}
}
