/*
 * Copies one group object's display keys onto a WebSiteGroup without descending into any children
 * or websites arrays; WebSiteDataParser uses it for each element of its groups array.
 */
package cn.velvolio.search.core.net.parser;

import cn.velvolio.search.model.ModelMarker;
import cn.velvolio.search.model.WebSiteGroup;

import org.json.JSONException;
import org.json.JSONObject;

public class WebSiteGroupParser extends BaseParser {

    public WebSiteGroupParser() {
    }

    public WebSiteGroup parseWebSiteGroup(final JSONObject json) throws JSONException {
        WebSiteGroup group = new WebSiteGroup();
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
            // lineNumber is stored as the group level, matching NestedWebSiteGroupParser.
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
            // The alapha key is read with getInt, like order, lineNumber, columnStart, colspan and
            // layout, so a non-numeric value throws JSONException and fails the whole group list.
            group.setAlpha(json.getInt("alapha"));
        }
        if (json.has("layout")) {
            group.setLayout(json.getInt("layout"));
        }
        return group;
    }

    @Override
    public ModelMarker parseObject(JSONObject json) throws JSONException {
        return parseWebSiteGroup(json);
    }

}
