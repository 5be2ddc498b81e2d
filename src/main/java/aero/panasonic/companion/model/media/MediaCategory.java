/*
 * Exposes a category's id, title, media, parent and subcategory ids and child media URIs, returns
 * a string to an AnalyticsVisitor, and reports two hide flags.
 */
package aero.panasonic.companion.model.media;

import aero.panasonic.companion.analytics.AnalyticsVisitor;

import java.util.List;

public interface MediaCategory {
	String getId();
	String getTitle();
	List<Media> getMedia();
	String getParentId();
	List<String> getSubcategoryIds();
	List<String> getChildMediaUris();
	String accept(AnalyticsVisitor visitor);
	boolean hideGroundMode();
	boolean hideAirMode();
}
