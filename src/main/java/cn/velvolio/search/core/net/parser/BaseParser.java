package cn.velvolio.search.core.net.parser;

import cn.velvolio.search.model.ResultList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 *
 * 解析Json请求结果，返回实体对象。
 */

public abstract class BaseParser implements Parser {

    /**
     * 解析数组, 默认抛出未知异常.
     *
     * @param jsonArray JSON数组对象
     * @return 实体对象
     * @throws JSONException
     */
    @Override
    public ResultList parseArray(JSONArray jsonArray) throws JSONException {
        // Single-entity parsers only accept objects, so ListParser passing a nested array to one
        // of them ends the whole parse with this exception.
        throw new JSONException("Unexpected JSONArray parse type encountered.");
    }
}
