/*
 * Copies the optional string keys of an ICP lookup result onto a WhoisIcpResult; every value is
 * read with getString, including lv, so no numeric conversion happens here.
 */
package cn.velvolio.search.core.net.parser;

import cn.velvolio.search.model.ModelMarker;
import cn.velvolio.search.model.WhoisIcpResponse.WhoisIcpResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ICP内容解析器
 * 
 */
public class WhoisIcpResultParser extends BaseParser {

    public WhoisIcpResultParser() {
    }

    public WhoisIcpResult parseWhoisIcpResult(final JSONObject json) throws JSONException {
        WhoisIcpResult result = new WhoisIcpResult();
        // Each key is checked separately, so a partial result still yields an object with only the
        // present fields set.
        if (json.has("company")) {
            result.setCompany(json.getString("company"));
        }
        if (json.has("ipcno")) {
            // The JSON key is ipcno, and it fills the ICP number field.
            result.setIcpNo(json.getString("ipcno"));
        }
        if (json.has("keywordstatus")) {
            result.setKeywordStatus(json.getString("keywordstatus"));
        }
        if (json.has("name")) {
            result.setName(json.getString("name"));
        }
        if (json.has("orgtype")) {
            result.setOrgType(json.getString("orgtype"));
        }
        if (json.has("url")) {
            result.setUrl(json.getString("url"));
        }
        if (json.has("website")) {
            result.setWebsite(json.getString("website"));
        }
        // The lv key is stored as the level, as a string.
        if (json.has("lv")) {
            result.setLevel(json.getString("lv"));
        }
        // Keys outside these eight are ignored.
        return result;
    }

    @Override
    public ModelMarker parseObject(JSONObject json) throws JSONException {
        return parseWhoisIcpResult(json);
    }

}
