/*
 * Holds two strings that only the constructor sets; toString prints each after a fixed label.
 */
package aero.panasonic.inflight.services.extv;

final class TrackInfo {
	
	private String callSign;
	private String description;
	
	TrackInfo(final String callSign, final String description) {
		this.callSign = callSign;
		this.description = description;
	}
	
	@Override
	public final String toString() {
		return new StringBuilder()
				.append("SoundtrackPid: ").append(callSign)
				.append("LanguageIso: ").append(description).toString();
	}
	
}
