/*
 * Builds a flat WebSiteData: datatype and version come through parseTypeAndVersion, then each
 * element of the groups array goes through WebSiteGroupParser. That parser reads no children or
 * websites, so nested content below the groups is ignored.
 */
package cn.velvolio.search.core.net.parser;

import cn.velvolio.search.model.ModelMarker;
import cn.velvolio.search.model.WebSiteData;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 网址导航数据解析器
 */
public class WebSiteDataParser extends BaseDataParser {

    public WebSiteDataParser() {
    }

    /**
     * 将Json数据解析成<code>WebSiteData</code>实体对象
     *
     * @param json
     *            JSON数据
     * @return {@link cn.velvolio.search.model.WebSiteData webSitedata}
     * @throws JSONException
     */
    public WebSiteData parseWebSiteData(final JSONObject json) throws JSONException {
        WebSiteData result = new WebSiteData();
        // NestedWebSiteDataParser differs only in using NestedWebSiteGroupParser here, which keeps
        // the nested levels.
        final ListParser groupListParser = new ListParser(
                new WebSiteGroupParser());
        parseTypeAndVersion(result, json);

        // parse groups array
        if (json.has("groups")) {
            result.setGroups(groupListParser.parseArray(json.getJSONArray("groups")));
        }
        return result;
    }

    @Override
    public ModelMarker parseObject(JSONObject json) throws JSONException {
        return parseWebSiteData(json);
    }
}
