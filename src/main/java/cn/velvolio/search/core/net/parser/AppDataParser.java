/*
 * Builds an AppData from a JSON object. The datatype and version keys go through the inherited
 * parseTypeAndVersion, and the plat key becomes the tag. The groups and apps arrays are each
 * turned into a result list by a ListParser wrapping a group or app parser. Every key is optional,
 * and an absent key leaves its setter uncalled.
 */
package cn.velvolio.search.core.net.parser;

import cn.velvolio.search.model.AppData;
import cn.velvolio.search.model.ModelMarker;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * App列表解析器
 */
public class AppDataParser extends BaseDataParser {

    public AppDataParser() {
    }

    /**
     * 将Json数据解析成<code>AppData</code>实体对象
     *
     * @param json
     *            JSON数据
     * @return {@link cn.velvolio.search.model.AppData AppData}
     * @throws JSONException
     */
    public AppData parseAppData(final JSONObject json) throws JSONException {
        AppData appData = new AppData();
        // Both list parsers are made fresh on each call, so no state is shared between parses.
        final ListParser groupListParser = new ListParser(
                new AppGroupParser()), appListParser = new ListParser(
                new AppParser());
        parseTypeAndVersion(appData, json);
        if (json.has("plat")) {
            appData.setTag(json.getString("plat"));
        }
        // parse groups array
        if (json.has("groups")) {
            appData.setGroups(groupListParser.parseArray(json
                    .getJSONArray("groups")));
        }
        // parse apps array
        if (json.has("apps")) {
            appData.setApps(appListParser.parseArray(json.getJSONArray("apps")));
        }
        return appData;
    }

    @Override
    public ModelMarker parseObject(JSONObject json) throws JSONException {
        return parseAppData(json);
    }

}
