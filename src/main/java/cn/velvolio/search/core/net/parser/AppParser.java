package cn.velvolio.search.core.net.parser;

import cn.velvolio.search.model.App;
import cn.velvolio.search.model.ModelMarker;

import org.json.JSONException;
import org.json.JSONObject;

public class AppParser extends BaseParser {

    public AppParser() {
    }

    public App parseApp(final JSONObject json) throws JSONException {
        // The keys are stored under other names: desc as the icon, detail as the summary, img as
        // the category, url as the download url and order as the version code.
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
            app.setIcon(json.getString("desc"));
        }
        if (json.has("detail")) {
            app.setSummary(json.getString("detail"));
        }
        if (json.has("img")) {
            app.setCategory(json.getString("img"));
        }
        if (json.has("url")) {
            app.setDownloadUrl(json.getString("url"));
        }
        if (json.has("order")) {
            // getInt throws when order is present but not numeric, and the whole app parse fails
            // with it.
            app.setVersionCode(json.getInt("order"));
        }
        // parse appImages array
        if (json.has("imgdetails")) {
            // Each imgdetails element must be an object, because AppImageParser rejects nested
            // arrays.
            app.setImages(appImageListParser.parseArray(json.getJSONArray("imgdetails")));
        }
        return app;
    }

    @Override
    public ModelMarker parseObject(JSONObject json) throws JSONException {
        return parseApp(json);
    }

}
