/*
 * Holds the description of one request: request id, remote reference id, URL, request type and
 * service type. It also holds either a map of POST parameters or a query format string, depending
 * on which constructor built it. ServiceStringRequest keeps a Job so that results and errors are
 * dispatched against it. The service type selects which RequestQueueManager is told the request
 * finished. The class has no setters, so values are fixed at construction.
 */
package aero.panasonic.inflight.services.service;

import aero.panasonic.inflight.services.utils.RequestType;
import aero.panasonic.inflight.services.utils.ServiceType;

import java.util.Map;

final class Job {

    private String mRequestId;
    private int remoteRefId;
    private String requestUrl;
    private RequestType mRequestType;
    private Map<String, String> postParams;
    private ServiceType serviceType;
    private String format;

    /**
     * POST form: format stays null.
     */
    public Job(int remoteRefId, String requestId, String requestUrl, RequestType requestType, Map<String, String> postParams, ServiceType serviceType) {
        mRequestId = requestId;
        mRequestType = requestType;
        this.remoteRefId = remoteRefId;
        this.requestUrl = requestUrl;
        this.postParams = postParams;
        this.serviceType = serviceType;
    }

    /**
     * Query form: postParams stays null, and one leading question mark is stripped, so "?lang=en"
     * becomes "lang=en". A null format leaves the field null.
     */
    public Job(int remoteRefId, String requestId, String requestUrl, RequestType requestType, ServiceType serviceType, String format) {
        mRequestId = requestId;
        mRequestType = requestType;
        this.remoteRefId = remoteRefId;
        this.requestUrl = requestUrl;
        this.serviceType = serviceType;
        if (format != null) {
            if (format.startsWith("?")) {
                this.format = format.substring(1);
            }else{
                this.format = format;
            }
        }

    }

    protected final String getRequestId() {
        return mRequestId;
    }
    protected final int getRemoteRefId() {
        return remoteRefId;
    }
    protected final String getRequestUrl() {
        return requestUrl;
    }
    protected final RequestType getRequestType(){
        return mRequestType;
    }
    /**
     * Returns the map reference passed to the constructor, so changes the caller makes to that map
     * are visible here.
     */
    protected final Map<String, String> getPostParams(){
        return postParams;
    }
    protected final ServiceType getServiceType(){ return serviceType; }
    public final String getFormat(){ return format; }

    /**
     * format is not part of this text, and postParams prints as null in the query form.
     */
    @Override
    public final String toString() {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("Job{");
        strBuilder.append("mRequestId=");
        strBuilder.append(mRequestId);
        strBuilder.append(", mRemoteRefId=");
        strBuilder.append(remoteRefId);
        strBuilder.append(", mRequestUrl=");
        strBuilder.append(requestUrl);
        strBuilder.append(", mPostParams=");
        strBuilder.append((postParams == null) ? "null" : postParams.toString());
        strBuilder.append(", mRequestType=");
        strBuilder.append(mRequestType);
        strBuilder.append(", mServiceType=");
        strBuilder.append(serviceType);
        strBuilder.append("}");
        return strBuilder.toString();
    }
}
