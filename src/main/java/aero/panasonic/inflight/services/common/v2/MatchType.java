package aero.panasonic.inflight.services.common.v2;

/**
 * How a metadata search matches its text; sent to the server as the ordinal.
 */
public enum MatchType {
    /** The field contains the text. */
    INCLUDE,
    /** The field does not contain the text. */
    EXCLUDE,
    /** The field is the text. */
    EXACT_MATCH
}
