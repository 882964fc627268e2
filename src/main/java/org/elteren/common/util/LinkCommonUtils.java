package org.elteren.common.util;

import org.jsoup.Jsoup;

public class LinkCommonUtils {

	/**
	 * The text of an HTML fragment without its markup; null stays null.
	 */
	public static String escapeHtml(String html) {
		if (html == null) {
			return null;
		}
		// Parsing drops the tags and decodes entities, and text() collapses whitespace runs to
		// single spaces.
		return Jsoup.parseBodyFragment(html).text();
	}
}
