package aero.panasonic.inflight.services.ifedataservice.aidl.surveys.data;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The surveys of a survey questions answer, {"data": [survey, ...]}, by survey id.
 */
public class SurveyDetailsList {

    private final Map<Integer, SurveyDetails> surveys = new LinkedHashMap<>();

    public SurveyDetailsList(JSONObject response) throws JSONException {
        JSONArray data = response.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            SurveyDetails details = new SurveyDetails(data.getJSONObject(i));
            surveys.put(details.getId(), details);
        }
    }

    public Map<Integer, SurveyDetails> getSurveyDetailsList() {
        return surveys;
    }

    /**
     * @return the surveys in a bundle, each under its id as text
     */
    public Bundle getParcelableMap() {
        Bundle bundle = new Bundle();
        for (Map.Entry<Integer, SurveyDetails> survey : surveys.entrySet()) {
            bundle.putParcelable(String.valueOf(survey.getKey()), survey.getValue());
        }
        return bundle;
    }
}
