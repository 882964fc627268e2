/*
 * Stores five index rows once, then checks that searches honour or-chains, negation, quoted
 * phrases, type lists and result windows and return hits in row id order. It also checks that
 * rewriting an entity keeps one row and that deleting removes it.
 */
package org.elteren.entity.logic.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.elteren.service.accessor.db.EntitySearchIndexAccessor;
import org.elteren.service.entity.db.EntitySearchIndex;
import org.elteren.service.entity.param.Index;
import org.elteren.service.entity.type.SystemEntityType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EntitySearchIndexLogicTest {

	private static final EntitySearchIndexLogic LOGIC = new EntitySearchIndexLogic();

	@BeforeAll
	static void storeRows() {
		// Hits come back sorted by the row id the database assigns, so the expected lists follow
		// this write order.
		LOGIC.updateEntitySearchIndexRecord(9001, SystemEntityType.APP, "Qzpizza Place#*Cheap eats");
		LOGIC.updateEntitySearchIndexRecord(9002, SystemEntityType.APP, "Qzsushi Bar#*fresh fish");
		LOGIC.updateEntitySearchIndexRecord(9003, SystemEntityType.IDEA, "qzpizza oven#*wood fired");
		LOGIC.updateEntitySearchIndexRecord(9004, SystemEntityType.USER, "QZSUSHI chef#*cheap");
		LOGIC.updateEntitySearchIndexRecord(9005, SystemEntityType.WORK, "qzpasta#*qzpizza");
	}

	/** The hits as type and entity id, in the order returned. */
	private List<String> search(List<SystemEntityType> types, String phrase, Index index) {
		List<String> hits = new ArrayList<String>();
		for (EntitySearchIndex row : LOGIC.getMatchingEntitySearchResults(types, phrase, index)) {
			hits.add(row.getType() + " " + row.getEntityId());
		}
		return hits;
	}

	@Test
	void searchesWithAndOrNotAndQuotedWords() {
		// Either qzpizza or qzsushi, case ignored, matches all five rows; -cheap then drops 9001
		// (Cheap) and 9004 (cheap).
		assertEquals(List.of("APP 9002", "IDEA 9003", "WORK 9005"), search(null, "qzpizza or QZsushi -cheap", null));
		// An empty type list searches every type; qzpizza matches 9001, 9003 and 9005, and the two
		// negations drop 9003 and 9005.
		assertEquals(List.of("APP 9001"), search(List.of(), "qzpizza -\"wood fired\" -qzpasta", null));
		// The words parse as qzsushi and (bar or chef): 9002 has Bar and 9004 has chef.
		assertEquals(List.of("APP 9002", "USER 9004"), search(null, "qzsushi \"bar\" or chef", null));
		assertEquals(List.of("WORK 9005"), search(null, "qzpasta qzpizza", null));
		assertEquals(List.of(), search(null, "qzpizza qzunheard", null));
	}

	@Test
	void searchKeepsToTypesAndWindow() {
		List<SystemEntityType> appsAndUsers = List.of(SystemEntityType.APP, SystemEntityType.USER);
		assertEquals(List.of("APP 9001", "APP 9002", "USER 9004"), search(appsAndUsers, "qzpizza or qzsushi", null));
		// Index(1, 3) skips the first of the three hits above and keeps the next two.
		assertEquals(List.of("APP 9002", "USER 9004"), search(appsAndUsers, "qzpizza or qzsushi", new Index(1, 3)));

		List<EntitySearchIndex> rows = LOGIC.getMatchingEntitySearchResults(null, "qzpizza", null);
		assertEquals(List.of(9001L), LOGIC.getEntityIds(rows, SystemEntityType.APP));
		assertEquals(List.of(), LOGIC.getEntityIds(rows, SystemEntityType.USER));
		// An empty row list gives null, while rows holding no entity of that type give an empty
		// list.
		assertNull(LOGIC.getEntityIds(List.of(), SystemEntityType.APP));
	}

	@Test
	void writesOneRowPerEntityAndDeletesIt() {
		LOGIC.updateEntitySearchIndexRecord(9010, SystemEntityType.USER, "qzrewrite old");
		// The second write for the same entity and type replaces the keywords rather than adding a
		// row.
		LOGIC.updateEntitySearchIndexRecord(9010, SystemEntityType.USER, "qzrewrite new");
		List<EntitySearchIndex> rows = LOGIC.getMatchingEntitySearchResults(null, "qzrewrite", null);
		assertEquals(1, rows.size());
		assertEquals("qzrewrite new", rows.get(0).getKeywords());

		LOGIC.deleteEntitySearchIndexRecord(9010, SystemEntityType.USER);
		assertNull(new EntitySearchIndexAccessor().getByEntityId(9010, SystemEntityType.USER));
	}
}
