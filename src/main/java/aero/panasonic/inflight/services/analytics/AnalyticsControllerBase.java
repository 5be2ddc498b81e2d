package aero.panasonic.inflight.services.analytics;

/**
 *  The class which will be implemented by AnalyticsController
 */
abstract class AnalyticsControllerBase {

    /**
     * Sets application name
     * @param name the name of the application that is being issued to Analytics filtering
     */
    public abstract void setAppName(String name);

    /**
     * Function declared to fulfill interface
     */
    public abstract void setAppVersion(String appVer);

    /**
     * Reports a change of the application state.
     *
     * @param appState
     */
    public abstract void applicationStateChange(AnalyticsV1.State appState);

    /**
     * This function will accept the previous and new language and will store it in the Analytics record
     * @param language1
     * @param language2
     */
    public abstract void languageChange(String language1, String language2);

    /**
     * This function will accept the previous and new screen and will store it in the Analytics record
     * @param screen1
     * @param screen2
     */
    public abstract void screenChange(String screen1, String screen2);

    /**
     * This function will accept the previous and new screen along with others parameter of screen transition
     * and will store it in the Analytics record
     * @param screen1
     * @param screen2
     * @param appState The state of the application that is being issued to Analytics filtering
     * @param optionalLocation1 The optional string context of the application that is being used in Analytics filtering.
     * @param optionalLocation2 The optional string context of the application that is being used in Analytics filtering.
     */
    public abstract void screenChange(String screen1, String screen2, String appState, String optionalLocation1, String optionalLocation2);


    /**
     * This function is used to implement the same intent as for the Android debugging log.
     * @param logText
     */
    public abstract void appLog(String logText);

    /**
     * This function will do the operations needed when the application is cleaned off
     */
    public abstract void cleanup();
}
