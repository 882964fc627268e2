/*
 * Parses a JSON array of strings, such as a City display name like ["Utrecht", "Oudaen"], into a
 * Java list using one shared Jackson ObjectMapper.
 */
package org.elteren.service.util;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonUtil {

	private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

	/**
	 * A JSON list of strings as a list; null or blank gives an empty list.
	 */
	public static List<String> getStringValueList(String json) {
		// Blank covers null, empty and whitespace-only text, so a missing value gives an empty,
		// modifiable list instead of a parse error.
		if (StringUtils.isBlank(json)) {
			return new ArrayList<String>();
		}
		try {
			return OBJECT_MAPPER.readValue(json, new TypeReference<List<String>>() {
			});
		} catch (JsonProcessingException e) {
			throw new IllegalArgumentException("not a JSON list of strings: " + json, e);
		}
	}
}
