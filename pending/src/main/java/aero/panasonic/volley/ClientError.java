package aero.panasonic.volley;

/**
 * Indicates that there was an error with the request.
 */
public class ClientError extends ServerError {
    /**
     * Being a ServerError, this is also caught by ServerError handlers.
     */
    public ClientError(NetworkResponse networkResponse) { super(networkResponse); }
    public ClientError() { super(); }
}
