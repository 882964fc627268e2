/*
 * Stores applications, ideas, users and works with names, HTML descriptions and tags, runs the
 * indexer on them and checks the resulting rows. Keywords are the parts joined by #* with markup
 * stripped; a NORMAL tag adds its name and a CITY tag adds its city's names, and entities that are
 * not public or not found lose their row. Indexing happens off the calling thread, so the tests
 * wait for rows; inside an active Spring transaction it waits for the commit.
 */
package org.elteren.entity.search.indexer.executor;

import static org.elteren.example.SearchIndexExample.awaitRow;
import static org.elteren.example.SearchIndexExample.storeApplication;
import static org.elteren.example.SearchIndexExample.storeIdea;
import static org.elteren.example.SearchIndexExample.storeTag;
import static org.elteren.example.SearchIndexExample.storeUser;
import static org.elteren.example.SearchIndexExample.storeWork;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.concurrent.ForkJoinPool;

import org.elteren.entity.logic.search.EntitySearchIndexLogic;
import org.elteren.entity.search.logic.indexer.UserSearchIndexCreatorLogic;
import org.elteren.entity.search.logic.indexer.WorkSearchIndexCreatorLogic;
import org.elteren.service.accessor.db.EntitySearchIndexAccessor;
import org.elteren.service.entity.db.City;
import org.elteren.service.entity.db.Tag;
import org.elteren.service.entity.type.SecurityLevel;
import org.elteren.service.entity.type.SystemEntityType;
import org.elteren.service.entity.type.TagCategory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.transaction.support.TransactionSynchronizationUtils;

class SearchIndexCreatorLogicExecutorTest {

	/**
	 * Reads index rows here; its inherited merge also stores the City, since merge accepts any
	 * persistent object.
	 */
	private static final EntitySearchIndexAccessor ROWS = new EntitySearchIndexAccessor();
	private static Tag chefTag;
	private static Tag cityTag;

	@BeforeAll
	static void storeTags() {
		City city = new City();
		// A JSON list of two names; the CITY tag below stands for this city, and indexing expands
		// it to Utrecht#*Oudaen.
		city.setDisplayName("[\"Utrecht\", \"Oudaen\"]");
		// merge returns the saved city with its database id, which forms the tag name, e.g.
		// CITY_12 for id 12.
		cityTag = storeTag("CITY_" + ROWS.merge(city).getId(), TagCategory.CITY);
		chefTag = storeTag("chef", TagCategory.NORMAL);
	}

	private String keywords(long entityId, SystemEntityType type) throws InterruptedException {
		return awaitRow(entityId, type).getKeywords();
	}

	/** Indexes entities that have a stale row and waits until the workers have deleted the rows. */
	private void assertRowsDeleted(SystemEntityType type, List<Long> entityIds) throws InterruptedException {
		for (long entityId : entityIds) {
			// A stale row is written first, so its disappearance shows that the indexer deleted
			// it.
			new EntitySearchIndexLogic().updateEntitySearchIndexRecord(entityId, type, "stale");
		}
		SearchIndexCreatorLogicExecutor.updateSearchIndex(type, entityIds);
		for (long entityId : entityIds) {
			// Polls up to 200 times at 50 ms, about ten seconds, and stops as soon as the row is
			// gone.
			for (int attempt = 0; attempt < 200 && ROWS.getByEntityId(entityId, type) != null; attempt++) {
				Thread.sleep(50);
			}
			assertNull(ROWS.getByEntityId(entityId, type));
		}
	}

	@Test
	void indexesPublicApplicationsAndDeletesOthers() throws InterruptedException {
		long appId = storeApplication(SecurityLevel.PUBLIC, "Tram Times", "<p>Live <b>tram</b> times</p>", "transport");
		SearchIndexCreatorLogicExecutor.updateSearchIndex(SystemEntityType.APP, appId);
		// Name first, then the description with its markup stripped, then the AppTag name.
		assertEquals("Tram Times#*Live tram times#*transport", keywords(appId, SystemEntityType.APP));

		long privateAppId = storeApplication(SecurityLevel.PRIVATE, "Diary", "<p>Mine</p>", "notes");
		// A PRIVATE application and an id with no application, 777001, both end with no row.
		assertRowsDeleted(SystemEntityType.APP, List.of(privateAppId, 777001L));
	}

	@Test
	void indexesPublicIdeasWithCityNamesAndDeletesPrivateOnes() throws InterruptedException {
		long ideaId = storeIdea(SecurityLevel.PUBLIC, "Canal boat", "<p>A <i>floating</i> cafe</p>", chefTag, cityTag);
		SearchIndexCreatorLogicExecutor.updateSearchIndex(SystemEntityType.IDEA, ideaId);
		// The NORMAL tag adds chef; the CITY tag adds the city's two names instead of its CITY_
		// name.
		assertEquals("Canal boat#*A floating cafe#*chef#*Utrecht#*Oudaen", keywords(ideaId, SystemEntityType.IDEA));

		assertRowsDeleted(SystemEntityType.IDEA, List.of(storeIdea(SecurityLevel.PRIVATE, "Secret", "<p>Hidden</p>")));
	}

	@Test
	void indexesUsersWithAndWithoutTags() throws InterruptedException {
		storeUser(501, "Anna", "<p>Cooks <b>soup</b></p>", chefTag, cityTag);
		storeUser(502, "Ben", "<p>Reads</p>");
		SearchIndexCreatorLogicExecutor.updateSearchIndex(SystemEntityType.USER, List.of(501L, 502L));
		// Users get NORMAL tag names only: Anna's CITY tag adds no city names, unlike for ideas
		// and works.
		assertEquals("Anna#*Cooks soup#*chef", keywords(501, SystemEntityType.USER));
		// With no tags, no trailing separator follows the description.
		assertEquals("Ben#*Reads", keywords(502, SystemEntityType.USER));
	}

	@Test
	void indexesAListOfWorksWithNormalAndCityTags() throws InterruptedException {
		storeWork(601, "Bridge", "<p>Steel <em>arch</em></p>", chefTag, cityTag);
		storeWork(602, "Tower", "<p>Brick</p>");
		SearchIndexCreatorLogicExecutor.updateSearchIndex(SystemEntityType.WORK, List.of(601L, 602L));
		assertEquals("Bridge#*Steel arch#*chef#*Utrecht#*Oudaen", keywords(601, SystemEntityType.WORK));
		assertEquals("Tower#*Brick", keywords(602, SystemEntityType.WORK));
	}

	@Test
	void waitsForTheSpringTransactionToCommit() throws InterruptedException {
		storeWork(701, "Committed", "<p>Yes</p>");
		storeWork(702, "Rolled back", "<p>No</p>");
		TransactionSynchronizationManager.initSynchronization();
		TransactionSynchronizationManager.setActualTransactionActive(true);
		try {
			// While a Spring transaction is active, indexing waits: after 500 ms there is still no
			// row until afterCommit runs.
			SearchIndexCreatorLogicExecutor.updateSearchIndex(SystemEntityType.WORK, 701);
			Thread.sleep(500);
			assertNull(ROWS.getByEntityId(701, SystemEntityType.WORK));
			TransactionSynchronizationUtils.triggerAfterCommit();
		} finally {
			// Clearing in finally keeps the synchronization state from leaking into later tests on
			// this thread.
			TransactionSynchronizationManager.clear();
		}
		assertEquals("Committed#*Yes", keywords(701, SystemEntityType.WORK));

		TransactionSynchronizationManager.initSynchronization();
		TransactionSynchronizationManager.setActualTransactionActive(true);
		SearchIndexCreatorLogicExecutor.updateSearchIndex(SystemEntityType.WORK, 702);
		// A rollback never calls afterCommit.
		TransactionSynchronizationManager.clear();
		// Clearing without afterCommit stands for a rollback, and the indexing registered for 702
		// is expected never to run.
		Thread.sleep(500);
		assertNull(ROWS.getByEntityId(702, SystemEntityType.WORK));
	}

	@Test
	void runsACallersOwnLogicAndTheRecursiveAction() throws InterruptedException {
		storeWork(801, "Own logic", "<p>Given</p>");
		// Passing a logic instance indexes the ids with that logic instead of one chosen by entity
		// type.
		SearchIndexCreatorLogicExecutor.updateSearchIndex(new WorkSearchIndexCreatorLogic(), List.of(801L));
		assertEquals("Own logic#*Given", keywords(801, SystemEntityType.WORK));

		storeUser(802, "Forked", "<p>Pooled</p>");
		// invoke blocks until the action finishes, so the row is read at once without waiting.
		new ForkJoinPool(2).invoke(new SearchIndexCreatorRecursiveAction(new UserSearchIndexCreatorLogic(), 802));
		assertEquals("Forked#*Pooled", ROWS.getByEntityId(802, SystemEntityType.USER).getKeywords());
	}
}
