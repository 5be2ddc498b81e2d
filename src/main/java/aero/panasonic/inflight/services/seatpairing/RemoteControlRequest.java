/*
 * Represents one remote-control command sent to the seat. The constructor compresses the command's
 * "args" object when the seat capabilities allow it. onSuccess reads the "data_response" JSON from
 * the reply bundle, decompresses any inner data flagged as compressed, and picks one of three
 * outcomes: a success callback, an embedded error code, or a top-level error code. onFailure
 * forwards transport errors. Except for the async-success path, every listener call is made
 * through postToClient, and any malformed reply becomes data error 0.
 */
package aero.panasonic.inflight.services.seatpairing;

import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;
import aero.panasonic.inflight.services.utils.Utils;

import android.os.Bundle;

import java.io.IOException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

// CHECKSTYLE:OFF
final class RemoteControlRequest extends SeatRequestBase<SeatController.RemoteControlMessageListener>
{
    /**
     * The outgoing payload, either compressed or unchanged. It is fixed at construction.
     */
    private String processedData;

    public final String getProcessedData()
    {
        return processedData;
    }

    public RemoteControlRequest(SeatController seatController, String data, RequestType mRequestType,
                                SeatController.RemoteControlMessageListener listener)
    {
        super(seatController, mRequestType, listener);
        // compressArgs reads requestType and controller, which come from the values just passed to
        // the base constructor.
        processedData = compressArgs(data);
    }

    final void onSuccess(Bundle msgBundle)
    {
        super.onSuccess(msgBundle);
        // Without a listener the reply is not parsed at all.
        if (listener == null)
        {
            return;
        }
        try
        {
            JSONObject seatPairingData = new JSONObject(msgBundle.getString("data_response"));
            int errorCode = seatPairingData.optInt("code");
            Log.d("RequestRemoteControlMessage", "seatPairingData=" + seatPairingData.toString());
            // 2002 is the success code. Any other value, including an absent code read as 0, takes
            // the error branch below.
            if (errorCode == 2002)
            {
                if (seatPairingData.has("data"))
                {
                    // "data" holds JSON as a string, so it is parsed a second time.
                    JSONObject jsonObject = new JSONObject(seatPairingData.getString("data"));
                    if (jsonObject.has("compression"))
                    {
                        String decompressedResponseData = decompressData(jsonObject);
                        seatPairingData.put("data", decompressedResponseData);
                    }
                    JSONObject seatPairingDataJson = new JSONObject(seatPairingData.getString("data"));
                    Log.v("RequestRemoteControlMessage", "data after decompression: ="+
                            seatPairingDataJson);
                    // Anything but a bare error object is reported as success
                    if (seatPairingDataJson.has("data") || seatPairingDataJson.has("seat_bookmarks_list")
                            || seatPairingDataJson.has("seat_favorites_list")
                            || seatPairingDataJson.has("remote_media_queue")
                            || !seatPairingDataJson.has("error"))
                    {
                        // For example, {"error":{"code":414}} goes to the else branch, while
                        // {"error":{...},"data":{...}} or {"result":1} is reported as success.
                        postToClient(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                Log.d("RequestRemoteControlMessage", "mRequestType="+requestType);
                                // Success is delivered only for the three sync request types and
                                // only to a sync listener. Any other combination receives no
                                // callback at all.
                                if ((requestType == RequestType.REQUEST_REMOTE_MESSAGE_SYNC
                                        || requestType == RequestType.REQUEST_GET_SEATSERVICE_CAPABILITY
                                        || requestType == RequestType.REQUEST_CREW_MESSAGE_SYNC) &&
                                        listener instanceof SeatController.SyncRemoteControlMessageListener)
                                {
                                    Log.d("RequestRemoteControlMessage", "onSeatRemoteControlCommandSendSuccess");
                                    ((SeatController.SyncRemoteControlMessageListener)listener).onSeatRemoteControlCommandSendSuccess(seatPairingDataJson);
                                }
                            }
                        });
                    }
                    else
                    {
                        JSONObject jsonErrorObj = seatPairingDataJson.getJSONObject("error");
                        // A missing code becomes 0, which CrewMessageSender maps to ERROR_UNKNOWN.
                        final int error = jsonErrorObj.optInt("code", 0);
                        postToClient(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                listener.onSeatRemoteControlCommandDataError(error);
                            }
                        });
                    }
                }
                else if (requestType == RequestType.REQUEST_REMOTE_MESSAGE_ASYNC)
                {
                    Log.d("RequestRemoteControlMessage", "onSeatRemoteControlCommandSendSuccess");

                    if (listener instanceof SeatController.AsyncRemoteControlMessageListener)
                    {
                        ((SeatController.AsyncRemoteControlMessageListener)listener).onSeatRemoteControlCommandSendSuccess();
                    }
                }
            }
            else
            {
                Log.d("RequestRemoteControlMessage", "onSeatRemoteControlCommandDataError");
                // If "code" is missing or 0, the code is read from "data" as a numeric string. For
                // example, {"data":"404"} gives 404, and {"data":"abc"} gives 0.
                int error = seatPairingData.optInt("code");
                if (error == 0)
                {
                    String sVal = seatPairingData.optString("data");
                    try
                    {
                        error = Integer.parseInt(sVal);
                    }
                    catch (NumberFormatException ex)
                    {
                        error = 0;
                    }
                }
                Log.d("RequestRemoteControlMessage", "error="+error);
                final int errorCode1 = error;
                postToClient(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.onSeatRemoteControlCommandDataError(errorCode1);
                    }
                });
            }
        }
        catch (JSONException jex)
        {
            // A malformed reply is logged and reported as a data error with code 0.
            Log.e("RequestRemoteControlMessage","JSONException: " + jex.getMessage());
            postToClient(new Runnable()
            {
                @Override
                public void run()
                {
                    listener.onSeatRemoteControlCommandDataError(0);
                }
            });
        }
        return;
    }

    /**
     * Compresses only the "args" object. This happens only when the check reached through
     * SeatCapabilities allows it and the request is not a crew message, so crew messages
     * always go out uncompressed. On any failure, the original string is returned unchanged.
     */
    private String compressArgs(String data)
    {
        JSONObject jsonObject;
        try
        {
            jsonObject = new JSONObject(data);
            if (jsonObject.has("args"))
            {
                JSONObject argsObject = jsonObject.getJSONObject("args");
                SeatCapabilities.getInstance(controller);
                // The capability check is asked only when "args" exists. A payload without "args"
                // is returned as given.
                boolean tacOK = SeatCapabilities.getCapabilities().hasCompression();
                if (tacOK && requestType != RequestType.REQUEST_CREW_MESSAGE_SYNC)
                {
                    String compressedData = Utils.compress(argsObject.toString());

                    // The flag and the compressed text replace the args object. For example,
                    // {"args":{"a":1}} becomes {"args":"<compressed text>","compression":true}.
                    jsonObject.put("compression", tacOK);
                    jsonObject.put("args", compressedData);
                    data = jsonObject.toString();
                }
            }
        }
        catch (JSONException jex)
        {
            Log.exception(jex);
        }
        catch (IOException ex)
        {
            Log.exception(ex);
        }
        return data;
    }

    /**
     * This function decompresses the command data if the data is compressed in the received data.
     * If the data is not compressed, it is returned in the original form.
     */
    private static String decompressData(JSONObject jsonObject)
    {
        String decompressedResponseData;
        boolean tacOK;
        try
        {
            tacOK = jsonObject.optBoolean("compression", false);
            // Without a true "compression" flag, the object is returned as text unchanged.
            if (tacOK)
            {
                Iterator<String> keys = jsonObject.keys();
                if (keys != null && keys.hasNext())
                {
                    while (keys.hasNext())
                    {
                        String key = keys.next();

                        // Every other key is taken to hold compressed JSON text. Its value is
                        // uncompressed, checked by parsing it, and stored back as a JSON string
                        // rather than an object.
                        if (!key.equalsIgnoreCase("compression") &&
                                !key.equalsIgnoreCase("error"))
                        {
                            String originalTxt = jsonObject.getString(key);
                            String uncompressedData = Utils.uncompress(originalTxt);
                            jsonObject.put(key, new JSONObject(uncompressedData).toString());
                        }
                    }
                }
                decompressedResponseData = jsonObject.toString();
            }
            else
            {
                decompressedResponseData = jsonObject.toString();
            }
        }
        catch (JSONException ex)
        {
            Log.exception(ex);
            // On failure the object is returned as it stands. Keys handled before the failure may
            // already be decompressed.
            decompressedResponseData = jsonObject.toString();
        }
        catch (IOException ex)
        {
            Log.exception(ex);
            decompressedResponseData = jsonObject.toString();
        }

        return decompressedResponseData;
    }

    final void onFailure(final DataError error)
    {
        // The DataError is passed through unmapped, and the callback is skipped when there is no
        // listener.
        postToClient(new Runnable()
        {
            @Override
            public void run()
            {
                if (listener != null) {
                    listener.onSeatRemoteControlCommandSendError(error);
                }
            }
        });
    }
}
// CHECKSTYLE:ON
