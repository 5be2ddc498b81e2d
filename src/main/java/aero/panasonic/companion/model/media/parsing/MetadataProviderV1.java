/*
 * Implements MetadataProvider on top of a MetadataV1 service that is fetched from
 * MetadataTypeManager on each call. Each method calls that service with the current seat class
 * from SeatClassManager. It then converts the org.json JSONArray or JSONObject result into a
 * Jackson JsonNode by re-parsing its toString() with the shared ObjectMapper. A missing service or
 * a null result is reported as IOException, and MetadataException from the service passes through.
 * Some methods filter the full category list locally or return only part of the result.
 */
package aero.panasonic.companion.model.media.parsing;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.userdata.seatclass.SeatClassManager;
import aero.panasonic.inflight.services.metadata.MetadataV1;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Retrieves requested data and parses it into {@link JsonNode} format.
 */
public class MetadataProviderV1 implements MetadataProvider {

  private final MetadataTypeManager metadataTypeManager;
  /**
   * Converts org.json results into Jackson trees by parsing their string form.
   */
  private final ObjectMapper mapper;
  private final SeatClassManager seatClassManager;
  private final AppConfiguration appConfiguration;

  @Inject
  public MetadataProviderV1(ObjectMapper mapper, SeatClassManager seatClassManager, MetadataTypeManager metadataTypeManager, AppConfiguration appConfiguration) {
    this.metadataTypeManager = metadataTypeManager;
    this.mapper = mapper;
    this.seatClassManager = seatClassManager;
    this.appConfiguration = appConfiguration;
  }

  @Override
  public JsonNode getCategoriesByParentCategoryId(String parentCategoryId) throws IOException, MetadataV1.MetadataException {
    JSONArray array;

    // The service is fetched on every request rather than kept in a field, so each call uses
    // whatever the manager returns at that moment.
    final MetadataV1 metadata = metadataTypeManager.getMetadata();
    if (metadata == null) {
      throw new IOException("Invalid response!");
    }

    array = metadata.getCategories(getSeatClass());
    if (array == null) {
      throw new IOException("Invalid response!");
    }

    // org.json and Jackson trees are separate models, so the result is serialized to text and
    // parsed again to get a JsonNode.
    final JsonNode categories = mapper.readTree(array.toString());
    final ArrayNode childCategories = mapper.createArrayNode();

    // Filter list of all categories down to the subset whose parent equals parentCategoryId
    for (int i = 0; i < categories.size(); i++) {
      final JsonNode category = categories.get(i);
      // parentCategoryId must not be null, since equals is called on it. Categories with no
      // parent_id never match. When nothing matches, the result is an empty array, not an
      // exception.
      if (parentCategoryId.equals(NodeUtils.nodeToString(category, "parent_id"))) {
        childCategories.add(category);
      }
    }

    return childCategories;
  }

  @Override
  public JsonNode getCategoryMediaByCategoryId(String categoryId) throws IOException, MetadataV1.MetadataException {
    final JSONArray resource;
    final MetadataV1 metadata = metadataTypeManager.getMetadata();
    if (metadata == null) {
      throw new IOException("Invalid response!");
    }

    // Results are scoped to the current seat class, as in the other lookups.
    resource = metadata.getCategoryMediaByCategoryId(categoryId, getSeatClass());
    if (resource == null) {
      throw new IOException("Invalid response!");
    }

    return mapper.readTree(resource.toString());
  }

  @Override
  public JsonNode getMediaMetadataByMediaUri(String mediaUri) throws IOException, MetadataV1.MetadataException {
    JSONObject resource;

    final MetadataV1 metadata = metadataTypeManager.getMetadata();
    if (metadata == null) {
      throw new IOException("Invalid response!");
    }

    resource = metadata.getMediaMetadataByMediaUri(mediaUri, getSeatClass());
    if (resource == null) {
      throw new IOException("Invalid response!");
    }

    return mapper.readTree(resource.toString());
  }

  @Override
  public JsonNode getChildMediaByAggregateMediaUri(String aggregateMediaUri) throws IOException, MetadataV1.MetadataException {
    JSONArray childUris;

    final MetadataV1 metadata = metadataTypeManager.getMetadata();
    if (metadata == null) {
      throw new IOException("Invalid response!");
    }

    childUris = metadata.getChildMediaByAggregateMediaUri(aggregateMediaUri, getSeatClass());
    if (childUris == null) {
      throw new IOException("Invalid response!");
    }

    return mapper.readTree(childUris.toString());
  }

    @Override
    public JsonNode searchMediaByText(String text) throws IOException, MetadataV1.MetadataException {
        final MetadataV1 metadata = metadataTypeManager.getMetadata();
        if (metadata == null) {
            throw new IOException("Invalid response!");
        }

        final JSONObject searchResult = metadata.searchMediaByText(text, getSeatClass(), null, null, false);
        if (searchResult == null) {
            throw new IOException("Invalid response!");
        }

        return mapper.readTree(searchResult.toString());
    }

  @Override
  public JsonNode getCategoryFromCategoryId(String categoryId) throws IOException, MetadataV1.MetadataException {
    final MetadataV1 metadata = metadataTypeManager.getMetadata();
    if (metadata == null) {
      throw new IOException("Invalid response!");
    }

    final JSONArray resultsArray = metadata.getCategories(getSeatClass());
    if (resultsArray == null) {
      throw new IOException("Invalid response!");
    }

    final JsonNode resultsNode = mapper.readTree(resultsArray.toString());

    // Linear scan of all categories that returns the first node whose id matches. When none
    // matches, it throws the same IOException as a failed service call.
    for (int i = 0; i < resultsNode.size(); i++) {
      final JsonNode categoryNode = resultsNode.get(i);
      if (categoryId.equals(NodeUtils.nodeToString(categoryNode, "id"))) {
        return categoryNode;
      }
    }
    throw new IOException("Invalid response!");
  }

  @Override
  public JsonNode getCategoriesFromRootCategory(String rootCategoryId) throws IOException, MetadataV1.MetadataException {

    final MetadataV1 metadata = metadataTypeManager.getMetadata();
    if (metadata == null) {
      throw new IOException("Invalid response!");
    }

    // Returns every category under the root tag, and an empty array is passed through as is.
    final JSONArray resultsArray = metadata.getCategoriesWithRootCategory(getSeatClass(), rootCategoryId);
    if (resultsArray == null) {
      throw new IOException("Invalid response!");
    }

    return mapper.readTree(resultsArray.toString());
  }


  @Override
  public JsonNode getMediaFromRootCategory(String rootCategoryId) throws IOException, MetadataV1.MetadataException {
    final MetadataV1 metadata = metadataTypeManager.getMetadata();
    if (metadata == null) {
      throw new IOException("Invalid response!");
    }
    // Makes the same service call as getCategoriesFromRootCategory but keeps only the first
    // category. An empty array makes get(0) return null, which is reported as IOException. If that
    // category has no media_uris field, Jackson's get returns null.
    final JSONArray resultsArray = metadata.getCategoriesWithRootCategory(getSeatClass(), rootCategoryId);
    if (resultsArray == null) {
      throw new IOException("Invalid response!");
    }
    // first category of the parsed result
    final JsonNode mediaUrlArrayNode = mapper.readTree(resultsArray.toString()).get(0);
    if (mediaUrlArrayNode == null) {
      throw new IOException("Invalid response!");
    }

    // return the media uris of that category
    return mediaUrlArrayNode.get("media_uris");
  }

  @Override
  public JsonNode getRootCategory(String rootCategoryId) throws IOException, MetadataV1.MetadataException {
    final MetadataV1 metadata = metadataTypeManager.getMetadata();
    if (metadata == null) {
      throw new IOException("Invalid response1!");
    }
    final JSONArray resultsArray = metadata.getCategoriesWithRootCategory(getSeatClass(), rootCategoryId);
    // Unlike getCategoriesFromRootCategory, an empty result is also treated as an error here.
    if (resultsArray == null || resultsArray.length() <= 0) {
      throw new IOException("Invalid respons2e!");
    }
    return mapper.readTree(resultsArray.toString());
  }

  @Override
  public JsonNode getMediaMetadataByMediaUris(List<String> mediaUris) throws IOException, MetadataV1.MetadataException, JSONException {
    final MetadataV1 metadata = metadataTypeManager.getMetadata();
    if (metadata == null) {
      throw new IOException("Invalid response!");
    }

    final JSONObject metadatObjects = metadata.getMediaMetadataByMediaUris(mediaUris, getSeatClass());
    // When the response has a "data" key, only that array is returned. getJSONArray throws
    // JSONException if "data" is not an array.
    if (metadatObjects != null) {
      if (metadatObjects.has("data")) {// use the data field when the response has one
        return mapper.readTree(metadatObjects.getJSONArray("data").toString());
      }
      else // otherwise use the whole object
        return mapper.readTree(metadatObjects.toString());
    } else
      throw new IOException("Invalid response");

  }

  /**
   * Read on each request, so a seat class change applies to the next call.
   */
  private String getSeatClass() {
    return seatClassManager.seatClass();
  }
}
