package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.appauth.HttpAuthConnection;
import aero.panasonic.inflight.services.security.CertificateKeyManager;
import aero.panasonic.inflight.services.utils.Constants;
import aero.panasonic.inflight.services.utils.ServerAddress;
import aero.panasonic.inflight.services.utils.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

class MediaRequestSender {

    /**
     * Set once by initXorKey from the static initializer; decryptString mixes it into every
     * unscrambled char.
     */
    private static long xorKey;
    private static int opCounter = 1;
    private static final String TAG = MediaRequestSender.class.getSimpleName();
    private static int opState;

    /*
     * Sends the request to the Media Manager, over HTTPS on the device or
     * plain HTTP on the emulator, and returns the response body, or null if
     * it fails. A failed attempt is retried, up to 3 attempts in total.
     */

    static String sendRequest(final String reqUrl, final String msg) {
        /*
         * start and lookup requests are sent as a POST when the server
         * allows it, all others go through doRequest
         */
        opCounter = (opState + 115) % 128;
        // Routing happens before any network work, so a URL that matches neither function never
        // triggers the OPTIONS probe.
        if (isSpecialFunction(reqUrl)) {
            opState = (opCounter + 101) % 128;
            // Each start or lookup call makes a fresh OPTIONS round trip, because the probe result
            // is not stored between calls.
            if (!canUsePost()) {
                return doRequest(reqUrl, msg);
            }

            String index;

            // The POST body is taken from the URL's own query string, so msg is not sent on this
            // path.
            index = sendPostRequest(reqUrl);
            opCounter = (opState + 31) % 128;
            return index;
        }
        return doRequest(reqUrl, msg);
    }

    /**
     * Plain substring tests anywhere in the URL: "...?fn=lookup&id=3" gives true, and so would
     * "fn=startup", since it contains "fn=start".
     */
    private static boolean isSpecialFunction(final String requestURL) {
        opCounter = (opState + 71) % 128;
        if (requestURL.contains("fn=start")) {
            return true;
        }
        opState = (opCounter + 103) % 128;
        if (!requestURL.contains("fn=lookup")) {
            opState = (opCounter + 117) % 128;
            return false;
        }
        return true;
    }

    /**
     * Reports true only when an HTTPS OPTIONS request to the base URL plus
     * "/inflight/services/mm/v3/" answers 200 and its Access-Control-Allow-Methods header contains
     * "POST". Every other outcome, including timeouts and I/O errors, gives false, which sends the
     * caller back to doRequest.
     */
    private static boolean canUsePost() {

        try {
            URL url = new URL(ServerAddress.getBaseUrl() + "/inflight/services/mm/v3/");
            // The OPTIONS probe is made over HTTPS only; plain HTTP requests go as GET.
            if (!"https".equals(url.getProtocol())) {
                return false;
            }

            SSLContext sslcontext = null;
            // The trust managers come from CertificateKeyManager, so the probe trusts the same
            // certificates as the pinned request paths.
            TrustManagerFactory tmf = CertificateKeyManager.getTrustManagerFactory();
            try {
                // The protocol name is produced at run time by decryptString. If getInstance
                // fails, sslcontext stays null and the null check below returns false.
                sslcontext = SSLContext.getInstance(decryptString("").intern());
                sslcontext.init(null, tmf.getTrustManagers(), null);
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                GeneralSecurityException ex = e;
            }
            if (sslcontext == null) {
                return false;
            }

            opState = (opCounter + 105) % 128;
            HttpsURLConnection connection = null;
            try {
                connection = (HttpsURLConnection) url.openConnection();
                connection.setSSLSocketFactory(sslcontext.getSocketFactory());
                // Half-second limits keep the probe short, since a slow or missing server only
                // costs a fallback to doRequest.
                connection.setConnectTimeout(500);
                connection.setReadTimeout(500);

                connection.setRequestMethod("OPTIONS");
                connection.connect();

                final int statusCode = connection.getResponseCode();
                Log.v(TAG, "statusCode = " + statusCode);
                if (statusCode == 200) {

                    Map<String, List<String>> headers = connection.getHeaderFields();
                    Log.v(TAG, "headers = " + headers);
                    // A 200 reply without the header falls through to the final false, just like a
                    // reply with any status other than 200.
                    if (headers.containsKey("Access-Control-Allow-Methods")) {

                        String method = connection.getHeaderField("Access-Control-Allow-Methods").trim();
                        Log.v(TAG, "method type = " + method);

                        // A substring test, so a header value of "GET, POST, OPTIONS" gives true.
                        return (method.contains("POST"));
                    }
                }
            } catch (MalformedURLException ex) {
                Log.exception(ex);
                return false;
            } catch (IOException ex) {
                Log.exception(ex);
                return false;
            } finally {
                if (connection != null) {
                    opState = (opCounter + 113) % 128;
                    connection.disconnect();
                }
                opState = (opCounter + 103) % 128;
            }
            opState = (opCounter + 95) % 128;
            return false;
        } catch (MalformedURLException ex) {
            Log.exception(ex);
            return false;
        }
    }

    private static String doRequest(final String reqUrl, final String msg) {
        HttpURLConnection conn;
        int statusCode;
        String content = null;

        BufferedReader rd;
        String contentValue = null;

        URL url;

        // Try to get 3 times
        RetryCounter retry = new RetryCounter();

        // After the last failed attempt, setUsage throws instead of sleeping. That exception is
        // logged, the counter reaches zero, and the loop exits to return contentValue, which is
        // still null.
        while (retry.hasRemainingAttempts()) {
            if (!reqUrl.startsWith("http://")) {
                Log.d(TAG, "Non-Emulator Version");

                url = null;
                try {
                    url = new URL(reqUrl);
                } catch (final MalformedURLException ex) {
                    Log.exception(ex);
                    return null;
                }

                opCounter = (opState + 35) % 128;
                Log.v(TAG, "sendMediaManagerRequest");

                SSLContext sslcontext = null;
                // When pinning is off, or the context cannot be built, the connection keeps the
                // default socket factory.
                if (Constants.USE_CERTIFICATE_PINNING) {
                    opCounter = (opState + 93) % 128;
                    TrustManagerFactory tmf =
                            CertificateKeyManager.getTrustManagerFactory();
                    try {
                        sslcontext = SSLContext.getInstance(decryptString("").intern());
                        sslcontext.init(null, tmf.getTrustManagers(), null);
                    } catch (final NoSuchAlgorithmException ex) {
                        Log.exception(ex);
                    } catch (KeyManagementException ex) {
                        Log.exception(ex);
                    }
                }

                conn = null;

                try {
                    // On this branch the connect timeout is 5 s and the read timeout is 30 s. The
                    // emulator branch sets only the read timeout.
                    conn = (HttpsURLConnection) url.openConnection();
                    if (conn == null) {
                        return null;
                    }
                    conn.setRequestProperty("User-Agent", InFlight.getUserAgentString());
                    conn.setReadTimeout(30000);
                    conn.setUseCaches(false);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

                    if (Constants.USE_CERTIFICATE_PINNING && sslcontext != null) {
                        ((HttpsURLConnection) conn).setSSLSocketFactory(sslcontext.getSocketFactory());
                    }

                    conn.setConnectTimeout(5000);

                    // The token is attached only when HttpAuthConnection accepts the URL and
                    // returns a non-empty token.
                    if (HttpAuthConnection.checkUrl(conn.getURL())) {
                        HttpAuthConnection httpAuthConn = HttpAuthConnection.getInstance();
                        if (httpAuthConn != null) {
                            HttpAuthConnection.AuthToken authToken = httpAuthConn.getAuthToken();
                            if (authToken != null) {
                                if (!"".equals(authToken.getToken())) {
                                    addTokenHeader(conn, "", authToken.getToken());
                                }
                            }
                        }
                    }

                    // With an empty msg no body is written and the request stays a GET. A
                    // non-empty msg sets doOutput, which makes HttpURLConnection send a POST.
                    if (!msg.contentEquals("")) {
                        Log.v(TAG, "msg = " + msg);
                        conn.setDoOutput(true);
                        // The fixed length must be the UTF-8 byte count, not the char count: "a=é"
                        // has 3 chars but 4 bytes, and declaring 3 would break the write.
                        conn.setFixedLengthStreamingMode(msg.getBytes("UTF-8").length);
                        OutputStreamWriter os = null;
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        os = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
                        os.write(msg);
                        os.flush();
                        os.close();
                    }

                    Log.d(TAG, "Request URL ... " + reqUrl + msg);
                    conn.connect();
                    statusCode = conn.getResponseCode();
                    // Any status other than 200, including other 2xx codes, returns null without a
                    // retry.
                    if (statusCode != 200) {
                        Log.v(TAG, "ResponseCode " + statusCode);
                        if (conn != null) {
                            conn.disconnect();
                        }
                        return null;
                    }

                    Log.d(TAG, "Response Code ... " + statusCode);
                    rd = new BufferedReader(
                            new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    final StringBuffer buff = new StringBuffer();

                    String line;
                    // readLine strips line terminators, so a multi-line body comes back joined
                    // with no newlines.
                    while ((line = rd.readLine()) != null) {
                        Log.d(TAG, "Read line... " + line);
                        buff.append(line);
                    }
                    rd.close();

                    if (conn != null) {
                        opCounter = (opState + 101) % 128;
                        conn.disconnect();
                    }

                    Log.d(TAG, "URL Content... " + buff.toString());
                    content = buff.toString();
                    contentValue = content;
                    return content;
                } catch (final Exception ex) {
                    Log.exception(ex);
                    if (conn != null) {
                        conn.disconnect();
                    }
                    try {
                        Log.v(TAG, "Retrying ");
                        // Sleeps 2 s before the next attempt, or throws on the last one, which
                        // ends the loop.
                        retry.setUsage();
                    } catch (final Exception exp) {
                        Log.exception(exp);
                    }
                }
            } else {
                Log.v(TAG, "Emulator Version");
                url = null;
                try {
                    url = new URL(reqUrl);
                } catch (final MalformedURLException ex) {
                    Log.exception(ex);
                    // contentValue is still null here, so a malformed URL returns null.
                    return contentValue;
                }

                opCounter = (opState + 21) % 128;
                Log.v(TAG, "sendMediaManagerRequest");
                conn = null;

                try {
                    // No connect timeout is set on this branch, and connect() is not called;
                    // getResponseCode below opens the connection implicitly.
                    conn = (HttpURLConnection) url.openConnection();
                    if (conn == null) {
                        return null;
                    }
                    conn.setRequestProperty("User-Agent", InFlight.getUserAgentString());
                    conn.setReadTimeout(30000);
                    conn.setUseCaches(false);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

                    if (HttpAuthConnection.checkUrl(conn.getURL())) {
                        HttpAuthConnection httpAuthConn = HttpAuthConnection.getInstance();
                        if (httpAuthConn != null) {
                            HttpAuthConnection.AuthToken authToken = httpAuthConn.getAuthToken();
                            if (authToken != null) {
                                if (!"".equals(authToken.getToken())) {
                                    opCounter = (opState + 19) % 128;
                                    addTokenHeader(conn, "", authToken.getToken());
                                }
                            }
                        }
                    }

                    if (!msg.contentEquals("")) {
                        conn.setDoOutput(true);
                        conn.setFixedLengthStreamingMode(msg.getBytes("UTF-8").length);
                        OutputStreamWriter os = null;
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        os = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
                        os.write(msg);
                        os.flush();
                        os.close();
                    }

                    Log.d(TAG, "Request URL ... " + reqUrl + msg);
                    // Reading the status sends the request after the body has been written above.
                    statusCode = conn.getResponseCode();
                    if (statusCode != 200) {
                        Log.d(TAG, "ResponseCode " + statusCode);
                        if (conn != null) {
                            conn.disconnect();
                        }
                        return null;
                    }

                    Log.d(TAG, "Response Code ... " + statusCode);
                    rd = new BufferedReader(
                            new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    final StringBuffer buff = new StringBuffer();

                    String line;
                    while ((line = rd.readLine()) != null) {
                        buff.append(line);
                    }
                    rd.close();

                    opState = (opCounter + 67) % 128;
                    conn.disconnect();
                    conn = null;

                    Log.d(TAG, "URL Content... " + buff.toString());
                    content = buff.toString();
                    contentValue = content;
                    opState = (opCounter + 59) % 128;
                    return content;
                } catch (final Exception ex) {
                    Log.exception(ex);
                    if (conn != null) {
                        conn.disconnect();
                    }
                    try {
                        Log.v(TAG, "Retrying ");
                        retry.setUsage();
                    } catch (final Exception exp) {
                        Log.exception(exp);
                    }
                }
            }
        }
        return contentValue;
    }

    private static String sendPostRequest(final String requestURL) {

        String reqUrl = requestURL.substring(0, requestURL.indexOf("?")).concat("/");
        String msg = requestURL.substring(requestURL.indexOf("?") + 1);

        Log.v(TAG, "ReqUrl: " + reqUrl + ", post data: " + msg);

        // Try to get 3 times
        RetryCounter retry = new RetryCounter();

        while (retry.hasRemainingAttempts()) {

            String contentValue = null;
            String content = null;
            HttpURLConnection conn;
            URL url;
            int statusCode;
            boolean isEmulator = false;

            // The split URL does not change between attempts, so isEmulator gets the same value on
            // every pass.
            if (!reqUrl.startsWith("http://")) {
                Log.d(TAG, "Non-Emulator Version");
            } else {
                isEmulator = true;
                Log.v(TAG, "Emulator Version");
            }

            url = null;
            try {
                url = new URL(reqUrl);
            } catch (final MalformedURLException ex) {
                Log.exception(ex);
                // contentValue is still null here, so both branches return null, and a malformed
                // URL is not retried.
                return (isEmulator) ? contentValue : null;
            }

            Log.v(TAG, "sendMediaManagerRequest");
            conn = null;
            SSLContext sslcontext = null;

            // Pinning applies only on the HTTPS path; the emulator connection never gets an
            // SSLContext.
            if (!isEmulator) {
                if (Constants.USE_CERTIFICATE_PINNING) {
                    TrustManagerFactory tmf =
                            CertificateKeyManager.getTrustManagerFactory();
                    try {
                        sslcontext = SSLContext.getInstance(decryptString("").intern());
                        sslcontext.init(null, tmf.getTrustManagers(), null);
                    } catch (final NoSuchAlgorithmException ex) {
                        Log.exception(ex);
                    } catch (KeyManagementException ex) {
                        Log.exception(ex);
                    }
                }
            }

            try {
                if (!isEmulator) {
                    conn = (HttpsURLConnection) url.openConnection();
                } else {
                    conn = (HttpURLConnection) url.openConnection();
                }
                if (conn == null) {
                    return null;
                }

                conn.setRequestProperty("User-Agent", InFlight.getUserAgentString());
                // POST is set explicitly here, so even an empty query string is sent as a POST
                // with no body.
                conn.setRequestMethod("POST");
                conn.setReadTimeout(30000);
                conn.setUseCaches(false);

                if (!isEmulator) {
                    if (Constants.USE_CERTIFICATE_PINNING && sslcontext != null) {
                        opState = (opCounter + 55) % 128;
                        ((HttpsURLConnection) conn).setSSLSocketFactory(sslcontext.getSocketFactory());
                    }

                    conn.setConnectTimeout(5000);
                }

                if (HttpAuthConnection.checkUrl(conn.getURL())) {
                    opState = (opCounter + 85) % 128;
                    HttpAuthConnection httpAuthConn = HttpAuthConnection.getInstance();
                    if (httpAuthConn != null) {
                        HttpAuthConnection.AuthToken authToken = httpAuthConn.getAuthToken();
                        if (authToken != null) {
                            if (!"".equals(authToken.getToken())) {
                                opState = (opCounter + 65) % 128;
                                addTokenHeader(conn, "", authToken.getToken());
                                opState = (opCounter + 41) % 128;
                            }
                        }
                    }
                }

                // The same UTF-8 byte-length rule as in doRequest applies to the fixed-length
                // body.
                if (!msg.isEmpty()) {
                    if (!isEmulator) {
                        Log.v(TAG, "msg = " + msg);
                    }
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setFixedLengthStreamingMode(msg.getBytes("UTF-8").length);
                    OutputStreamWriter os = null;
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

                    os = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
                    os.write(msg);
                    os.flush();
                    os.close();
                }

                // The HTTPS path connects explicitly, while the emulator path relies on
                // getResponseCode to connect.
                if (!isEmulator) {
                    conn.connect();
                    opCounter = (opState + 59) % 128;
                }

                statusCode = (conn.getResponseCode());
                if (statusCode != 200) {
                    if (isEmulator) {
                        Log.d(TAG, "ResponseCode " + statusCode);
                    } else {
                        Log.v(TAG, "ResponseCode " + statusCode);
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                    return null;
                }

                if (isEmulator) {
                    Log.d(TAG, "Response Code ... " + statusCode);
                } else {
                    Log.v(TAG, "Response Code ... " + statusCode);
                }
                BufferedReader rd =
                        new BufferedReader(new InputStreamReader((conn.getInputStream()), "UTF-8"));
                StringBuffer buff = new StringBuffer();
                String line;

                // Line terminators are dropped, as in doRequest, so the joined body contains no
                // newlines.
                while ((line = rd.readLine()) != null) {
                    if (!isEmulator) {
                        Log.d(TAG, "Read line... " + line);
                    }
                    buff.append(line);
                }
                rd.close();

                if (conn != null) {
                    conn.disconnect();
                }

                Log.d(TAG, "URL Content... " + buff.toString());
                content = buff.toString();
                contentValue = content;
                return contentValue;
            } catch (final Exception ex) {
                Log.exception(ex);
                if (conn != null) {
                    conn.disconnect();
                }
                try {
                    Log.v(TAG, "Retrying ");
                    // After three failed attempts the loop ends and the final return gives null.
                    retry.setUsage();
                } catch (final Exception exp) {
                    Log.exception(exp);
                }
            }
        }
        return null;
    }

    /*
     * Adds the airline token under the header the code names; the name is one of the
     * hidden strings, left empty here, and a header with no name is not sent.
     */
    private static void addTokenHeader(final HttpURLConnection conn, final String name, final String token) {
        // An empty header name means the token is not added.
        if (!name.isEmpty()) {
            conn.addRequestProperty(name, token);
        }
    }

    /**
     * Unscrambles a char array derived from str. Positions 0 to 3 of that array serve as key chars
     * and are dropped from the result. Each later position i is XORed with the char at i % 4 and
     * with (i - 4) * xorKey, truncated to 16 bits.
     */
    private static String decryptString(String str) {

        char[] chr = null;
        if (str != null) {
            chr = str.toCharArray();
        }

        // Everything after this call relies on the returned array having at least four chars; with
        // fewer, the String constructor below throws.
        char[] decrypttxt = com.a.c.getContentDuration.previous(xorKey, chr);

        // The ternary is true exactly while i < length. At i = 4, the multiplier term is 0, so
        // only char 0 is applied. At i = 5, char 1 and the low 16 bits of xorKey are applied.
        // Positions 0 to 3 are only read, never written, so the loop order does not affect the
        // result.
        for (int i = 4; (i < decrypttxt.length ? 81 : 77) != 77; i++) {
            //Unscrambling data
            decrypttxt[i] = (char) (decrypttxt[i] ^ decrypttxt[i % 4] ^ ((i - 4) * xorKey));
        }

        // The result skips the four key chars; a four-char array gives an empty string.
        String decryptedString = new String(decrypttxt, 4, decrypttxt.length - 4);
        opCounter = (opState + 89) % 128;

        return decryptedString;
    }

    static {
        // Runs once when the class loads, so xorKey is set before any decryptString call.
        initXorKey();
        opState = (opCounter + 81) % 128;
    }

    /**
     * Package-visible, so it can be called again, but it always assigns the same constant.
     */
    static void initXorKey() {
        xorKey = -2145940709549484015L;

    }

    /**
     * Allows three attempts, two seconds apart. maxAttempts appears only in the failure message.
     */
    static final class RetryCounter {
        private int maxAttempts;
        private int remainingAttempts;
        private long retryIntervalMs;

        public RetryCounter() {
            maxAttempts = 3;  // retry limit
            remainingAttempts = 3;
            retryIntervalMs = 2000L;  // 2sec
        }

        public final boolean hasRemainingAttempts() {
            return remainingAttempts > 0;
        }

        public final void setUsage()
                throws Exception {
            // Traced from a fresh counter: 3 goes to 2 and sleeps, 2 goes to 1 and sleeps, 1 goes
            // to 0 and throws. That gives three attempts with at most 4 s of waiting in total.
            remainingAttempts--;

            // Throwing here, instead of sleeping, avoids a useless wait after the final attempt.
            if (!hasRemainingAttempts()) {
                throw new Exception("Retry Failed: Total "
                        + maxAttempts
                        + " attempts made at interval "
                        + retryIntervalMs + "");
            }

            try {
                // An interrupt only cuts the wait short; the counter has already been decremented,
                // so the retry limit still holds.
                Thread.sleep(retryIntervalMs);
            } catch (final InterruptedException ex) {
            }
        }
    }
}
