package aero.panasonic.inflight.services.seatpairing;

import aero.panasonic.inflight.services.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The seat capabilities.
 */
class Capabilities
{

    private List<String> supportedTypes;

    private List<String> compressionTypes;

    /**
     * key to the supported types list
     */
    private static String SUPPORTED_TYPES_KEY = "supported_types";

    /**
     * key to the compression settings
     */
    private static String COMPRESSION = "compression";

    private static String TAG = "Capabilities";

    /**
     * key to the seat service version
     */
    private static String VERSION = "seat_service_version";

    /**
     * key to the data object
     */
    private static String DATA_KEY = "data";

    private boolean compressionPresent;

    /**
     * Constructor
     */
    Capabilities()
    {
        reset();
    }

    /**
     * Constructor
     *
     * @param data json
     */
    Capabilities(JSONObject data)
    {

        Log.v(TAG, "Capabilities: " + data);
        // These early returns happen before reset() is ever called, so both lists stay null and
        // compressionPresent stays false. clear() and reset() allow for the null lists.
        if (data == null)
        {
            return;
        }

        try
        {
            if (data.names() == null)
            {
                return;
            }
            if (!data.has(DATA_KEY))
            {
                return;
            }
            JSONObject json = data.getJSONObject(DATA_KEY);
            if (json == null)
            {
                return;
            }


            Log.v(TAG, "Capabilities: " + json);

            if (json.has(VERSION))
            {
                String segmentationVersion = json.getString(VERSION);
            }
            //check if has compression
            if (json.has(COMPRESSION))
            {
                // Set before the types are parsed, so a "compression" key counts as present even
                // when its type list is missing or empty.
                compressionPresent = true;
                JSONObject compression = json.getJSONObject(COMPRESSION);
                // Compression types come from "supported_types" inside the "compression" object,
                // not from the top level.
                compressionTypes = parseStringList(compression);
            }
        }
        catch (JSONException ex)
        {
            // Any JSON error, such as "compression" not being an object, puts everything back to
            // defaults: flag false and both lists empty.
            Log.exception(ex);
            reset();
        }
    }

    /**
     * Reset the values.
     */
    private void reset()
    {
        compressionPresent = false;
        // After reset() both lists exist and are empty; lists that already exist are cleared
        // rather than replaced.
        if (compressionTypes == null)
        {
            compressionTypes = new ArrayList<>();
        }
        compressionTypes.clear();

        if (supportedTypes == null)
        {
            supportedTypes = new ArrayList<>();
        }
        supportedTypes.clear();
    }

    /**
     * Parse a string list from a json object.
     *
     * @param data json
     * @return list of strings
     */
    private static List<String> parseStringList(JSONObject data)
    {
        // Never returns null. A missing key gives an empty list. A bad element stops the loop, and
        // the values read before it are kept.
        List<String> result = new ArrayList<>();
        if (data != null)
        {
            try
            {
                if (data.has(SUPPORTED_TYPES_KEY))
                {
                    JSONArray list = data.getJSONArray(SUPPORTED_TYPES_KEY);
                    for (int i = 0; i < list.length(); i++)
                    {
                        String value = list.getString(i);
                        result.add(value);
                    }
                }
            }
            catch (JSONException ex)
            {
                Log.exception(ex);
            }
        }

        return result;
    }


    /**
     * Check if the capabilities have the compression setting.
     *
     * @return true, if the compression is available.
     */
    public final boolean hasCompression()
    {
        return compressionPresent;
    }



    /**
     * Clear all the capabilities in the object.
     */
    public final void clear()
    {
        if (supportedTypes != null)
        {
            supportedTypes.clear();
        }

        if (compressionTypes != null)
        {
            compressionTypes.clear();
        }

        compressionPresent = false;

    }


}
