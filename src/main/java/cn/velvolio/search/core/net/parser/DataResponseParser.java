/*
 * Parses a data response: first the shared envelope keys through parseCommonFields, then, when a
 * result object is present, a DataResult built by a new DataResultParser.
 */
package cn.velvolio.search.core.net.parser;

import cn.velvolio.search.model.DataResponse;
import cn.velvolio.search.model.ModelMarker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据结果解析器，解析通用字段及<b>"result"</b>对象中的url和version。
 *
 */

public class DataResponseParser extends BaseResponseParser {

    public DataResponseParser() {
    }

    public DataResponse parseDataResponse(final JSONObject json)
            throws JSONException {
        DataResponse data = new DataResponse();
        parseCommonFields(data, json);
        // parse result object
        if (json.has("result")) {
            // getJSONObject throws JSONException if result exists but is not an object, so the
            // whole response fails instead of skipping it.
            data.setResult((new DataResultParser()).parseDataResult(json
                    .getJSONObject("result")));
        }
        return data;
    }

    @Override
    public ModelMarker parseObject(JSONObject json) throws JSONException {
        return parseDataResponse(json);
    }

}
