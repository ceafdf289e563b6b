/*
 * Base for parsers of top-level data objects that carry datatype and version keys. Subclasses
 * supply parseObject and call parseTypeAndVersion to fill those two fields on their BaseEntry
 * before reading their own keys.
 */
package cn.velvolio.search.core.net.parser;

import cn.velvolio.search.model.BaseEntry;
import cn.velvolio.search.model.ResultList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 基础类型的数据分析器，用于解析存在<b>"datatype"</b>和<b>"version"</b>字段的数据
 */

public abstract class BaseDataParser implements Parser {

    /**
     * 解析数组数据
     *
     * @param jsonArray JSON数组对象
     * @return 实体对象
     * @throws JSONException
     */
    @Override
    public ResultList parseArray(JSONArray jsonArray) throws JSONException {
        // This always throws, so these parsers accept only JSON objects, and a ListParser that
        // meets an array element for them fails here.
        throw new JSONException("Unexpected JSONArray parse type encountered.");
    }

    /**
     * 解析<b>datatype</b>和<b>version</b>字段，分别对应<b>dataType</b>和<b>version</b>字段。
     *
     * @param base 实体对象
     * @param json JSON数据
     * @throws JSONException
     */
    public void parseTypeAndVersion(BaseEntry base, final JSONObject json) throws JSONException {
        if (json.has("datatype")) {
            base.setDataType(json.getString("datatype"));
        }
        if (json.has("version")) {
            base.setVersion(json.getString("version"));
        }
    }
}
