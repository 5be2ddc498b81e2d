/*
 * Turns one category JSON node into either a ShowcaseCategory or a GenericCategory. Both paths
 * read the same id, localized title, parent id, media URIs (through InflightParsingHelper),
 * subcategory ids, ground and air hide flags and root type. The showcase path adds ad zone names
 * and indexes split from comma-separated attributes. The generic path instead adds category
 * images, a content type, and the first om_zone_path and om_zone_path_divider entries as whole
 * strings. The only state is the injected Context and helper.
 */
package aero.panasonic.companion.model.media.parsing;

import aero.panasonic.companion.model.media.GenericCategory;
import aero.panasonic.companion.model.media.Image;
import aero.panasonic.companion.model.media.ImageType;
import aero.panasonic.companion.model.media.ShowcaseCategory;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MediaCategoryFactory {
  private final Context context;
  private final InflightParsingHelper inflightParsingHelper;

  public MediaCategoryFactory(Context context, InflightParsingHelper inflightParsingHelper) {
    this.context = context;
    this.inflightParsingHelper = inflightParsingHelper;
  }

  /**
   * Create showcase category object from JSON
   *
   * @param jsonCategory json for category item
   * @return ShowcaseCategory
   */
  public ShowcaseCategory createShowcaseCatagory(JsonNode jsonCategory) {
    // jsonCategory must not be null, because get is called on it directly.
    final String id = NodeUtils.nodeToString(jsonCategory.get("id"));
    final String title = NodeUtils.nodeToLocalizedString(jsonCategory.get("title"), context);
    final String parentId = NodeUtils.nodeToString(jsonCategory.get("parent_id"));
    final List<String> childMediaUris = inflightParsingHelper.getMediaUris(jsonCategory.get("media_uris"));
    final List<String> subcategoryIds = NodeUtils.nodeToStringList(jsonCategory.get("subcategory_ids"));
    // The ".0" key paths read the first element of each attribute array, such as
    // attributes.ped_hide_groundmode[0].
    final boolean hideGroundMode = NodeUtils.nodeToBoolean(jsonCategory, "attributes.ped_hide_groundmode.0");
    final boolean hideAirMode = NodeUtils.nodeToBoolean(jsonCategory, "attributes.ped_hide_airmode.0");
    final String rootType = NodeUtils.nodeToString(jsonCategory, "attributes.category_root_type.0");

    // Zone names and zone indexes come from two separate attributes, so the two lists line up only
    // when both metadata strings list the same number of entries.
    return new ShowcaseCategory(
      id,
      title,
      parentId,
      childMediaUris,
      subcategoryIds,
      getZoneNames(jsonCategory),
      getZoneIndexes(jsonCategory),
      hideGroundMode,
      hideAirMode,
      rootType
    );
  }

  public GenericCategory createGenericCategory(JsonNode jsonCategory) {
    final String id = NodeUtils.nodeToString(jsonCategory.get("id"));
    final String title = NodeUtils.nodeToLocalizedString(jsonCategory.get("title"), context);
    final String parentId = NodeUtils.nodeToString(jsonCategory.get("parent_id"));
    final List<String> childMediaUris = inflightParsingHelper.getMediaUris(jsonCategory.get("media_uris"));
    final List<String> subcategoryIds = NodeUtils.nodeToStringList(jsonCategory.get("subcategory_ids"));
    final boolean hideGroundMode = NodeUtils.nodeToBoolean(jsonCategory, "attributes.ped_hide_groundmode.0");
    final boolean hideAirMode = NodeUtils.nodeToBoolean(jsonCategory, "attributes.ped_hide_airmode.0");
    final String rootType = NodeUtils.nodeToString(jsonCategory, "attributes.category_root_type.0");

    final GenericCategory genericCategory = new GenericCategory();
    genericCategory.setTitle(title);
    genericCategory.setId(id);
    genericCategory.setParentId(parentId);
    genericCategory.setImages(getImages(jsonCategory));
    genericCategory.setChildMediaUris(childMediaUris);
    // Unlike getZoneNames, the first om_zone_path entry is stored whole, with no splitting on
    // commas.
    genericCategory.setZoneName(getFirstZoneName(jsonCategory, "om_zone_path"));
    genericCategory.setDividerAdZoneName(getFirstZoneName(jsonCategory, "om_zone_path_divider"));
    genericCategory.setSubcategoryIds(subcategoryIds);
    genericCategory.setContentType(NodeUtils.nodeToString(jsonCategory, "attributes.contenttype.0"));
    genericCategory.setHideGroundMode(hideGroundMode);
    genericCategory.setHideAirMode(hideAirMode);
    genericCategory.setRootType(rootType);

    return genericCategory;
  }

  /**
   * Category images always use ImageType.CATEGORY, whatever the node holds.
   */
  protected List<Image> getImages(JsonNode root) {
    return inflightParsingHelper.getImages(ImageType.CATEGORY, root);
  }

  /**
   * Returns null when the category, its attributes, or the named array is missing, not an array or
   * empty; otherwise it returns the first element as a string.
   */
  private String getFirstZoneName(JsonNode jsonCategory, String nodeName) {
    if (jsonCategory == null) {
      return null;
    }
    String validZoneName = null;
    final JsonNode attributesNode = jsonCategory.get("attributes");
    if (attributesNode != null) {
      final JsonNode omZonePathNode = attributesNode.get(nodeName);
      if (omZonePathNode != null && omZonePathNode.isArray() && omZonePathNode.size() > 0) {
        validZoneName = NodeUtils.nodeToString(omZonePathNode.get(0));
      }
    }
    return validZoneName;
  }

  /**
   * Splits the first om_zone_path entry on commas, so "top,bottom" gives ["top", "bottom"]. Parts
   * are not trimmed, so "top, bottom" keeps " bottom". String.split drops trailing empty parts, so
   * "a,b," gives two entries. A missing attribute gives an empty list.
   */
  private List<String> getZoneNames(@NotNull JsonNode jsonCategory) {
    String zoneNames;
    List<String> zoneNamesList = new ArrayList<>();
    final JsonNode attributesNode = jsonCategory.get("attributes");
    if (attributesNode != null) {
      final JsonNode omZonePathNode = attributesNode.get("om_zone_path");
      if (omZonePathNode != null && omZonePathNode.isArray() && omZonePathNode.size() > 0) {
        zoneNames = NodeUtils.nodeToString(omZonePathNode.get(0));
        String[] split = zoneNames.split(",");
        zoneNamesList.addAll(Arrays.asList(split));
      }
    }
    return zoneNamesList;
  }

  /**
   * Parses the first om_zone_path_index entry the same way, so "1,2" gives [1, 2]. Parts are not
   * trimmed, so any part that is not a plain integer, including " 2", makes Integer.parseInt throw
   * NumberFormatException out of this method.
   */
  private List<Integer> getZoneIndexes(JsonNode jsonCategory) {
    String zoneIndexes;
    List<Integer> zoneIndexesList = new ArrayList<>();
    final JsonNode attributesNode = jsonCategory.get("attributes");
    if (attributesNode != null) {
      final JsonNode omZoneIndexPathNode = attributesNode.get("om_zone_path_index");
      if (omZoneIndexPathNode != null && omZoneIndexPathNode.isArray() && omZoneIndexPathNode.size() > 0) {
        zoneIndexes = NodeUtils.nodeToString(omZoneIndexPathNode.get(0));
        String[] split = zoneIndexes.split(",");
        for (String indexAsString : Arrays.asList(split)) {
          Integer zoneIndex = Integer.parseInt(indexAsString);
          zoneIndexesList.add(zoneIndex);
        }
      }
    }
    return zoneIndexesList;
  }
}
