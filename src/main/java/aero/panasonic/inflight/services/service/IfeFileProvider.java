package aero.panasonic.inflight.services.service;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Hands a response of IfeDataService to its client: the text itself, or, when the service left it
 * in a file and passed its content:// URI, the text read through the client's content resolver.
 */
public final class IfeFileProvider {

    private IfeFileProvider() {
    }

    /**
     * @return the response text, or null when a content URI cannot be read
     */
    public static String getResponseString(ContentResolver resolver, String response) {
        if (response == null || !response.startsWith(ContentResolver.SCHEME_CONTENT + "://")) {
            return response;
        }
        try (InputStream in = resolver.openInputStream(Uri.parse(response))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
