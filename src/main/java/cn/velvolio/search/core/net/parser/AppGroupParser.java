/*
 * Turns one JSON group object into an AppGroup, copying id, name, desc, img and order when
 * present. The apps array goes to a ListParser over AppParser, so each app element becomes an App
 * in the group's list. AppDataParser uses it as the element parser for its groups array.
 */
package cn.velvolio.search.core.net.parser;

import cn.velvolio.search.model.AppGroup;
import cn.velvolio.search.model.ModelMarker;

import org.json.JSONException;
import org.json.JSONObject;

public class AppGroupParser extends BaseParser {

    public AppGroupParser() {
    }

    public AppGroup parseAppGroup(final JSONObject json) throws JSONException {
        AppGroup appGroup = new AppGroup();
        final ListParser appListParser = new ListParser(
                new AppParser());
        if (json.has("id")) {
            appGroup.setId(json.getString("id"));
        }
        if (json.has("name")) {
            appGroup.setName(json.getString("name"));
        }
        if (json.has("desc")) {
            appGroup.setDescription(json.getString("desc"));
        }
        if (json.has("img")) {
            appGroup.setIconUrl(json.getString("img"));
        }
        if (json.has("order")) {
            // getInt throws JSONException when order is not numeric, which fails the whole group.
            appGroup.setOrder(json.getInt("order"));
        }
        // parse apps array
        if (json.has("apps")) {
            appGroup.setApps(appListParser.parseArray(json.getJSONArray("apps")));
        }
        return appGroup;
    }

    @Override
    public ModelMarker parseObject(JSONObject json) throws JSONException {
        return parseAppGroup(json);
    }

}
