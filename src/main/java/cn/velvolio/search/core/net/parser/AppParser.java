/*
 * Builds one App from a JSON object, copying the optional id, name, desc, detail, img, url and
 * order keys. The imgdetails array becomes a list of AppImage entries through a ListParser over
 * AppImageParser. AppDataParser and AppGroupParser both use it as their element parser, so it
 * handles apps at the top level and inside groups.
 */
package cn.velvolio.search.core.net.parser;

import cn.velvolio.search.model.App;
import cn.velvolio.search.model.ModelMarker;

import org.json.JSONException;
import org.json.JSONObject;

public class AppParser extends BaseParser {

    public AppParser() {
    }

    public App parseApp(final JSONObject json) throws JSONException {
        // The url key is stored as the download url.
        App app = new App();
        final ListParser appImageListParser = new ListParser(
                new AppImageParser());
        if (json.has("id")) {
            app.setId(json.getString("id"));
        }
        if (json.has("name")) {
            app.setName(json.getString("name"));
        }
        if (json.has("desc")) {
            app.setDescription(json.getString("desc"));
        }
        if (json.has("detail")) {
            app.setDetail(json.getString("detail"));
        }
        if (json.has("img")) {
            app.setIconUrl(json.getString("img"));
        }
        if (json.has("url")) {
            app.setDownloadUrl(json.getString("url"));
        }
        if (json.has("order")) {
            // order is read with getInt, which throws JSONException for a non-numeric value, and
            // the App built so far is then discarded.
            app.setOrder(json.getInt("order"));
        }
        // parse appImages array
        if (json.has("imgdetails")) {
            app.setImages(appImageListParser.parseArray(json.getJSONArray("imgdetails")));
        }
        return app;
    }

    @Override
    public ModelMarker parseObject(JSONObject json) throws JSONException {
        return parseApp(json);
    }

}
