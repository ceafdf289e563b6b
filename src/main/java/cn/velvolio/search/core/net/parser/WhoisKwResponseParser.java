/*
 * Parses a reserved-word lookup response: parseCommonFields fills the envelope fields and, when a
 * result object exists, KeywordWhoisParser.parseKeyword turns it into the response's result.
 */
package cn.velvolio.search.core.net.parser;

import cn.velvolio.search.model.ModelMarker;
import cn.velvolio.search.model.WhoisKwResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预留字查询结果解析
 */
public class WhoisKwResponseParser extends BaseResponseParser {

    public WhoisKwResponseParser() {
    }

    public WhoisKwResponse parseWhoisKwResponse(final JSONObject json) throws JSONException {
        WhoisKwResponse kw = new WhoisKwResponse();
        parseCommonFields(kw, json);
        // parse result object
        if (json.has("result")) {
            // The result is parsed only when the key is present; otherwise setResult is never
            // called.
            KeywordWhoisParser resultParser = new KeywordWhoisParser();
            kw.setResult(resultParser.parseKeyword(json.getJSONObject("result")));
        }
        return kw;
    }

    @Override
    public ModelMarker parseObject(JSONObject json) throws JSONException {
        return parseWhoisKwResponse(json);
    }

}
