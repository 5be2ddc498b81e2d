package aero.panasonic.inflight.services.news;

import org.json.JSONObject;

/**
 * 
 * This class represents basic information regarding article as retrieved from
 * getCategoryByProviderId method, used to get the URL of the real article
 * and refer to it in program with id. 
 * Full article is retrieved with getArticleById method, passing article id
 * that is available in this class.
 *
 */
public final class ArticleAbstractV1 {

	/**
	 * Instances come only from fromJson, so every field is set from one JSON object.
	 */
	private ArticleAbstractV1() {
	}

	/**
	 * Each missing key reads as an empty string through optString, so the getters return "" rather
	 * than null for absent fields.
	 */
	static ArticleAbstractV1 fromJson(JSONObject json) {
		ArticleAbstractV1 aa = new ArticleAbstractV1();

		// This id is the value to pass to getArticleById for the full article.
		aa.id = json.optString("id");
		aa.headline = json.optString("headline");
		aa.imageUrl = json.optString("image_url");
		aa.synopsis = json.optString("synopsis");
		aa.timestamp = json.optString("timestamp");
		aa.url = json.optString("url");
		aa.sourceUrl = json.optString("source_url");

		return aa;
	}

	private String headline;

	private String id;

	private String imageUrl;

	private String sourceUrl;

	private String synopsis;

	private String timestamp;

	private String url;

	/**
	 * Get headline of the article.
	 * 
	 * @return headline
	 */
	public final String getHeadline() {
		return headline;
	}

	/**
	 * Get ID of the article.
	 * 
	 * @return id
	 */
	public final String getId() {
		return id;
	}

	/**
	 * Get the image URL of the article.
	 * 
	 * @return image URL
	 */
	public final String getImageUrl() {
		return imageUrl;
	}

	/**
	 * Get the source URL of the article.
	 * 
	 * @return source URL
	 */
	public final String getSourceUrl() {
		return sourceUrl;
	}

	/**
	 * Get a summary of the article.
	 * 
	 * @return summary
	 */
	public final String getSynopsis() {
		return synopsis;
	}

	/**
	 * Get last update time of the article.
	 * 
	 * @return timestamp
	 */
	public final String getTimestamp() {
		return timestamp;
	}

	/**
	 * Get the URL of the article.
	 * 
	 * @return URL
	 */
	public final String getUrl() {
		return url;
	}
}
