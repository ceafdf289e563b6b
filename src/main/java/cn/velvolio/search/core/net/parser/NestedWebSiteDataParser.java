package cn.velvolio.search.core.net.parser;

import cn.velvolio.search.model.ModelMarker;
import cn.velvolio.search.model.WebSiteData;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 网址导航数据解析器
 */
public class NestedWebSiteDataParser extends BaseDataParser {

    public NestedWebSiteDataParser() {
    }

    /**
     * 将Json数据解析成<code>WebSiteData</code>实体对象
     *
     * @param json
     *            JSON数据
     * @return {@link cn.velvolio.search.model.WebSiteData webSitedata}
     * @throws JSONException
     */
    public WebSiteData parseNestedWebSiteData(final JSONObject json) throws JSONException {
        // Unlike WebSiteDataParser, the groups are parsed with the nested group parser, so
        // children and websites are read too.
        WebSiteData result = new WebSiteData();
        final ListParser groupListParser = new ListParser(
                new NestedWebSiteGroupParser());
        // The groups array becomes the groups list of the result.
        parseTypeAndVersion(result, json);
        // parse groups array
        if (json.has("groups")) {
            result.setGroups(groupListParser.parseArray(json.getJSONArray("groups")));
        }
        return result;
    }

    @Override
    public ModelMarker parseObject(JSONObject json) throws JSONException {
        return parseNestedWebSiteData(json);
    }

}
