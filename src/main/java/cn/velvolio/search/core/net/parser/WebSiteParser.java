/*
 * Maps one JSON site object to a WebSite: its identity keys, the order position, its group name,
 * and layout keys matching those of the group parsers. NestedWebSiteGroupParser uses it for each
 * element of a websites array.
 */
package cn.velvolio.search.core.net.parser;

import cn.velvolio.search.model.ModelMarker;
import cn.velvolio.search.model.WebSite;

import org.json.JSONException;
import org.json.JSONObject;

public class WebSiteParser extends BaseParser {

    public WebSiteParser() {
    }

    public WebSite parseWebSite(final JSONObject json) throws JSONException {
        // The id key fills the name until a name key replaces it.
        WebSite site = new WebSite();
        if (json.has("id")) {
            site.setName(json.getString("id"));
        }
        // Because name is checked after id, {"id":"a","name":"b"} ends with name b, while
        // {"id":"a"} ends with name a.
        if (json.has("name")) {
            site.setName(json.getString("name"));
        }
        if (json.has("url")) {
            site.setUrl(json.getString("url"));
        }
        if (json.has("order")) {
            // order is stored as the position, and lineNumber below goes to lineNumber, not to a
            // level as in the group parsers.
            site.setPosition(json.getInt("order"));
        }
        if (json.has("group")) {
            site.setGroup(json.getString("group"));
        }
        if (json.has("lineNumber")) {
            site.setLineNumber(json.getInt("lineNumber"));
        }
        if (json.has("columnStart")) {
            site.setColumnStart(json.getInt("columnStart"));
        }
        if (json.has("colspan")) {
            site.setColspan(json.getInt("colspan"));
        }
        if (json.has("bgColor")) {
            site.setBgColor(json.getString("bgColor"));
        }
        if (json.has("iconUrl")) {
            site.setIconUrl(json.getString("iconUrl"));
        }
        if (json.has("alapha")) {
            site.setAlpha(json.getInt("alapha"));
        }
        if (json.has("layout")) {
            site.setLayout(json.getInt("layout"));
        }
        return site;
    }

    @Override
    public ModelMarker parseObject(JSONObject json) throws JSONException {
        return parseWebSite(json);
    }

}
