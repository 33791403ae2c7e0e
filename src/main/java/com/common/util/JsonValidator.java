/*
 * Returns true only when Gson parses the text as a JSON object or array. Scalars and malformed
 * text, which throws JsonParseException, both give false.
 */
package com.common.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * 判断文本是否为json对象或数组
 */
public class JsonValidator {

	public boolean validate(String json) {
		try {
			JsonElement element = JsonParser.parseString(json);
			return element.isJsonObject() || element.isJsonArray();
		} catch (JsonParseException e) {
			return false;
		}
	}
}
