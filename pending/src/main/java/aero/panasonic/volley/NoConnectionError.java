package aero.panasonic.volley;

/**
 * Error indicating that no connection could be established when performing a Volley request.
 */
public class NoConnectionError extends NetworkError {
    /**
     * A NetworkError, so NetworkError handlers also receive this.
     */
    public NoConnectionError() {
        super();
    }

    public NoConnectionError(Throwable reason) {
        super(reason);
    }
}
