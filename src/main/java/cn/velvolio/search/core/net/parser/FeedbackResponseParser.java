/*
 * Parses a feedback response by copying the shared envelope fields and, when a result object
 * exists, the FeedbackResult that FeedbackResultParser builds from it.
 */
package cn.velvolio.search.core.net.parser;

import cn.velvolio.search.model.FeedbackResponse;
import cn.velvolio.search.model.ModelMarker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反馈结果解析器，解析通用字段及<b>"result"</b>对象中的return。
 * 
 */
public class FeedbackResponseParser extends BaseResponseParser {

    public FeedbackResponseParser() {
    }

    public FeedbackResponse parseFeedbackResponse(final JSONObject json) throws JSONException {
        FeedbackResponse feedback = new FeedbackResponse();
        parseCommonFields(feedback, json);
        // parse result object
        if (json.has("result")) {
            // A new result parser is made on each call, so this class keeps no state between
            // calls.
            FeedbackResultParser resultParser = new FeedbackResultParser();
            feedback.setResult(resultParser.parseFeedbackResult(json.getJSONObject("result")));
        }
        return feedback;
    }

    @Override
    public ModelMarker parseObject(JSONObject json) throws JSONException {
        return parseFeedbackResponse(json);
    }

}
