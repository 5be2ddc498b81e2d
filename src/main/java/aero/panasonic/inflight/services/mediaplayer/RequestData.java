package aero.panasonic.inflight.services.mediaplayer;

/**
 * One media manager request waiting in the MessageQueue: the job id (status), the request type,
 * the media URIs and their player types, the registered instances (reqURI) and the request URL
 * built from them (reqData), which the ResponseWorker sends.
 */
final class RequestData {

    Integer status;
    int reqType;
    String reqData;
    String reqDataList;
    String reqURITypeList;
    String reqURI;

    private final RequestUrlBuilder urlBuilder;

    RequestData(int jobId, int reqType, String mediaUris, String mediaTypes,
            String registeredInstances, String ppvToken, String categoryId, String soundtrackLang) {
        this.status = jobId;
        this.reqType = reqType;
        this.reqDataList = mediaUris;
        this.reqURITypeList = mediaTypes;
        this.reqURI = registeredInstances;
        urlBuilder = new RequestUrlBuilder(0, reqType, mediaUris, mediaTypes, registeredInstances,
                ppvToken, categoryId, soundtrackLang);
        reqData = urlBuilder.getEncodedRequestUrl();
    }

    /**
     * Builds the URL of a request that combines queued requests of this one's client.
     */
    String buildRequest(int type, String registeredInstances, String mediaUris, String mediaTypes) {
        return urlBuilder.getRequestUrl(type, registeredInstances, mediaUris, mediaTypes);
    }

    String getPayload() {
        return reqData;
    }
}
