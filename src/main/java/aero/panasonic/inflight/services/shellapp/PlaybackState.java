/*
 * Holds one player's playback settings: its player id, item list, positions, media URL, live flag,
 * title, audio language, category, subtitle, tags, viewport code and a bookmark parsed from JSON
 * at construction. Positions, audio language, viewport code and the enabled flag can be changed
 * after construction. The other values are fixed once built.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1;
import aero.panasonic.inflight.services.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class PlaybackState {
	private String playerId;
	private List<String> items;
	private int[] positions;
	private String mediaUrl;
	private boolean live;
	private String title;
	private String audioLanguage;
	private String category;
	private MediaPlayerV1.Bookmark bookmark;
	private String subtitle;
	/**
	 * Not set by the constructor, so it starts false until setEnabled is called.
	 */
	private boolean enabled;
	private List<String> tags;
	private String viewportCode;

	public PlaybackState(String playerId, List<String> items, int[] positions, String mediaUrl, boolean live, String title,
	                     String audioLanguage, String category, String subtitle, String bookmarkJson,
	                     List<String> tags, String viewportCode) {
		this.playerId = playerId;
		this.items = items;
		this.positions = positions;
		this.mediaUrl = mediaUrl;
		this.live = live;
		this.title = title;
		this.audioLanguage = audioLanguage;
		this.category = category;
		this.subtitle = subtitle;
		this.tags = tags;
		this.viewportCode = viewportCode;
		// A null or empty bookmark string leaves the bookmark null. Malformed JSON is logged
		// rather than thrown, so the object is still built, with the bookmark left at its default
		// null.
		try {
			if(bookmarkJson != null && !bookmarkJson.isEmpty()) {
				this.bookmark = new MediaPlayerV1.Bookmark(new JSONObject(bookmarkJson));
			}
			else {
				this.bookmark = null;
			}
		} catch (JSONException e) {
			Log.exception(e);
		}
	}

	protected final String getPlayerId() {
		return playerId;
	}

	protected final ArrayList<String> getItems() {
		// Returns the list passed to the constructor rather than a copy, and throws
		// ClassCastException if that list is not an ArrayList.
		return (ArrayList<String>) items;
	}

	protected final int[] getPositions() {
		return positions;
	}

	protected final void setPositions(int[] positions) {
		this.positions = positions;
	}

	protected final String getMediaUrl() {
		return mediaUrl;
	}

	protected final boolean isLive() {
		return live;
	}

	protected final String getTitle() {
		return title;
	}

	protected final String getAudioLanguage() {
		return audioLanguage;
	}

	protected final void setAudioLanguage(String audioLanguage) {
		this.audioLanguage = audioLanguage;
	}

	protected final String getCategory() {
		return category;
	}

	protected final String getSubtitle() {
		return subtitle;
	}

	protected final MediaPlayerV1.Bookmark getBookmark() {
		return bookmark;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final List<String> getTags() {
		return tags;
	}
	
	/**
	 * The viewport is not stored; it is looked up from the current viewport code on every call, so
	 * setViewportCode changes what later calls return.
	 */
	public final Avod.ViewportPosition getViewport(){
		return Avod.ViewportPosition.getViewportPosition(this.viewportCode);
	}
	
	public final void setViewportCode(String viewportPosition){
		this.viewportCode = viewportPosition;
	}

}
