/*
 * Builds a WebSiteGroup tree from nested JSON. The layout keys (order, lineNumber, columnStart,
 * colspan, bgColor, iconUrl, alapha and layout) are copied when present, and the websites array
 * becomes a list of WebSite entries. The children array is parsed recursively by a ListParser over
 * a new NestedWebSiteGroupParser, so the depth of the result matches the depth of the JSON.
 */
package cn.velvolio.search.core.net.parser;

import cn.velvolio.search.model.ModelMarker;
import cn.velvolio.search.model.WebSiteGroup;

import org.json.JSONException;
import org.json.JSONObject;

public class NestedWebSiteGroupParser extends BaseParser {

    public NestedWebSiteGroupParser() {
    }

    public WebSiteGroup parseNestedWebSiteGroup(final JSONObject json) throws JSONException {
       WebSiteGroup group = new WebSiteGroup();
        // Both list parsers are built on every call, even for a group with no children or
        // websites; the recursion ends at a group without a children key.
        final ListParser groupListParser = new ListParser(new NestedWebSiteGroupParser());
        final ListParser siteListParser = new ListParser(new WebSiteParser());
        if (json.has("groupid")) {
            group.setGroupId(json.getString("groupid"));
        }
        if (json.has("name")) {
            group.setName(json.getString("name"));
        }
        if (json.has("order")) {
            group.setOrder(json.getInt("order"));
        }
        if (json.has("lineNumber")) {
            // The lineNumber key is stored as the group's level.
            group.setLevel(json.getInt("lineNumber"));
        }
        if (json.has("columnStart")) {
            group.setColumnStart(json.getInt("columnStart"));
        }
        if (json.has("colspan")) {
            group.setColspan(json.getInt("colspan"));
        }
        if (json.has("bgColor")) {
            group.setBgColor(json.getString("bgColor"));
        }
        if (json.has("iconUrl")) {
            group.setIconUrl(json.getString("iconUrl"));
        }
        if (json.has("alapha")) {
            group.setAlpha(json.getInt("alapha"));
        }
        if (json.has("layout")) {
            group.setLayout(json.getInt("layout"));
        }
        // parse groups array
        if (json.has("children")) {
            group.setGroups(groupListParser.parseArray(json
                    .getJSONArray("children")));
        }
        // parse sites array
        if (json.has("websites")) {
            group.setSites(siteListParser.parseArray(json.getJSONArray("websites")));
        }
        return group;
    }

    @Override
    public ModelMarker parseObject(JSONObject json) throws JSONException {
        return parseNestedWebSiteGroup(json);
    }

}
