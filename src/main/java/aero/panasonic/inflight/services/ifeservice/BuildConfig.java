package aero.panasonic.inflight.services.ifeservice;

final class BuildConfig{

    private int errorMessage;
    private EventType eventType;

    public BuildConfig(int errorMessage, EventType eventType) {
        this.errorMessage = errorMessage;
        this.eventType = eventType;
    }
    
    public BuildConfig() {
	}

	public final int getErrorMessage() {
        return errorMessage;
    }

    public final EventType getEventType() {
        return eventType;
    }
}
