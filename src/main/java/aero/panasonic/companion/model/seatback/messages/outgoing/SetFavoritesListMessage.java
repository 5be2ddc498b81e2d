/*
 * Builds an outgoing broadcast that lists the user's favorite media in the JSON shape the seatback
 * expects. The constructor runs each media item through getTagForMedia, keeps only those that get
 * a tag, and stores them as LeanFavorite uri/tag pairs inside a Payload. Jackson serializes that
 * payload under seat_favorites_list, as a data array plus a count.
 */
package aero.panasonic.companion.model.seatback.messages.outgoing;

import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.Movie;
import aero.panasonic.companion.model.media.MusicAlbum;
import aero.panasonic.companion.model.media.MusicSong;
import aero.panasonic.companion.model.media.TVEpisode;
import aero.panasonic.companion.model.media.TVSeason;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class SetFavoritesListMessage implements Broadcastable {

	private final Payload payload;

	public SetFavoritesListMessage(List<Media> mediaList) {
		List<LeanFavorite> favs = new ArrayList<LeanFavorite>();
		// A null list throws NullPointerException here, because the for-each dereferences it.
		for (Media m : mediaList) {
			String tag = getTagForMedia(m);
			// Items with no tag are dropped silently, so the count can be lower than the input
			// size; for example, three items with one unmapped class give count 2.
			if (tag != null) {
				favs.add(new LeanFavorite(m.getMediaUri(), tag));
			}
		}
		payload = new Payload(favs.toArray(new LeanFavorite[favs.size()]));
	}

	private String getTagForMedia(Media media) {
		String tag = null;
		// The check compares exact classes rather than using instanceof, so a subclass of Movie,
		// TVSeason, TVEpisode, MusicSong or MusicAlbum gets a null tag and is skipped.
		if (media.getClass().equals(Movie.class) || media.getClass().equals(TVSeason.class) || media.getClass().equals(TVEpisode.class)) {
			tag = "video";
		} else if (media.getClass().equals(MusicSong.class)) {
			tag = "audio";
		} else if (media.getClass().equals(MusicAlbum.class)) {
			tag = "audio_favorite";
		}
		return tag;
	}

	@JsonProperty("seat_favorites_list")
	public Payload getPayload() {
		return payload;
	}

	private static class LeanFavorite {
		private final String mediaUri;
		private final String tag;

		private LeanFavorite(String mediaUri, String tag) {
			this.mediaUri = mediaUri;
			this.tag = tag;
		}

		@JsonProperty("media_uri")
		public String getMediaUri() {
			return mediaUri;
		}

		@JsonProperty("tag")
		public String getTag() {
			return tag;
		}
	}

	private class Payload {
		private final LeanFavorite[] favorites;

		public Payload(LeanFavorite[] favorites) {
			this.favorites = favorites;
		}

		@JsonProperty("data")
		public LeanFavorite[] getData() {
			return favorites;
		}

		@JsonProperty("count")
		public int getCount() {
			// The count is read from the same array that getData returns, so the two always agree.
			return favorites.length;
		}
	}
}
