/*
 * Builds a WhoisWlkResponse from a reply object. Shared fields come from parseCommonFields, and a
 * nested result object, when present, is handed to a new WhoisWlkResultParser.
 */
package cn.velvolio.search.core.net.parser;

import cn.velvolio.search.model.ModelMarker;
import cn.velvolio.search.model.WhoisWlkResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wlk whois 响应解析器
 */
public class WhoisWlkResponseParser extends BaseResponseParser {

	public WhoisWlkResponse parseResponse(JSONObject jsonObject)
			throws JSONException {
		WhoisWlkResponse whoisWlkResponse = new WhoisWlkResponse();
		// 基本信息解析
		parseCommonFields(whoisWlkResponse, jsonObject);
		// whois详细信息解析
		if (jsonObject.has("result")) {
			// Without a result key the response carries only the common fields, and its result
			// stays unset.
			JSONObject whoisDetail = jsonObject.getJSONObject("result");
			whoisWlkResponse.setResult(new WhoisWlkResultParser()
					.parseResult(whoisDetail));
		}
		return whoisWlkResponse;
	}

	@Override
	public ModelMarker parseObject(JSONObject jsonObject) throws JSONException {
		return parseResponse(jsonObject);
	}

}
