/*
 * Turns JSON arrays into a ResultList by handing each element to the element parser given at
 * construction. parseMap, which parseObject calls, does the same for every array value of an
 * object and collects all their items in one list. Other parsers nest it to read their child
 * arrays.
 */
package cn.velvolio.search.core.net.parser;

import java.util.Iterator;

import cn.velvolio.search.model.ModelMarker;
import cn.velvolio.search.model.ResultList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询解析器，用于解析Json数据，转换为实体数据列表。 <b>注意！请在初始化时指定实体解析器。</b>
 *
 */
public class ListParser extends BaseParser {

    private Parser elementParser;

    /**
     * 初始化查询解析器
     *
     * @param parser  实体解析器
     */
    public ListParser(Parser parser) {
        this.elementParser = parser;
    }

    private void addArrayItems(ResultList model, JSONArray jsonArray)
            throws JSONException {
        int count = jsonArray.length();
        for (int i = 0; i < count; i++) {
            Object o = jsonArray.get(i);
            ModelMarker tmp;
            // A nested array goes to the element parser's parseArray, and its list is added as one
            // item, not merged; any other element is cast to JSONObject.
            if (o instanceof JSONArray) {
                tmp = elementParser.parseArray((JSONArray) o);
            } else {
                tmp = elementParser.parseObject((JSONObject) o);
            }

            model.add(tmp);
        }
    }


    @Override
    public ResultList parseArray(final JSONArray jsonArray) throws JSONException {
        ResultList model = new ResultList();
        addArrayItems(model, jsonArray);
        return model;
    }

    public ResultList parseMap(final JSONObject jsonMap) throws JSONException {
        ResultList model = new ResultList();
        Iterator<?> i = jsonMap.keys();
        while (i.hasNext()) {
            Object o = jsonMap.get((String) i.next());
            if (o instanceof JSONArray) {
                addArrayItems(model, (JSONArray) o);
            } else {
                // One non-array value fails the whole object, so {"a":[x],"b":1} throws when b is
                // reached, and the items gathered so far are lost.
                throw new JSONException("Could not parse data.");
            }
        }
        return model;
    }


    /**
     * 将Json数据转换，初始化实体对象。
     *
     * @param jsonObject JSON数据
     * @return 实体对象
     * @throws JSONException
     */
	@Override
	public ModelMarker parseObject(JSONObject jsonObject) throws JSONException {
		return parseMap(jsonObject);
	}
}
