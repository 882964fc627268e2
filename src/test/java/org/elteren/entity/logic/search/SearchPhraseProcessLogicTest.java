/*
 * Checks how a search phrase splits into keyword groups: a plain word is its own and-group, words
 * joined by or form one or-group, a leading minus negates, double quotes keep a phrase whole, and
 * words are lower-cased.
 */
package org.elteren.entity.logic.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.elteren.entity.search.util.entity.Keyword;
import org.elteren.entity.search.util.entity.KeywordOperator;
import org.elteren.entity.search.util.entity.Keywords;
import org.junit.jupiter.api.Test;

class SearchPhraseProcessLogicTest {

	private final SearchPhraseProcessLogic logic = new SearchPhraseProcessLogic();

	/** Each group as its and-word, or its or-words in brackets; a negated word starts with "-". */
	private List<String> groups(String phrase) {
		List<String> groups = new ArrayList<String>();
		for (Keywords keywords : logic.getProcessesKeyWords(phrase)) {
			List<String> orWords = new ArrayList<String>();
			if (keywords.getOrKeywords() != null) {
				for (Keyword keyword : keywords.getOrKeywords()) {
					orWords.add(text(keyword));
				}
			}
			groups.add(keywords.getAndKeyword() != null ? text(keywords.getAndKeyword()) : orWords.toString());
		}
		return groups;
	}

	private String text(Keyword keyword) {
		return (keyword.getKeywordOperator() == KeywordOperator.NOT_EQUAL ? "-" : "") + keyword.getKeyword();
	}

	@Test
	void andWordsNegationAndQuotedWords() {
		// Red comes back as red, and each quoted phrase, negated or not, is a single keyword.
		assertEquals(List.of("red", "-blue", "big shoe", "-old hat"), groups("Red -blue \"big shoe\" -\"old hat\""));
	}

	@Test
	void orChainsTakeQuotedAndNegatedWordsAndUpperCase() {
		assertEquals(List.of("[a, b, c]"), groups("a or b OR c"));
		// An or-chain ends at the first word that no or follows, so tall forms its own group
		// before the next chain starts.
		assertEquals(List.of("[x, big shoe]", "tall", "[y, -old hat]"), groups("x or \"big shoe\" tall y or -\"old hat\""));
		assertEquals(List.of("[canal, caf\u00e9]"), groups("canal or caf\u00e9"));
	}

	@Test
	void wordsHoldingOrAndQuoteStayWords() {
		// Words that only contain the letters or or quote, such as color2, door5, tailor and
		// misquote1, stay whole.
		assertEquals(List.of("color2", "shoes"), groups("color2 shoes"));
		assertEquals(List.of("misquote1", "door5"), groups("misquote1 door5"));
		assertEquals(List.of("[tailor, baker]"), groups("tailor or baker"));
		assertEquals(List.of("doctor", "[smith, jones]"), groups("doctor smith or jones"));
		// A leading or with nothing before it is kept as an ordinary word.
		assertEquals(List.of("or", "pizza"), groups("or pizza"));
	}

	@Test
	void keywordsOnlyDropNegation() {
		// Flattens all groups into plain words in order and drops the minus on b; a blank phrase
		// gives null, not an empty list.
		assertEquals(List.of("a", "b", "c"), logic.getProcessedKeywordsOnly("a or -b c"));
		assertNull(logic.getProcessedKeywordsOnly("   "));
	}
}
