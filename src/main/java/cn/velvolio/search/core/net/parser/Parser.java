package cn.velvolio.search.core.net.parser;

import cn.velvolio.search.model.ModelMarker;
import cn.velvolio.search.model.ResultList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析Json数据的解析器接口定义
 *
 */
public interface Parser {

    /**
     * 将Json对象解析，构造为实体对象。
     *
     * @param jsonObject JSONObject对象
     * @return 实体对象
     * @throws JSONException
     */
    ModelMarker parseObject(JSONObject jsonObject) throws JSONException;

    /**
     * 将json数据数组给解析，构造为实体对象
     *
     * @param jsonArray JSON数组对象
     * @return 结果列表
     * @throws JSONException
     */
    ResultList parseArray(JSONArray jsonArray) throws JSONException;
}
