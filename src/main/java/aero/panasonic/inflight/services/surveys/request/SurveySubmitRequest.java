/*
 * Posts a passenger's answers for one survey to the survey_response endpoint. The constructor only
 * stores the survey id and the answered SurveyQuestionCollection, and getBody serializes them
 * through getPayload each time the body is requested. Unlike the other survey requests it
 * registers no listener of its own, so a caller attaches a JsonRequestListener through setListener
 * to learn the outcome.
 */
package aero.panasonic.inflight.services.surveys.request;

import aero.panasonic.inflight.services.data.fs.volley.JsonRequest;
import aero.panasonic.inflight.services.data.fs.volley.JsonRequestListener;
import aero.panasonic.inflight.services.ifedataservice.aidl.surveys.data.SurveyQuestionCollection;
import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Survey service implementation to Submit Survey Response of Survey Question.
 */
public class SurveySubmitRequest extends JsonRequest {
    private final static String TAG = SurveySubmitRequest.class.getSimpleName();

    private final int mSurveyId;
    /**
     * Turned into the "response" field of the payload by toPostJson.
     */
    private final SurveyQuestionCollection surveyResponse;

    public SurveySubmitRequest(final int id, final SurveyQuestionCollection response) {
        this.mSurveyId = id;
        this.surveyResponse = response;
    }

    @Override
    public JsonRequest setListener(JsonRequestListener listener) {
        return super.setListener(listener);
    }

    @Override
    protected String getRequestPath() {
        final StringBuilder requestPath = new StringBuilder();
        requestPath.append("/inflight/services/surveys/v1/survey_response");
        Log.v(TAG, "The Request URL is: " + requestPath);
        return requestPath.toString();
    }

    /**
     * Wraps the answers as {"data":{"surveyId":<id>,"response":<answers>}}, so for id 12 the
     * surveyId field is 12. If building the JSON throws, the error is logged and the initial empty
     * body is returned.
     */
    private String getPayload() {

        String postBody = "";
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonHeaderObject = new JSONObject();
            jsonHeaderObject.put("surveyId", mSurveyId);
            jsonHeaderObject.put("response", surveyResponse.toPostJson());
            jsonObject.put("data", jsonHeaderObject);
            postBody = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "Exception " + e.toString());
        }
        return postBody;
    }

    @Override
    public byte[] getBody() {
        try {
            Log.v(TAG, "Post Params " + getPayload().toString().getBytes("UTF-8"));
            return getPayload().toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.exception(e);
        }
        return null;
    }

    @Override
    public Map<String, String> getHeaders() {
        return super.getHeaders();
    }

    @Override
    public StringRequest getRequest() {
        return super.getRequest();
    }

    @Override
    public int getMethod() {
        // POST, so the payload from getBody is sent as the request body.
        return Request.Method.POST;
    }
}
