/*
 * Carries out HTTP requests for Volley on top of HttpURLConnection and returns Volley's
 * HttpResponse. executeRequest merges headers, lets an optional rewriter swap or block the URL
 * and, for URLs that HttpAuthConnection.checkUrl accepts while an HttpAuthConnection instance
 * exists, adds a DID header, a user agent and the current auth token, both as an AT query
 * parameter (except for image requests) and as an AT header. It then opens the connection, sets
 * timeouts, method and body, reads the status code and hands back the response stream together
 * with the headers. The user agent is the only field that can change after construction, through
 * setUserAgent, and each later call reads it.
 */
package aero.panasonic.inflight.services.service;

import aero.panasonic.inflight.services.appauth.HttpAuthConnection;
import aero.panasonic.inflight.services.globalcart.request.Constants;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.Utils;
import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.ImageRequest;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class HttpConnection extends BaseHttpStack {
    private static final String TAG = HttpConnection.class.getSimpleName();
    /**
     * An interface for transforming URLs before use.
     */
    public interface UrlRewriter {
        /**
         * Returns a URL to use instead of the provided one, or null to indicate
         * this URL should not be used at all.
         */
        String rewriteUrl(String originalUrl);
    }

    public static final String HEADER_CONTENT_TYPE = "Content-Type";

    /**
     * When null, every URL is used exactly as the request gives it.
     */
    private final HttpConnection.UrlRewriter urlRewriter;
    /**
     * When null, HTTPS connections keep their default socket factory.
     */
    private final SSLSocketFactory sslSocketFactory;
    /**
     * When null or empty, no DID header is sent.
     */
    private final String didSeed;
    private String userAgent;

    /**
     * With no seed, rewriter or socket factory, requests only gain the auth token handling.
     */
    public HttpConnection() {
        this((HttpConnection.UrlRewriter) null, (String)null);
    }

    public HttpConnection(HttpConnection.UrlRewriter urlRewriter,String didSeed) {
        this(urlRewriter, (SSLSocketFactory)null,didSeed);
    }

    public HttpConnection(HttpConnection.UrlRewriter urlRewriter, SSLSocketFactory sslSocketFactory, String didSeed) {
        this.urlRewriter = urlRewriter;
        this.sslSocketFactory = sslSocketFactory;
        this.didSeed = didSeed;
    }

    /**
     * Does nothing when getBody() is null, so the request goes without a body; setDoOutput must
     * come before getOutputStream.
     */
    private static void writeBody(HttpURLConnection connection, Request<?> request) throws IOException,
            AuthFailureError {
        byte[] body = request.getBody();
        if (body != null) {
            connection.setDoOutput(true);
            connection.addRequestProperty("Content-Type", request.getBodyContentType());
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            out.write(body);
            out.close();
        }
    }

    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        String url = request.getUrl();
        HashMap<String, String> map = new HashMap<>();
        // Additional headers are put second, so on a duplicate name their value replaces the
        // request's own.
        map.putAll(request.getHeaders());
        map.putAll(additionalHeaders);
        if (urlRewriter != null) {
            String rewritten = urlRewriter.rewriteUrl(url);
            if (rewritten == null) {
                // A null rewrite stops the request before any connection is opened.
                throw new IOException("URL blocked by rewriter: " + url);
            }
            url = rewritten;
        }
        URL parsedUrl = new URL(url);
        if(HttpAuthConnection.checkUrl(url) && HttpAuthConnection.getInstance() != null) {
            try {
                if(didSeed != null && !didSeed.isEmpty()) {
                    // DID is the MD5 of the Android id joined with the seed; if MD5 is not
                    // available the stack trace is printed and the request continues without DID.
                    String DID = Utils.computeMD5(Constants.getAndroidId() + didSeed);
                    map.put("DID", DID);
                    Log.d(TAG, "DID ="+DID);
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

            if(this.userAgent !=null && !this.userAgent.isEmpty()) {
                // The user agent is only sent on URLs that take the auth branch.
                map.put("User-agent", this.userAgent);
            }

            HttpAuthConnection.AuthToken authToken = HttpAuthConnection.getInstance().getAuthToken();
            Log.v(TAG, "Auth token: "+authToken+", is image request? "+(request instanceof ImageRequest));
            // An empty token string counts the same as no token.
            if(authToken != null && !"".equals(authToken.getToken())){
            	if(request instanceof ImageRequest) {
                    // do not append/replace AT
                    
                }else {
	                // Starts from the existing query so the token is appended: "a=1" becomes
	                // "a=1&AT=tok", while no query becomes "?AT=tok".
	                StringBuilder query = new StringBuilder(parsedUrl.getQuery()!=null ? parsedUrl.getQuery() : "");
	                Log.v(TAG, "Query param: "+query.toString());
	                if(query.length() >0){
	                    query.append("&AT=");
	                    query.append(authToken.getToken());
	                }else {
	                    query.append("?AT=");
	                    query.append(authToken.getToken());
	                }
	                try {
	                	Log.v(TAG, "Old Query param: "+parsedUrl.getQuery());
	                	   String urlstring = url;
	                    if(parsedUrl.getQuery() != null && parsedUrl.getQuery().length()> 0){
	                    	
	                    	// Only the query text right after the first '?' is swapped.
	                    	int queryStart = urlstring.indexOf('?') + 1;
	                    	urlstring = urlstring.substring(0, queryStart) + query.toString()
	                    			+ urlstring.substring(queryStart + parsedUrl.getQuery().length());

	                    }else {
						urlstring = urlstring.concat(query.toString());
	                    }
	                    parsedUrl = new URL(urlstring);
	                    Log.v(TAG, "new Url after AT: "+url);
	                
	                } catch (Exception e) {
	                	Log.exception(e);
	                    // If building the new URL fails, the request falls back to the URL without
	                    // the token.
	                    parsedUrl = new URL(url);
	                }
                }
            }
        }

        // Goes through createConnection so a subclass can supply its own connection.
        HttpURLConnection connection = createConnection(parsedUrl);
        // The same request timeout bounds both connecting and reading.
        int timeoutMs = request.getTimeoutMs();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        // use caller-provided custom SslSocketFactory, if any, for HTTPS
        if ("https".equals(parsedUrl.getProtocol()) && sslSocketFactory != null) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
        }
        // The token also goes as an AT header, and unlike the query parameter this includes image
        // requests.
        if(HttpAuthConnection.checkUrl(url) && HttpAuthConnection.getInstance() != null){
        	HttpAuthConnection.AuthToken authToken = HttpAuthConnection.getInstance().getAuthToken();
        	if(authToken != null && !"".equals(authToken.getToken())){
        		 connection.addRequestProperty("AT", authToken.getToken());
        	}
        }
        // headerList starts with the sent headers; response headers are appended later, so the
        // returned list holds both.
        List<Header>headerList = new ArrayList<Header>();
        for (String headerName : map.keySet()) {
            connection.addRequestProperty(headerName, map.get(headerName));
            headerList.add(new Header(headerName, map.get(headerName)));
        }
        // Only becomes true once a usable status code is read; any exception before that
        // disconnects the connection in the finally block.
        boolean keepConnectionOpen = false;
        int responseCode;
        try {
        switch (request.getMethod()) {
            // Switches to POST only when a post body exists; otherwise HttpURLConnection keeps its
            // default GET.
            case Request.Method.DEPRECATED_GET_OR_POST:
                byte[] postBody = request.getPostBody();
                if (postBody != null) {
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.addRequestProperty(HEADER_CONTENT_TYPE,request.getPostBodyContentType());
                    DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                    out.write(postBody);
                    out.close();
                }
                break;
            case Request.Method.GET:
                connection.setRequestMethod("GET");
                break;
            case Request.Method.DELETE:
                connection.setRequestMethod("DELETE");
                break;
            case Request.Method.POST:
                connection.setRequestMethod("POST");
                writeBody(connection, request);
                break;
            case Request.Method.PUT:
                connection.setRequestMethod("PUT");
                writeBody(connection, request);
                break;
            case Request.Method.HEAD:
                connection.setRequestMethod("HEAD");
                break;
            case Request.Method.OPTIONS:
                connection.setRequestMethod("OPTIONS");
                break;
            case Request.Method.TRACE:
                connection.setRequestMethod("TRACE");
                break;
            case Request.Method.PATCH:
                connection.setRequestMethod("PATCH");
                writeBody(connection, request);
                break;
            default:
                // An unknown method throws here, and the finally block still disconnects.
                throw new IllegalStateException("Unknown method type.");
        }
        // Reading the status code sends the request and waits for the response headers.
        responseCode = connection.getResponseCode();
        if (responseCode == -1) {
            // -1 is returned by getResponseCode() if the response code could not be retrieved.
            // Signal to the caller that something was wrong with the connection.
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
        }
        keepConnectionOpen = true;
        } finally {
            if (!keepConnectionOpen) {
                connection.disconnect();
            }
        }
        InputStream responseStream;
        try {
            // getInputStream throws for error statuses, so the error stream is used instead and
            // the error body still reaches Volley; that stream may be null.
            responseStream = connection.getInputStream();
        }catch (IOException ex){
            responseStream = connection.getErrorStream();
        }


        // The entry with a null key is the status line and is skipped; for repeated headers only
        // the first value is kept.
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            if (entry.getKey() != null)
                headerList.add(new Header(entry.getKey(), entry.getValue().get(0)));
        }
        // getContentLength gives -1 when the server sends no length.
        return new HttpResponse(responseCode, headerList,
                connection.getContentLength(), responseStream);
    }

    /**
     * Create an {@link HttpURLConnection} for the specified {@code url}.
     */
    protected HttpURLConnection createConnection(URL url) throws IOException {
        // Protected so tests or subclasses can return a different connection for the URL.
        return (HttpURLConnection) url.openConnection();
    }

    /**
     * Takes effect on the next executeRequest call, and only for URLs that take the auth branch.
     */
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
