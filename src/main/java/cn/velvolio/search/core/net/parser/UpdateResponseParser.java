/*
 * Parses an update response: parseCommonFields fills the envelope fields, then a result object, if
 * any, is handed to a new UpdateResultParser and stored as the response's UpdateResult.
 */
package cn.velvolio.search.core.net.parser;

import cn.velvolio.search.model.ModelMarker;
import cn.velvolio.search.model.UpdateResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新结果解析器，解析通用字段及<b>"result"</b>对象中的url和version。
 * 
 */

public class UpdateResponseParser extends BaseResponseParser {

    public UpdateResponseParser() {
    }

    public UpdateResponse parseUpdateResponse(final JSONObject json) throws JSONException {
        UpdateResponse update = new UpdateResponse();
        parseCommonFields(update, json);
        // parse result object
        if (json.has("result")) {
            // A result key holding something other than an object makes getJSONObject throw, which
            // fails the whole response.
            update.setResult((new UpdateResultParser()).parseUpdateResult(json
                    .getJSONObject("result")));
        }
        return update;
    }
    

    @Override
    public ModelMarker parseObject(JSONObject json) throws JSONException {
        return parseUpdateResponse(json);
    }

}
