/*
 * Turns a response body into a model by parsing it as a JSON object and handing that object to the
 * given parser.
 */
package cn.velvolio.search.util;

import org.json.JSONException;
import org.json.JSONObject;

import cn.velvolio.search.core.exception.SearchException;
import cn.velvolio.search.core.net.parser.Parser;
import cn.velvolio.search.model.ModelMarker;

public class ResponseParser {
	
	private static final String logTag = ResponseParser.class.getSimpleName();
	
	
	public static ModelMarker parseResponse(Parser parser, String responseBody) throws SearchException {
		
		try {
			JSONObject jsonObject = new JSONObject(responseBody);
			return parser.parseObject(jsonObject);
		} catch (JSONException e) {
			// Malformed JSON is rethrown as a SearchException that keeps the JSON error message.
			throw new SearchException("Error parsing JSON response: " + e.getMessage());
		}
		
	}
}
