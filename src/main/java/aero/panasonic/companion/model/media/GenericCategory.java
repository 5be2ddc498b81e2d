/*
 * Holds one category of the aircraft's metadata as a mutable bean: each field is set through its
 * setter and read back unchanged. MediaCategory, ImageSource and the analytics visitor see it
 * through their interface methods. The category points up by parentId and down by subcategoryIds
 * and childMediaUris, so the tree is kept as ids and URIs, not object links.
 */
package aero.panasonic.companion.model.media;

import aero.panasonic.companion.analytics.AnalyticsVisitor;

import java.util.ArrayList;
import java.util.List;

/**
 * A metadata category of the aircraft's server: its place in the category tree, its media and
 * subcategories, images, ad zones and where it is hidden.
 */
public class GenericCategory implements MediaCategory, ImageSource {

    private String id;
    private String title;
    private String parentId;
    /**
     * images, childMediaUris and subcategoryIds start as empty lists, so their getters give an
     * empty list, not null, until a setter passes null. media has no such start and stays null
     * until setMedia is called.
     */
    private List<Image> images = new ArrayList<>();
    private List<Media> media;
    private List<String> childMediaUris = new ArrayList<>();
    private List<String> subcategoryIds = new ArrayList<>();
    private String zoneName;
    private String dividerAdZoneName;
    private String contentType;
    private String rootType;
    /**
     * Both flags default to false, so the category is hidden in neither mode until a setter turns
     * a flag on.
     */
    private boolean hideGroundMode;
    private boolean hideAirMode;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    @Override
    public List<Image> getImages() {
        return images;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getImages(). The other list setters behave the same way.
     */
    public void setImages(List<Image> images) {
        this.images = images;
    }

    @Override
    public List<Media> getMedia() {
        return media;
    }

    public void setMedia(List<Media> media) {
        this.media = media;
    }

    @Override
    public List<String> getChildMediaUris() {
        return childMediaUris;
    }

    public void setChildMediaUris(List<String> childMediaUris) {
        this.childMediaUris = childMediaUris;
    }

    @Override
    public List<String> getSubcategoryIds() {
        return subcategoryIds;
    }

    public void setSubcategoryIds(List<String> subcategoryIds) {
        this.subcategoryIds = subcategoryIds;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getDividerAdZoneName() {
        return dividerAdZoneName;
    }

    public void setDividerAdZoneName(String dividerAdZoneName) {
        this.dividerAdZoneName = dividerAdZoneName;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getRootType() {
        return rootType;
    }

    public void setRootType(String rootType) {
        this.rootType = rootType;
    }

    @Override
    public boolean hideGroundMode() {
        return hideGroundMode;
    }

    public void setHideGroundMode(boolean hideGroundMode) {
        this.hideGroundMode = hideGroundMode;
    }

    @Override
    public boolean hideAirMode() {
        return hideAirMode;
    }

    public void setHideAirMode(boolean hideAirMode) {
        this.hideAirMode = hideAirMode;
    }

    @Override
    public String accept(AnalyticsVisitor visitor) {
        // The call resolves to the visitor's visit overload for GenericCategory, and the string it
        // builds is returned unchanged.
        return visitor.visit(this);
    }
}
