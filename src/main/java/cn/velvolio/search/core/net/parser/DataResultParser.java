/*
 * Reads the url and version strings of a result object into a DataResult; DataResponseParser calls
 * parseDataResult directly, and parseObject gives the same result through the Parser interface.
 */
package cn.velvolio.search.core.net.parser;

import cn.velvolio.search.model.DataResponse.DataResult;
import cn.velvolio.search.model.ModelMarker;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 请求结果解析器，解析结果中的url和version
 *
 */
public class DataResultParser extends BaseParser {

    public DataResultParser() {
    }

    public DataResult parseDataResult(final JSONObject json) throws JSONException {
        DataResult result = new DataResult();
        if (json.has("url")) {
            result.setUrl(json.getString("url"));
        }
        if (json.has("version")) {
            result.setVersion(json.getString("version"));
        }
        // Missing keys leave the matching fields unset instead of failing.
        return result;
    }

    @Override
    public ModelMarker parseObject(JSONObject json) throws JSONException {
        return parseDataResult(json);
    }

}
