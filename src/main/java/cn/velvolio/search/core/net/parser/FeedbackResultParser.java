/*
 * Copies the return key of a feedback result object into the message of a FeedbackResult.
 */
package cn.velvolio.search.core.net.parser;

import cn.velvolio.search.model.FeedbackResponse.FeedbackResult;
import cn.velvolio.search.model.ModelMarker;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 反馈结果内容解析器，解析结果中的return
 * 
 */
public class FeedbackResultParser extends BaseParser {

    public FeedbackResultParser() {
    }

    public FeedbackResult parseFeedbackResult(final JSONObject json) throws JSONException {
        FeedbackResult feedback = new FeedbackResult();
        // The key is named return in the JSON but stored as the message, and when it is absent the
        // message setter is not called.
        if (json.has("return")) {
            feedback.setMessage(json.getString("return"));
        }
        
        return feedback;
    }

    @Override
    public ModelMarker parseObject(JSONObject json) throws JSONException {
        return parseFeedbackResult(json);
    }

}
