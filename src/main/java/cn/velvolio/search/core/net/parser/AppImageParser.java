/*
 * Maps one JSON image object to an AppImage, taking id and imgurl when present; AppParser uses it
 * as the element parser for an app's imgdetails array.
 */
package cn.velvolio.search.core.net.parser;

import cn.velvolio.search.model.AppImage;
import cn.velvolio.search.model.ModelMarker;

import org.json.JSONException;
import org.json.JSONObject;

public class AppImageParser extends BaseParser {

    public AppImageParser() {
    }

    public AppImage parseAppImage(final JSONObject json) throws JSONException {
        // The imgurl key is stored as the url.
        AppImage appImage = new AppImage();
        if (json.has("id")) {
            appImage.setId(json.getString("id"));
        }
        if (json.has("imgurl")) {
            appImage.setUrl(json.getString("imgurl"));
        }
        // An object with neither key still yields an AppImage, with no setter called.
        return appImage;
    }

    @Override
    public ModelMarker parseObject(JSONObject json) throws JSONException {
        return parseAppImage(json);
    }

}
