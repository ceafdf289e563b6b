/*
 * Parses an ICP lookup response: parseCommonFields copies the envelope fields, then a result
 * object, when present, becomes a WhoisIcpResult built by a new WhoisIcpResultParser.
 */
package cn.velvolio.search.core.net.parser;

import cn.velvolio.search.model.ModelMarker;
import cn.velvolio.search.model.WhoisIcpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ICP查询结果解析器
 * 
 */
public class WhoisIcpResponseParser extends BaseResponseParser {

    public WhoisIcpResponseParser() {
    }

    public WhoisIcpResponse parseWhoisIcpResponse(final JSONObject json) throws JSONException {
        WhoisIcpResponse icp = new WhoisIcpResponse();
        parseCommonFields(icp, json);
        // parse result object
        if (json.has("result")) {
            WhoisIcpResultParser resultParser = new WhoisIcpResultParser();
            // Only one result object is read, and a result that is not an object makes
            // getJSONObject throw JSONException.
            icp.setResult(resultParser.parseWhoisIcpResult(json.getJSONObject("result")));
        }
        return icp;
    }

    @Override
    public ModelMarker parseObject(JSONObject json) throws JSONException {
        return parseWhoisIcpResponse(json);
    }

}
