package aero.panasonic.inflight.services.news;

import org.json.JSONObject;

/**
 * This class represents information regarding live text news provider
 * as retrieved from getProvider method. 
 * 
 * 
 * Use ID with getCategoryByProviderId method to get access to categories available
 * for given provider.
 */
public final class ProviderV1 {

	/**
	 * Instances come only from fromJson.
	 */
	private ProviderV1() {
	}

	/**
	 * Absent keys read as empty strings through optString. The id is the value
	 * getCategoryByProviderId expects.
	 */
	static ProviderV1 fromJson(JSONObject json) {
		ProviderV1 p = new ProviderV1();
		
		p.lang = json.optString("lang");
		p.name = json.optString("name");
		p.id = json.optString("id");
		p.categoriesUrl = json.optString("categories_url");

		return p;
	}

	private String categoriesUrl;

	private String id;

	private String lang;

	private String name;

	
	/**
	 * Get categories url.
	 * @return categoriesUrl
	 */
	public final String getCategoriesUrl() {
		return categoriesUrl;
	}
	
	/**
	 * Get ID of the provider.
	 * @return id
	 */
	public final String getId() {
		return id;
	}
	
	/**
	 * Get the language of the provider.
	 * @return lang
	 */
	public final String getLang() {
		return lang;
	}
	
	/**
	 * Get the name of the provider.
	 * @return name
	 */
	public final String getName() {
		return name;
	}

}
