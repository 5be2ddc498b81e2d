/*
 * Builds query URLs for the media service's start, stop and lookup calls from a base server
 * address, a fixed service path and the parameters given to the constructor. getEncodedRequestUrl
 * chooses the call from the constructor's request type and URL-encodes most values. getRequestUrl
 * takes the call type and the instance, content and media-type values as arguments and appends
 * them unencoded. Both methods first refresh the DRM capability strings when the request type is
 * 1, 3, 4 or 5. The base URL and device ID are static, so the latest constructor call sets them
 * for every instance.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.DeviceInfo;
import aero.panasonic.inflight.services.utils.ServerAddress;
import aero.panasonic.inflight.services.utils.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class RequestUrlBuilder {
  /**
   * Shared by all instances and reassigned by each constructor call.
   */
  private static String baseUrl;

  /**
   * Each function string begins with '?' and so must come right after the path; every later
   * parameter begins with '&'.
   */
  private static String startFunction = "?fn=start";
  private static String lookupFunction = "?fn=lookup";
  private static String stopFunction = "?fn=stop";
  String mediaUris;
  String mediaTypes;
  String registeredInstances;

  private String soundtrackLang = "";
  private String cids = "";
  /**
   * Created once per builder in the constructor and queried each time a start or lookup URL is
   * built.
   */
  private DrmCapabilityHelper capabilities = null;
  /**
   * These three are refreshed only when requestType is 1, 3, 4 or 5; otherwise they keep their
   * initial null or empty values, or whatever the last refresh left.
   */
  private String clientCapability = null;
  private String dcap = "";
  private String ndcap = "";
  /**
   * Static, so all builders use the ID read by the most recent constructor call.
   */
  private static String deviceId = "";
  private String ppvToken = null;
  /**
   * Selects the URL in getEncodedRequestUrl: 1 and 3 build start, 2 builds stop, 4 and 5 build
   * lookup, and any other value gives an empty string.
   */
  int requestType;
  int mode;


  /**
   * Constructor
   *
   * @param mode Mode
   * @param requestType Request Type
   * @param mediaUris Media URI/s
   * @param mediaTypes Media Type/s
   * @param tags Registered instances
   * @param ppvToken PPV Token
   * @param cids Combination of ID parameters
   * @param soundtrackLang soundtrack language
   */

  RequestUrlBuilder(int mode, int requestType, String mediaUris, String mediaTypes,
      String tags, String ppvToken, String cids, String soundtrackLang) {
    this.mode = mode;
    this.requestType = requestType;
    this.mediaUris = mediaUris;
    this.mediaTypes = mediaTypes;
    registeredInstances = tags;
    capabilities = new DrmCapabilityHelper();
    deviceId = DeviceInfo.getDeviceID();
    this.ppvToken = ppvToken;
    this.cids = cids;
    this.soundtrackLang = soundtrackLang;
    // baseUrl is static too, so every constructor call resets the server address that starts every
    // URL.
    baseUrl = ServerAddress.getBaseUrl();
  }

  /**
   * Gets the request url
   * @param type Request type
   * @param instanceID Registered instances
   * @param content Media URI/s
   * @param reason Media type/s, or the instance to deregister for a stop request
   *
   * @return Request Url
   */
  final String getRequestUrl(int type, String instanceID, String content, String reason) {
    StringBuilder stringBuilder = new StringBuilder();
    String request = null;
    request = "/inflight/services/mm/v3";
    // The refresh depends on the requestType field, not on the type argument. A builder created
    // for type 2 and asked for a start URL therefore appends client_capability as the text null.
    if (requestType == 1 || requestType == 5 || requestType == 4 || requestType == 3) {
      clientCapability = capabilities.getCapability();
      dcap = capabilities.getDrmCapabilities();
      ndcap = DrmCapabilityHelper.getSupportedFormats();
    }
    // Values are appended as given, without URL encoding, and StringBuilder writes a null String
    // as the text null. Example: type 2 with instanceID a and reason b gives the base URL, then
    // /inflight/services/mm/v3?fn=stop&device_id=, then the ID, then
    // &deregister_instance=b&registered_instances=a.
    switch (type) {
      case 1:
      case 3:
        stringBuilder.append(baseUrl);         //HTTP REQUEST
        stringBuilder.append(request);
        stringBuilder.append(startFunction); //function
        stringBuilder.append("&ppv_token=");
        stringBuilder.append(ppvToken);
        stringBuilder.append("&soundtrack_lang=");
        stringBuilder.append(soundtrackLang);
        stringBuilder.append("&cids=");
        stringBuilder.append(cids);
        stringBuilder.append("&device_id=");
        stringBuilder.append(deviceId);
        stringBuilder.append("&client_capability=");
        stringBuilder.append(clientCapability);
        stringBuilder.append("&dcap=");
        stringBuilder.append(dcap);
        stringBuilder.append("&ndcap=");
        stringBuilder.append(ndcap);
        stringBuilder.append("&registered_instances=");
        stringBuilder.append(instanceID);
        stringBuilder.append("&media_uris=");
        stringBuilder.append(content);
        stringBuilder.append("&media_types=");
        stringBuilder.append(reason);
        break;
      // Stop sends only the device ID and the instance values, with no token, language or
      // capability parameters.
      case 2:
        stringBuilder.append(baseUrl); //HTTP REQUEST
        stringBuilder.append(request);
        stringBuilder.append(stopFunction);
        stringBuilder.append("&device_id=");
        stringBuilder.append(deviceId);
        stringBuilder.append("&deregister_instance=");
        stringBuilder.append(reason);
        stringBuilder.append("&registered_instances=");
        stringBuilder.append(instanceID);
        break;
      // Lookup sends the same parameters as start except registered_instances, and it places
      // device_id after ndcap rather than after cids.
      case 4:
      case 5:
        stringBuilder.append(baseUrl);         //HTTP REQUEST
        stringBuilder.append(request);
        stringBuilder.append(lookupFunction); //function
        stringBuilder.append("&ppv_token=");
        stringBuilder.append(ppvToken);
        stringBuilder.append("&soundtrack_lang=");
        stringBuilder.append(soundtrackLang);
        stringBuilder.append("&cids=");
        stringBuilder.append(cids);
        stringBuilder.append("&client_capability=");
        stringBuilder.append(clientCapability);
        stringBuilder.append("&dcap=");
        stringBuilder.append(dcap);
        stringBuilder.append("&ndcap=");
        stringBuilder.append(ndcap);
        stringBuilder.append("&device_id=");
        stringBuilder.append(deviceId);
        stringBuilder.append("&media_uris=");
        stringBuilder.append(content);
        stringBuilder.append("&media_types=");
        stringBuilder.append(reason);
        break;
      // Unknown types return an empty string, without even the base URL.
      default:
        break;
    }
    return stringBuilder.toString();
  }

  /**
   * Url encoder
   *
   * @param text text to encode
   * @return encoded text, or the text itself if encoding fails
   */
  private static String urlEncode(String text) {
    // Starting from the input lets a null pass through as null. UTF-8 is a charset every Java
    // platform must support, so the catch is not expected to run; if it did, the text would be
    // returned unencoded.
    String encodedText = text;
    if (null != encodedText) {
      try {
        // URLEncoder applies form encoding: spaces become '+' and characters such as '&', '=' and
        // ',' become %XX escapes, so a value cannot split the query into extra parameters.
        // Example: "en,fr" becomes "en%2Cfr".
        encodedText = URLEncoder.encode(encodedText, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        Log.exception(e);
      }
    }
    return encodedText;
  }

  /**
   * Gets the URL encoded request url.
   *
   * @return URL encoded request url
   */
  final String getEncodedRequestUrl() {
    StringBuilder stringBuilder = new StringBuilder();
    String request = null;

    request = "/inflight/services/mm/v3";
    // Capabilities are refreshed for the start and lookup types before the URL is built.
    if (requestType == 1 || requestType == 5 || requestType == 4 || requestType == 3) {
      clientCapability = capabilities.getCapability();
      dcap = capabilities.getDrmCapabilities();
      ndcap = DrmCapabilityHelper.getSupportedFormats();
    }
    switch (requestType) {
      case 1:
      case 3:
        stringBuilder.append(baseUrl);         //HTTP REQUEST
        stringBuilder.append(request);
        stringBuilder.append(startFunction); //function
        stringBuilder.append("&ppv_token=");
        stringBuilder.append(urlEncode(ppvToken));
        stringBuilder.append("&soundtrack_lang=");
        // soundtrack_lang is appended as given, while its neighbours here pass through urlEncode.
        stringBuilder.append(soundtrackLang);
        stringBuilder.append("&cids=");
        stringBuilder.append(urlEncode(cids));
        stringBuilder.append("&device_id=");
        stringBuilder.append(urlEncode(deviceId));
        stringBuilder.append("&client_capability=");
        stringBuilder.append(urlEncode(clientCapability));
        stringBuilder.append("&dcap=");
        stringBuilder.append(urlEncode(dcap));
        stringBuilder.append("&ndcap=");
        stringBuilder.append(urlEncode(ndcap));
        stringBuilder.append("&registered_instances=");
        stringBuilder.append(urlEncode(registeredInstances));
        stringBuilder.append("&media_uris=");
        stringBuilder.append(urlEncode(mediaUris));
        stringBuilder.append("&media_types=");
        stringBuilder.append(urlEncode(mediaTypes));
        break;
      // The stop URL appends its three values unencoded. Here mediaTypes is the instance to
      // deregister, matching the reason argument of getRequestUrl.
      case 2:
        stringBuilder.append(baseUrl); //HTTP REQUEST
        stringBuilder.append(request);
        stringBuilder.append(stopFunction);
        stringBuilder.append("&device_id=");
        stringBuilder.append(deviceId);
        stringBuilder.append("&deregister_instance=");
        stringBuilder.append(mediaTypes);
        stringBuilder.append("&registered_instances=");
        stringBuilder.append(registeredInstances);
        break;
      case 4:
      case 5:
        // Lookup encodes the same values as start, in getRequestUrl's lookup order, and leaves out
        // registered_instances.
        stringBuilder.append(baseUrl);         //HTTP REQUEST
        stringBuilder.append(request);
        stringBuilder.append(lookupFunction); //function
        stringBuilder.append("&ppv_token=");
        stringBuilder.append(urlEncode(ppvToken));
        stringBuilder.append("&soundtrack_lang=");
        stringBuilder.append(soundtrackLang);
        stringBuilder.append("&cids=");
        stringBuilder.append(urlEncode(cids));
        stringBuilder.append("&client_capability=");
        stringBuilder.append(urlEncode(clientCapability));
        stringBuilder.append("&dcap=");
        stringBuilder.append(urlEncode(dcap));
        stringBuilder.append("&ndcap=");
        stringBuilder.append(urlEncode(ndcap));
        stringBuilder.append("&device_id=");
        stringBuilder.append(urlEncode(deviceId));
        stringBuilder.append("&media_uris=");
        stringBuilder.append(urlEncode(mediaUris));
        stringBuilder.append("&media_types=");
        stringBuilder.append(urlEncode(mediaTypes));
        break;
      // Any other request type gives an empty string.
      default:
        break;
    }
    return stringBuilder.toString();
  }
}
