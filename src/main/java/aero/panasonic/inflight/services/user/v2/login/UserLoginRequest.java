package aero.panasonic.inflight.services.user.v2.login;

import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginRequest {

    private String frequentFlyerNumber;
    private String emailId;

    /**
     * Gets the fequent flyer number.
     *
     * @return the fequent flyer number
     */
    public String getFrequentFlyerNumber() {
        return frequentFlyerNumber;
    }

    /**
     * Sets the fequent flyer number.
     *
     * @param ffNumber the new fequent flyer number
     */
    public void setFrequentFlyerNumber(String ffNumber) {
        this.frequentFlyerNumber = ffNumber;
    }

    /**
     * Gets the email id.
     *
     * @return the email id
     */
    public String getEmailId() {
        return emailId;
    }

    /**
     * Sets the email id.
     *
     * @param emailId the new email id
     */
    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    /**
     * To json.
     * @return JSONObject.
     */
    protected JSONObject toJson() {
        JSONObject requestJSON = new JSONObject();
        try {
            // Null or empty fields are left out of the JSON rather than sent blank.
            if (this.frequentFlyerNumber != null && !this.frequentFlyerNumber.isEmpty()) {
                // The text is lowercased before Utils.computeSHA256, so values differing only in
                // case give the same result, and the raw number is never put in the JSON.
                requestJSON.put("frequent_flyer_number", Utils.computeSHA256(this.frequentFlyerNumber.toLowerCase()));
            }
            if (this.emailId != null && !this.emailId.isEmpty()) {
                requestJSON.put("email_address", Utils.computeSHA256(this.emailId.toLowerCase()));
            }
        } catch (JSONException e) {
            // Any failure is only logged, and the partly filled object is still returned, so
            // either key may be absent.
            Log.exception(e);
        } catch (Exception e) {
            Log.exception(e);
        }

        return requestJSON;
    }

}
