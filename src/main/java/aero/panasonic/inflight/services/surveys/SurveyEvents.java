package aero.panasonic.inflight.services.surveys;

/**
 * Survey events a client can subscribe to; the ordinal is the event id.
 */
public enum SurveyEvents {
    /**
     * The crew asks the passengers to answer a survey.
     */
    SHOW
}
