package aero.panasonic.companion.model.media.parsing;

import aero.panasonic.inflight.services.metadata.MetadataV1;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

/**
 * Interface for inflight media provider
 */
public interface MetadataProvider {

  /**
   * Makes a request for metadata containing category info for all immediate child categories of the
   * category specified by the passed in categoryId.
   *
   * @param parentCategoryId the category ID whose child categories we are interested in.
   * @return {@link JsonNode} with the child categories of the passed in category ID
   * @throws IOException if invalid response or error on service API.
   */
  JsonNode getCategoriesByParentCategoryId(String parentCategoryId) throws IOException, MetadataV1.MetadataException;

  /**
   * Makes a request for all media contained in the category specified by the passed in categoryId.
   *
   * @param categoryId The category that contains the media
   * @return {@link JsonNode} with the metadata for the media
   * @throws IOException if invalid response or error on service API.
   */
  JsonNode getCategoryMediaByCategoryId(String categoryId) throws IOException, MetadataV1.MetadataException;

  /**
   * Makes a request for media metadata specified by the passed in mediaUri.
   *
   * @param mediaUri the media uri to fetch data for
   * @return {@link JsonNode} with metadata for the given media
   * @throws IOException if invalid response or error on service API.
   */
  JsonNode getMediaMetadataByMediaUri(String mediaUri) throws IOException, MetadataV1.MetadataException;

  /**
   * Makes a request for all children media contained in the aggregate media specified by the passed in aggregateMediaUri.
   *
   * @param aggregateMediaUri parent media aggregate uri
   * @return {@link JsonNode} containing the child media
   * @throws IOException if invalid response or error on service API.
   */
  JsonNode getChildMediaByAggregateMediaUri(String aggregateMediaUri) throws IOException, MetadataV1.MetadataException;

  /**
   * Searches media metadata containing the given keyword or string of words.
   *
   * @param text Text to search media with
   * @return {@link JsonNode} containing matching search values
   * @throws IOException if invalid response or error on service API.
   */
   JsonNode searchMediaByText(String text) throws IOException, MetadataV1.MetadataException;

  /**
   * Makes a request for category metadata specified by the passed in category id
   *
   * @param categoryId to be parsed
   * @return {@link JsonNode} with metadata for the given category
   * @throws IOException if invalid response or error on service API.
   */
  JsonNode getCategoryFromCategoryId(String categoryId) throws IOException, MetadataV1.MetadataException;

  /**
   * Makes a request for category metadata specified by the passed in root category id
   *
   * @param rootCategoryId to be parsed
   * @return {@link JsonNode} with metadata for the given categories
   * @throws IOException if invalid response or error on service API.
   */
  JsonNode getCategoriesFromRootCategory(String rootCategoryId) throws IOException, MetadataV1.MetadataException;

  /**
   * Makes a request for media metadata specified by the passed in root category id
   *
   * @param rootCategoryId to be parsed for media URIs
   * @return {@link JsonNode} with the media URIs of the root category
   * @throws IOException if invalid response or error on service API.
   */
  JsonNode getMediaFromRootCategory(String rootCategoryId) throws IOException, MetadataV1.MetadataException;

  /**
   * Makes a request for root category metadata with this specified real root category tag
   *
   * @param rootCategoryId the root category tag
   * @return {@link JsonNode} with metadata for the root category
   * @throws IOException if invalid response or error on service API.
   */
  JsonNode getRootCategory(String rootCategoryId) throws IOException, MetadataV1.MetadataException;

  /**
   * Makes a request for media metadata specified by the passed in by passing a list of mediaUris
   *
   * @param mediaUris the media uri to fetch data for
   * @return {@link JsonNode} with metadata for the given media
   * @throws IOException if invalid response or error on service API.
   */
  JsonNode getMediaMetadataByMediaUris(List<String> mediaUris) throws IOException, MetadataV1.MetadataException, JSONException;
}
