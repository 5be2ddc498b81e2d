package aero.panasonic.inflight.services.news;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Contains all information about the article that is retrieved with
 * getArticleById method.
 *
 */
public final class ArticleV1 {

	/**
	 * Builds the full article. A JSONException from a non-object entry in images propagates, and
	 * ArticleRequest reports it as LIVE_TEXT_NEWS_ERROR_BAD_RESPONSE.
	 */
	static ArticleV1 fromJson(JSONObject json) throws JSONException {
		ArticleV1 a = new ArticleV1();

		// Missing text keys read as empty strings through optString.
		a.headline = json.optString("headline");
		a.synopsis = json.optString("synopsis");
		a.body = json.optString("body");
		a.id = json.optString("id");
		a.byline = json.optString("byline");

		a.timestamp = json.optString("timestamp");

		JSONArray images = json.optJSONArray("images");
		List<Image> imageList = new ArrayList<Image>();

		// Images keep the order of the JSON array.
		for (int i = 0; images != null && i < images.length(); i++) {
			imageList.add(Image.fromJson(images.getJSONObject(i)));
		}

		a.images = imageList;

		String feedType = json.optString("feed_type");

		String sourceUrl = json.optString("source_url");

		return a;
	}

	private String body;

	private String byline;

	private String headline;

	private String id;

	private List<Image> images;

	private String synopsis;

	private String timestamp;

	/**
	 * Get the article body.
	 * @return body
	 */
	public final String getBody() {
		return body;
	}

	/**
	 * Get the article byline.
	 * @return byline
	 */
	public final String getByline() {
		return byline;
	}

	/**
	 * Get the article headline.
	 * @return headline
	 */
	public final String getHeadline() {
		return headline;
	}

	/**
	 * Get the article ID.
	 * @return id
	 */
	public final String getId() {
		return id;
	}

	/**
	 * List of embedded images in the article.
	 * @return list of aero.panasonic.inflight.services.news.ArticleV1.Image
	 */
	public final List<Image> getImages() {
		return images;
	}

	/**
	 * Get a summary of the article.
	 * @return summary
	 */
	public final String getSynopsis() {
		return synopsis;
	}

	/**
	 * Get last update time of the article.
	 * @return timestamp
	 */
	public final String getTimestamp() {
		return timestamp;
	}

	/**
	 * This class contains information about article images.
	 *
	 */
	public static class Image {
		private String caption;

		private String url;

		/**
		 * A missing caption or url reads as an empty string.
		 */
		static Image fromJson(JSONObject json) {
			Image i = new Image();

			i.caption = json.optString("caption");
			i.url = json.optString("url");

			return i;
		}

		/**
		 * Get the image URL.
		 * @return image URL
		 */
		public String getUrl() {
			return url;
		}

		/**
		 * Get the image caption.
		 * @return caption
		 */
		public String getCaption() {
			return caption;
		}
	}

}
