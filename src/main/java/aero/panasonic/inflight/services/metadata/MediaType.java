package aero.panasonic.inflight.services.metadata;

/**
 * The kinds of media a metadata search can be limited to.
 */
public enum MediaType {
    MOVIE,
    TV_EPISODE,
    ALBUM
}
