/*
 * Base for parsers of response envelopes. Subclasses implement parseObject, call parseCommonFields
 * to copy cmd, sid, plat, error and errorcode onto a BaseResponse, and then parse their own result
 * object. The error keys are copied as strings like the rest, and nothing here inspects them or
 * stops parsing.
 */
package cn.velvolio.search.core.net.parser;

import cn.velvolio.search.model.BaseResponse;
import cn.velvolio.search.model.ResultList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 基础类型的结果分析器，用于解析存在<b>"cmd"</b>,<b>"sid"</b>,<b>"plat"</b>,<b>"error"</b>,<b>"errorcode"</b>字段的数据。
 *
 */

public abstract class BaseResponseParser implements Parser {

    /**
     * 解析数组数据
     *
     * @param jsonArray JSON数组对象
     * @return 实体对象
     * @throws JSONException
     */
    @Override
    public ResultList parseArray(JSONArray jsonArray) throws JSONException {
        // Every call throws, so a response can only be parsed from a JSON object.
        throw new JSONException("Unexpected JSONArray parse type encountered.");
    }

    /**
     * 解析<b>"cmd"</b>,<b>"sid"</b>,<b>"plat"</b>,<b>"error"</b>,<b>"errorcode"</b>字段。
     *
     * @param base 实体对象
     * @param json JSON数据
     * @throws JSONException
     */
    public void parseCommonFields(BaseResponse base, final JSONObject json) throws JSONException {
        // Each key is optional and copied on its own, so keys the JSON lacks leave those fields
        // untouched.
        if (json.has("cmd")) {
            base.setCmd(json.getString("cmd"));
        }
        if (json.has("sid")) {
            base.setSid(json.getString("sid"));
        }
        if (json.has("plat")) {
            base.setPlat(json.getString("plat"));
        }
        if (json.has("error")) {
            base.setError(json.getString("error"));
        }
        if (json.has("errorcode")) {
            base.setErrorCode(json.getString("errorcode"));
        }
    }
}
