/*
 * Checks and performs DRM device provisioning through Android's MediaDrm. A lazily made single
 * instance opens one MediaDrm into a static field, which stays null when the scheme is
 * unsupported. Both isProvisioned and provision check that field first. provision starts an
 * AsyncTask that builds the provisioning URL, POSTs to it, reads the reply text and hands it back
 * to MediaDrm, then reports through the callback.
 */
package aero.panasonic.companion.util;

import android.media.DeniedByServerException;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.os.AsyncTask;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.UUID;

public class WidevineProvisionUtil {

    /**
     * Exactly one of these methods runs per started provision, called from onPostExecute on the UI
     * thread.
     */
    public interface ProvisionCallback {

        void onProvisionComplete();

        void onProvisionError(Error e);
    }

    private static WidevineProvisionUtil INSTANCE;
    /**
     * Shared by all calls; null means no MediaDrm could be made for the scheme, and then
     * isProvisioned and provision both return false.
     */
    private static MediaDrm mediaDrm;
    private static final String TAG = "WidevineProvisionUtil";

    private WidevineProvisionUtil() {
        initializeMediaDrm();
    }

    public static WidevineProvisionUtil getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new WidevineProvisionUtil();
        }
        return INSTANCE;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void initializeMediaDrm() {
        UUID widevineUUID = getWidevineUUID();

        try {
            mediaDrm = new MediaDrm(widevineUUID);
        } catch (UnsupportedSchemeException e) {
            // An unsupported scheme leaves mediaDrm null instead of making getInstance fail.
            mediaDrm = null;
            e.printStackTrace();
        }
    }

    private UUID getWidevineUUID() {
        // Scheme UUID handed to the MediaDrm constructor.
        return new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
    }

    public boolean isProvisioned() {
        if(mediaDrm == null) {
            return false;
        }

        try {
            // opening a session fails if the device is not provisioned
            byte[] sessionId = mediaDrm.openSession();
            // The session only serves as a probe, so it is closed straight away.
            mediaDrm.closeSession(sessionId);
            return true;
        } catch (Exception e) {
            // Any exception, not only a provisioning one, counts as not provisioned.
            return false;
        }
    }

    /**
     * Returns false without invoking the callback when no MediaDrm exists; otherwise it returns
     * true at once and reports the outcome later through the callback.
     */
    public boolean provision(ProvisionCallback callback) {
        if (mediaDrm == null) {
            return false;
        }

        WidevineProvisionAsyncTask task = new WidevineProvisionAsyncTask(callback);
        task.execute(mediaDrm);
        return true;
    }

    /**
     * Create a formatted provisioning server url given a Widevine MediaDrm
     * object.
     */
    @NonNull
    private static String getProvisionUrl(@NonNull MediaDrm mediaDrm) {
        MediaDrm.ProvisionRequest pReq = mediaDrm.getProvisionRequest();
        // Appends the request bytes, decoded as UTF-8, unencoded to the default URL as the
        // signedRequest parameter.
        return pReq.getDefaultUrl() + "&signedRequest=" + new String(pReq.getData(), Charset.forName("UTF-8"));
    }

    private static void submitProvisioningResponse(@NonNull MediaDrm mediaDrm, @NonNull String response) throws DeniedByServerException {
        // String.getBytes uses the platform default charset to turn the reply back into bytes.
        mediaDrm.provideProvisionResponse(response.getBytes());
    }

    /**
     * The result is null on success or an Error describing the failure, and onPostExecute turns it
     * into one callback.
     */
    private static class WidevineProvisionAsyncTask extends AsyncTask<MediaDrm, Object, Error> {

        @NonNull
        private ProvisionCallback provisionCallback;

        WidevineProvisionAsyncTask(@NonNull ProvisionCallback provisionCallback) {
            this.provisionCallback = provisionCallback;
        }

        @Override
        protected Error doInBackground(MediaDrm... mediaDrms) {
            //validate argument
            if (mediaDrms.length == 0) {
                return new Error("No MediaDrm objects passed.");
            }

            MediaDrm mediaDrm = mediaDrms[0];

            String url;
            try {
                // The URL is built before any network call, so a failing provisioning request ends
                // the task without opening a connection.
                url = getProvisionUrl(mediaDrm);
            } catch (Exception ex) {
                return new Error(ex.getMessage());
            }

            HttpURLConnection urlConnection = null;
            try {
                urlConnection = createPostUrlConnection(url);

                int status = urlConnection.getResponseCode();

                // Any status other than 200, including other 2xx codes, ends with an Error, and
                // the reply body is not read.
                if (status != 200) {

                    return new Error("Provisioning server returned non 200 status code");
                } else {

                    String response = readProvisioningResponse(urlConnection);
                    submitProvisioningResponse(mediaDrm, response);
                }

            } catch (Exception e) {

                // Exceptions from connecting, reading or submitting, such as
                // DeniedByServerException, all become an Error carrying the exception's message.
                System.out.println(e.getMessage());

                return new Error(e.getMessage());
            } finally {
                // Runs on every path, including the early non-200 return, so the connection is
                // always released.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Error error) {
            super.onPostExecute(error);
            if(error == null) {
                provisionCallback.onProvisionComplete();
            } else {
                provisionCallback.onProvisionError(error);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        private HttpURLConnection createPostUrlConnection(String url) throws IOException {
            URL mURL = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) mURL.openConnection();

            // Only the method is set and no body is written; getResponseCode later opens the
            // connection.
            urlConnection.setRequestMethod("POST");

            return urlConnection;
        }

        private String readProvisioningResponse(HttpURLConnection urlConnection) throws IOException {
            StringBuilder stb = new StringBuilder();

            BufferedInputStream in = new BufferedInputStream(urlConnection.getInputStream());

            BufferedReader streamReader = new BufferedReader(new InputStreamReader(in));

            String inputStr;
            try {
                // readLine strips line terminators, so a multi-line reply is joined without
                // separators.
                while ((inputStr = streamReader.readLine()) != null) {
                    stb.append(inputStr);
                }
            } finally {
                // Closing the reader also closes the wrapped connection stream.
                streamReader.close();
            }
            return stb.toString();
        }
    }
}
