package aero.panasonic.inflight.services.seatpairing;

import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parameters used for seat login.
 */
public class SeatLoginAttr {

    /**
     * deviceName and messageToDisplay are never written by toJson.
     */
    private String deviceName;
    private String messageToDisplay;
    private String frequentFlyerNumber;
    private String emailId;


    //Name identifying the mobile device
    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    //Text message that is displayed on the passengers seatback while logged in
    public String getMessageToDisplay() {
        return messageToDisplay;
    }

    public void setMessageToDisplay(String messageToDisplay) {
        this.messageToDisplay = messageToDisplay;
    }

    //Represents the passenger's FFN
    public String getFrequentFlyerNumber() {
        return frequentFlyerNumber;
    }

    public void setFrequentFlyerNumber(String frequentFlyerNumber) {
        this.frequentFlyerNumber = frequentFlyerNumber;
    }


    //Represents the passenger's email address
    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }


    // Only SHA-256 hashes of the lower-cased FFN and email address are sent
    protected JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Null or empty values are left out of the JSON entirely.
            if(frequentFlyerNumber != null && !frequentFlyerNumber.isEmpty()){
                jsonObject.put("frequent_flyer_number", Utils.computeSHA256(frequentFlyerNumber.toLowerCase()));
            }
            if(emailId != null && !emailId.isEmpty()) {
                jsonObject.put("email_address", Utils.computeSHA256(emailId.toLowerCase()));
            }

        } catch (JSONException e) {
            // Any failure is only logged, and keys already added stay in the object.
            Log.exception(e);
        }catch (Exception e) {
            Log.exception(e);
        }
        // Never null; the result is empty when neither value is set or the first put fails.
        return jsonObject;
    }
}
