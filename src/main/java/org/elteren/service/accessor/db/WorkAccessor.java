package org.elteren.service.accessor.db;

/**
 * Reads and writes works; the indexer calls nothing beyond the common base.
 */
public class WorkAccessor extends AbstractJdoAccessor {
}
