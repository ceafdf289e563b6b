/*
 * Maps a whois detail JSON object onto a WhoisWlkResult by copying seven optional string keys. It
 * reads the same keys as the keyword parser except url, and WhoisWlkResponseParser calls it on the
 * nested result object.
 */
package cn.velvolio.search.core.net.parser;

import cn.velvolio.search.model.ModelMarker;
import cn.velvolio.search.model.WhoisWlkResponse.WhoisWlkResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wlk whois 查询结果解析器
 */
public class WhoisWlkResultParser extends BaseParser {

	/**
	 * 解析whois详细信息
	 * 
	 * @param jObj
	 *            JSONObject对象
	 */
	public WhoisWlkResult parseResult(JSONObject jObj) throws JSONException {
		// Only keys that exist are copied, so a sparse or empty object yields a result whose
		// fields stay at their defaults; note the key keywordstatus is all lower case while the
		// setter is camel case.
		WhoisWlkResult whoisDetailVo = new WhoisWlkResult();

		if (jObj.has("category")) {
			whoisDetailVo.setCategory(jObj.getString("category"));
		}
		if (jObj.has("contact")) {
			whoisDetailVo.setContact(jObj.getString("contact"));
		}
		if (jObj.has("createDate")) {
			whoisDetailVo.setCreateDate(jObj.getString("createDate"));
		}
		if (jObj.has("keyword")) {
			whoisDetailVo.setKeyword(jObj.getString("keyword"));
		}
		if (jObj.has("keywordstatus")) {
			whoisDetailVo.setKeywordStatus(jObj.getString("keywordstatus"));
		}
		if (jObj.has("registrant")) {
			whoisDetailVo.setRegistrant(jObj.getString("registrant"));
		}
		if (jObj.has("registrar")) {
			whoisDetailVo.setRegistrar(jObj.getString("registrar"));
		}
		return whoisDetailVo;
	}

	@Override
	public ModelMarker parseObject(JSONObject jsonObject) throws JSONException {
		return parseResult(jsonObject);
	}

}
