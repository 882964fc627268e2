/*
 * Parses a search phrase into AND groups, one per whitespace-separated token, each holding either
 * a single keyword or a list of alternatives joined by "or". getProcessesKeyWords lower-cases the
 * phrase and swaps each quoted phrase for a key quoteN and each "x or y" pair for a key orN,
 * storing the replaced text in an instance map. It then splits on whitespace and resolves each
 * token back through that map. The private helpers share the map during one call, and it is
 * cleared at the end, so calls on one instance must not overlap.
 */
package org.elteren.entity.logic.search;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.elteren.entity.search.util.entity.Keyword;
import org.elteren.entity.search.util.entity.KeywordOperator;
import org.elteren.entity.search.util.entity.Keywords;

public class SearchPhraseProcessLogic {

	private Map<String, String> searchPhraseReplacedWords = new HashMap<String, String>();
	private static final String OR_MAP_KEY_PREFIX = "or";
	private static final String OR_MAP_VALUE_WORD_SEPARATOR = " or ";
	private static final String QUOTED_VALUE_MAP_KEY_PREFIX = "quote";

	/**
	 * Flattens the groups into bare strings, each and-keyword before the alternatives, and drops
	 * the operators; null when there are no groups.
	 */
	public List<String> getProcessedKeywordsOnly(String searchPhrase) {
		List<String> keywordsOnly = null;
		List<Keywords> keywordsSet = getProcessesKeyWords(searchPhrase);
		if (keywordsSet != null && keywordsSet.size() > 0) {
			keywordsOnly = new ArrayList<String>();
			for (Keywords keywords : keywordsSet) {
				if (keywords.getAndKeyword() != null) {
					keywordsOnly.add(keywords.getAndKeyword().getKeyword());
				}
				if (keywords.getOrKeywords() != null && keywords.getOrKeywords().size() > 0) {
					for (Keyword keyword : keywords.getOrKeywords()) {
						keywordsOnly.add(keyword.getKeyword());
					}
				}
			}
		}
		return keywordsOnly;
	}

	private Keyword getKeyword(String word) {
		Keyword keyword = null;
		if (StringUtils.isNotBlank(word)) {
			keyword = new Keyword();
			KeywordOperator keywordOperator = KeywordOperator.EQUAL;

			// A single leading minus gives NOT_EQUAL and is stripped, so "-red" becomes red; a
			// lone "-" leaves an empty keyword with NOT_EQUAL, while a blank word gives null.
			if (word.startsWith("-")) {
				keywordOperator = KeywordOperator.NOT_EQUAL;
				word = word.substring(1);
				keyword.setKeywordOperator(keywordOperator);
			} else {
				keyword.setKeywordOperator(keywordOperator);
			}

			keyword.setKeyword(word);
		}

		return keyword;
	}

	private String getQuotedWordsReplacedString(String searchPhrase) {
		// The optional minus before the opening quote is part of the match, so it stays in the
		// stored value and later makes the keyword NOT_EQUAL: -"dark blue" is replaced by quote1
		// and stored as -dark blue.
		Pattern pattern = Pattern.compile("-?\"[^\"]*\"");

		Matcher matcher = pattern.matcher(searchPhrase);
		int count = 0;
		String key = "";

		while (matcher.find()) {
			count++;
			key = QUOTED_VALUE_MAP_KEY_PREFIX + count;
			String quotedStringMatch = matcher.group();
			// The matcher keeps scanning the unchanged original text, while replace swaps every
			// copy of the match, so a repeated identical quoted phrase ends up as the first key.
			searchPhrase = searchPhrase.replace(quotedStringMatch, key);
			quotedStringMatch = quotedStringMatch.replace("\"", "");
			quotedStringMatch = quotedStringMatch.trim();
			this.searchPhraseReplacedWords.put(key, quotedStringMatch);
		}
		return searchPhrase;
	}

	private String getOrOperatorWordsReplacedString(String searchPhrase) {
		// Single spaces, so each pair is found again as "left or right"; words may hold any letters.
		searchPhrase = searchPhrase.replaceAll("\\s+", " ");
		Pattern pattern = Pattern.compile("(-?\\w+)\\s+or\\s+", Pattern.UNICODE_CHARACTER_CLASS);
		Matcher matcher = pattern.matcher(searchPhrase);
		List<String> leftWords = new ArrayList<String>();
		List<String> rightWords = new ArrayList<String>();

		String key = "";

		while (matcher.find()) {
			leftWords.add(matcher.group(1));
		}

		// The leading "\s" makes "or" a word of its own, not the end of a word such as "tailor",
		// and keeps a phrase that starts with "or" from yielding a right operand.
		pattern = Pattern.compile("\\sor\\s+(-?\\w+)", Pattern.UNICODE_CHARACTER_CLASS);
		matcher = pattern.matcher(searchPhrase);
		while (matcher.find()) {
			rightWords.add(matcher.group(1));
		}

		// Pairs are matched by position and only when both counts agree; otherwise nothing is
		// replaced and a stray or stays a plain token, as in "a or " with one left word and no
		// right word.
		if (leftWords.size() == rightWords.size()) {
			// For "a or b or c" the lists are [a, b] and [b, c]: or0 stores "a or b", the phrase
			// becomes "or0 or c", then or1 stores "or0 or c", leaving the single token or1.
			for (int index = 0; index < leftWords.size(); index++) {
				String orStr = leftWords.get(index) + OR_MAP_VALUE_WORD_SEPARATOR + rightWords.get(index);
				// chained "or": the left word was already replaced by the previous key
				if (searchPhrase.indexOf(orStr) <= -1) {
					orStr = OR_MAP_KEY_PREFIX + (index - 1) + OR_MAP_VALUE_WORD_SEPARATOR + rightWords.get(index);
				}
				key = OR_MAP_KEY_PREFIX + index;
				searchPhrase = searchPhrase.replace(orStr, key);
				this.searchPhraseReplacedWords.put(key, orStr);
			}
		}

		return searchPhrase;
	}

	private List<String> getAndOperatorWordsOrKeys(String searchPhrase) {
		List<String> andWords = new ArrayList<String>();
		String words[] = searchPhrase.split("(\\s+)");
		if (words != null && words.length > 0) {
			for (String word : words) {
				andWords.add(word);
			}
		}
		return andWords;
	}

	public List<Keywords> getProcessesKeyWords(String searchPhrase) {
		List<Keywords> processesKeyWords = new ArrayList<Keywords>();
		List<String> andWordsOrKeys;

		// Lower-casing first lets OR and Or act as operators; quotes are replaced before or-pairs,
		// so an or inside quotes is never split. A null phrase throws NullPointerException here.
		String phrase = getQuotedWordsReplacedString(searchPhrase.toLowerCase());
		phrase = getOrOperatorWordsReplacedString(phrase);
		andWordsOrKeys = getAndOperatorWordsOrKeys(phrase);

		if (andWordsOrKeys != null && andWordsOrKeys.size() > 0) {
			for (String wordOrKey : andWordsOrKeys) {
				Keywords keywords = getKeywords(wordOrKey);
				processesKeyWords.add(keywords);
			}
		}

		// Cleared only after every token has been resolved, since getKeywords reads the stored
		// values.
		this.searchPhraseReplacedWords.clear();

		return processesKeyWords;
	}

	private Keywords getKeywords(String wordOrKey) {
		Keywords keywords = new Keywords();

		List<Keyword> orKeysWords = null;
		String andKeyWord = null;

		// An or-key gives alternatives and no and-keyword; a quote key or plain word gives one
		// and-keyword, and getKeyword turns a blank or missing value into null.
		if (isOROperatorValueKey(wordOrKey)) {
			orKeysWords = getOROperatorKeywords(wordOrKey, null);
		} else if (isQuotedValueKey(wordOrKey)) {
			andKeyWord = getExtractedPhraseForWord(wordOrKey);
		} else {
			andKeyWord = wordOrKey;
		}
		keywords.setAndKeyword(getKeyword(andKeyWord));
		keywords.setOrKeywords(orKeysWords);

		return keywords;
	}

	private String getExtractedPhraseForWord(String key) {
		String value = "";
		if (StringUtils.isNotBlank(key)) {
			value = this.searchPhraseReplacedWords.get(key);
		}
		return value;
	}

	private List<Keyword> getOROperatorKeywords(String key, List<Keyword> orKeywords) {
		if (orKeywords == null) {
			orKeywords = new ArrayList<Keyword>();
		}
		if (isOROperatorValueKey(key)) {
			// A token shaped like an or-key but never stored, such as a typed or7, has no value
			// here and throws.
			String value = this.searchPhraseReplacedWords.get(key);
			if (StringUtils.isNotBlank(value)) {
				List<String> words = getSplittedOROperatorMapValue(value);
				if (words != null && words.size() > 0) {
					for (String wordOrKey : words) {
						if (isOROperatorValueKey(wordOrKey)) {
							// Recursion flattens chained keys into the same list in phrase order:
							// or1 holding "or0 or c" adds a, then b, then c.
							getOROperatorKeywords(wordOrKey, orKeywords);
						} else if (isQuotedValueKey(wordOrKey)) {
							String keyword = getExtractedPhraseForWord(wordOrKey);
							orKeywords.add(getKeyword(keyword));
						} else {
							orKeywords.add(getKeyword(wordOrKey));
						}
					}
				}
			} else {
				throw new RuntimeException("error occured");
			}
		}

		return orKeywords;
	}

	private List<String> getSplittedOROperatorMapValue(String value) {
		// Splits a stored "left or right" pair into its two operands; any keys inside it stay as
		// tokens for the caller to resolve.
		List<String> words = new ArrayList<String>();

		if (StringUtils.isNotBlank(value)) {
			Pattern pattern = Pattern.compile("(-?\\w+)\\s+" + OR_MAP_VALUE_WORD_SEPARATOR.trim() + "\\s+(-?\\w+)",
					Pattern.UNICODE_CHARACTER_CLASS);
			Matcher matcher = pattern.matcher(value);

			while (matcher.find()) {
				words.add(matcher.group(1));
				words.add(matcher.group(2));
			}
		}

		return words;
	}

	private boolean isOROperatorValueKey(String key) {
		// Only a whole word is a key, so a word such as "color2", as typed by the user, is not.
		Pattern pattern = Pattern.compile(OR_MAP_KEY_PREFIX + "\\d+");
		Matcher matcher = pattern.matcher(key);

		if (matcher.matches()) {
			return true;
		}

		return false;
	}

	private boolean isQuotedValueKey(String key) {
		Pattern pattern = Pattern.compile(QUOTED_VALUE_MAP_KEY_PREFIX + "\\d+");
		Matcher matcher = pattern.matcher(key);

		if (matcher.matches()) {
			return true;
		}

		return false;
	}

}
