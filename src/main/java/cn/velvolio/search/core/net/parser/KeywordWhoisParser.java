/*
 * Turns one keyword-lookup JSON object into a WhoisKwResult by copying each of eight string keys
 * that is present onto the matching setter. parseObject forwards to parseKeyword so the class can
 * be driven through the BaseParser contract.
 */
package cn.velvolio.search.core.net.parser;

import cn.velvolio.search.model.ModelMarker;
import cn.velvolio.search.model.WhoisKwResponse.WhoisKwResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关键词查询结果解析器
 */
public class KeywordWhoisParser extends BaseParser {
	/**
	 * 解析关键词查询结果
	 */
	public WhoisKwResult parseKeyword(JSONObject jsonObject)
			throws JSONException {
		// Each key is checked with has first, so a missing key leaves that field at its default
		// instead of raising JSONException.
		WhoisKwResult kwResult = new WhoisKwResult();

		if (jsonObject.has("url")) {
			kwResult.setUrl(jsonObject.getString("url"));
		}
		if (jsonObject.has("category")) {
			kwResult.setCategory(jsonObject.getString("category"));
		}
		if (jsonObject.has("contact")) {
			kwResult.setContact(jsonObject.getString("contact"));
		}
		if (jsonObject.has("createDate")) {
			kwResult.setCreateDate(jsonObject.getString("createDate"));
		}
		if (jsonObject.has("keyword")) {
			kwResult.setKeyword(jsonObject.getString("keyword"));
		}
		if (jsonObject.has("keywordstatus")) {
			kwResult.setKeywordStatus(jsonObject.getString("keywordstatus"));
		}
		if (jsonObject.has("registrant")) {
			kwResult.setRegistrant(jsonObject.getString("registrant"));
		}
		if (jsonObject.has("registrar")) {
			kwResult.setRegistrar(jsonObject.getString("registrar"));
		}

		return kwResult;
	}

	@Override
	public ModelMarker parseObject(JSONObject jsonObject) throws JSONException {
		return parseKeyword(jsonObject);
	}
}
