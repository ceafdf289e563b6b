/*
 * Reads the url and version strings of an update result object into an UpdateResult;
 * UpdateResponseParser calls parseUpdateResult directly.
 */
package cn.velvolio.search.core.net.parser;

import cn.velvolio.search.model.ModelMarker;
import cn.velvolio.search.model.UpdateResponse.UpdateResult;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 请求结果解析器，解析结果中的url和version
 * 
 */
public class UpdateResultParser extends BaseParser {

    public UpdateResultParser() {
    }

    public UpdateResult parseUpdateResult(final JSONObject json) throws JSONException {
        UpdateResult result = new UpdateResult();
        // the field : url -> url
        if (json.has("url")) {
            result.setUrl(json.getString("url"));
        }
        // the field : version -> version
        if (json.has("version")) {
            result.setVersion(json.getString("version"));
        }
        // An empty object still returns an UpdateResult; neither setter is called, so its fields
        // keep whatever the UpdateResult constructor gave them.
        return result;
    }

    @Override
    public ModelMarker parseObject(JSONObject json) throws JSONException {
        return parseUpdateResult(json);
    }

}
