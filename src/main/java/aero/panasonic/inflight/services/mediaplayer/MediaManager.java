/*
 * MediaManager wraps the shared MediaManagerClient for one caller. The constructor creates the
 * client if there is none yet and acquires it. Each request method (lookup, load, ad lookup,
 * reallocation, stop) checks its input, raises the pending-request count and hands the request to
 * the client with this instance as the reply target and the fixed priority. The client answers
 * through the on* methods, which lower the count, pass the result to every registered listener and
 * finish a removal that had to wait. The count, the listener list and the removal flag are guarded
 * by one static lock, and the client token and extra parameter should be set before the requests
 * that are meant to carry them.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.media.MediaItemBase;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"PMD.AvoidFinalLocalVariable","PMD.UselessIndexerExpr","PMD.UnnecessaryFullyQualifiedName"})
class MediaManager {
    // Mirrors the last request sent by lookUpUris or loadUris: uris, types, request kind and, for
    // loads only, the client token at index 3. It is cleared before each fill and set to null once
    // remove executes.
    private ArrayList<String> requestParams = new ArrayList<>();

    // Replies decrement this once per reply, however many listeners are registered.
    private int pendingRequests = 0;
    // Passed unchanged to every request made to the client; it is fixed when the instance is
    // built.
    private int priority = 0;
    // While this is true, every request method except sendStopRequest logs an error and returns
    // false without sending anything.
    private Boolean capabilityRetrievalInProgress = false;
    // The shared client instance, which is null once remove has executed.
    private MediaManagerClient mediaManager;
    // Holds the job id returned by the most recent request of any kind, overwriting the previous
    // one.
    private int currentJobId = 0;
    private Context context = null;
    private boolean pendingRemoval = false;
    // Uses the client's class name, so this class logs under the same tag as MediaManagerClient.
    private String TAG = MediaManagerClient.class.getSimpleName();
    // Set to null by remove; every callback checks for null before notifying.
    private List<IMediaManagerEventListener> listeners;

    // Static, so a single lock is shared by every MediaManager instance, and the callbacks and
    // request counting of different instances run one at a time.
    private static volatile Object LOCK = new Object();
    private String clientToken;
    // Starts empty; it is passed as the last argument of requestLoad and, in lookUpItems, as the
    // soundtrack code.
    private String extraParam = "";

    protected MediaManager(final Context cxt, final int prio) {

        context = cxt;
        priority = prio;

        /**
         * Create a list of listeners.
         */

        listeners = new ArrayList<IMediaManagerEventListener>();

        /**
         * Initialize the media manager instance.
         */

        if (MediaManagerClient.getInstance() == null) {
            Log.d(TAG, "call MediaManagerClient initInstance ");
            // Only the first MediaManager creates the client; later instances reuse the one
            // getInstance returns.
            MediaManagerClient.initialize(this.context);
        }
        mediaManager = MediaManagerClient.getInstance();
        // Paired with the release in remove, which happens once no replies are outstanding.
        mediaManager.acquire();
        Log.v(TAG, "After MediaManagerClient initInstance: " + mediaManager);
    }

    // If replies are still pending, this only sets pendingRemoval, and each reply callback calls
    // remove again after it notifies the listeners. For example, with two requests in flight,
    // remove sets the flag; the first reply brings the count to 1, clears the flag and calls
    // remove, which sets it again; the second reply brings the count to 0, and remove then
    // releases the client.
    protected final void remove() {
        Log.v(TAG, "MediaManagerClient remove called: ");
        synchronized (LOCK) {
            if (pendingRequests == 0) {
                Log.i(TAG, "MediaManagerClient remove executed");
                mediaManager.release();
                requestParams = null;
                mediaManager = null;
                if (listeners != null) {
                    listeners = null;
                }
            } else {
                pendingRemoval = true;
            }
        }
    }

    // Error reported to listeners; codes not matched in onMediaManagerError keep errorType 2002
    // and a null message.
    static final class ErrorInfo {
        int errorType = 2002;
        String message;

        public ErrorInfo() {
        }
    }

    // The response id is only logged; the assets go to every listener as they are.
    protected final void onLoadComplete(final ArrayList<MediaItem> listOfAssets, final Integer responseID) {
        Log.v(TAG, "MediaLoadComplete : ");
        Log.v(TAG, "MediaLoadComplete responseID: " + responseID);
        Log.v(TAG, "MediaLoadComplete mCurrentJobId: " + currentJobId);
        synchronized (LOCK) {
            // The count is lowered first, so a remove called from a listener during the loop sees
            // only the other outstanding replies.
            pendingRequests--;
            if (listeners != null) {
                for (final IMediaManagerEventListener currentListener : listeners) {
                    currentListener.OnLoadComplete(listOfAssets);
                }
            }
            // The deferred removal runs after the listeners, so they still receive the last reply
            // before the list is set to null.
            if (pendingRemoval) {
                pendingRemoval = false;
                remove();
            }
        }
    }

    // Like onLoadComplete but carries no data, only the completion signal.
    protected final void onReallocationComplete() {
        synchronized (LOCK) {
            pendingRequests--;
            if (listeners != null) {
                Log.d(TAG, "BWReallocComplete : ");
                for (final IMediaManagerEventListener currentListener : listeners) {
                    currentListener.OnReallocationComplete();
                }
            }
            if (pendingRemoval) {
                pendingRemoval = false;
                remove();
            }
        }
    }

    protected final void onDeallocationComplete() {
        synchronized (LOCK) {
            pendingRequests--;
            if (listeners != null) {
                Log.d(TAG, "BWDeallocComplete : ");

                for (final IMediaManagerEventListener currentListener : listeners) {
                    Log.v(TAG, "Sending BWDeallocComplete  to : " + currentListener);
                    currentListener.OnDeallocationComplete();
                }
            }
            if (pendingRemoval) {
                pendingRemoval = false;
                remove();
            }
        }
    }

    // The job id is only logged; the result is not matched to a particular request.
    protected final void onLookUpComplete(final ArrayList<MediaItem> listOfAssets, final Integer jobId) {
        Log.v(TAG, "MediaLookUpComplete jobId : " + jobId);
        synchronized (LOCK) {
            pendingRequests--;
            if (listeners != null) {
                Log.d(TAG, "MediaLookUpComplete : ");
                for (final IMediaManagerEventListener currentListener : listeners) {
                    currentListener.OnLookUpComplete(listOfAssets);
                }
            }
            if (pendingRemoval) {
                pendingRemoval = false;
                remove();
            }
        }
    }

    protected final void onMediaAdLoadLookUpComplete(final ArrayList<MediaItem> listOfAssets, final Integer jobId) {
        Log.v(TAG, "onMediaAdLoadLookUpComplete jobId : " + jobId);
        synchronized (LOCK) {
            pendingRequests--;
            if (listeners != null) {
                Log.d(TAG, "onMediaAdLoadLookUpComplete : ");
                for (final IMediaManagerEventListener currentListener : listeners) {
                    currentListener.onMediaAdLoadLookUpComplete(listOfAssets);
                }
            }
            if (pendingRemoval) {
                pendingRemoval = false;
                remove();
            }
        }
    }

    // Maps a service status code to an SDK error type and message, then reports it with the media
    // ids of the failed items. For example, 402 gives 1006 with "Purchase required to play this
    // media", while an unlisted code such as 404 keeps 2002 and a null message.
    protected final void onMediaManagerError(final int error, final ArrayList<MediaItem> errorAssetUris) {
        synchronized (LOCK) {
            final ErrorInfo errorInfo = new ErrorInfo();
            final ArrayList<String> uris = new ArrayList<String>();
            boolean containsNoDrm = false;

            switch(error) {
                // Codes 400 and 405 both map to 1003 "Bad Request".
                case 400:
                    errorInfo.message = "Bad Request";
                    errorInfo.errorType = 1003;
                    break;
                case 401:
                    errorInfo.message = "MID's rating exceeded user set rating";
                    errorInfo.errorType = 1010;
                    break;
                case 402:
                    errorInfo.message = "Purchase required to play this media";
                    errorInfo.errorType = 1006;
                    break;
                case 405:
                    errorInfo.message = "Bad Request";
                    errorInfo.errorType = 1003;
                    break;
                case 403:
                    errorInfo.message = "Device is blacklisted";
                    errorInfo.errorType = 1007;
                    break;
                case 415:
                    errorInfo.message =
                            "The media player requires additional software to play the current media.";
                    errorInfo.errorType = 1005;
                    break;
                case 502:
                    errorInfo.message = "Location Lookup Error. The MIDs provided are invalid.";
                    errorInfo.errorType = 1002;
                    break;
                case 503:
                    errorInfo.message = "Bandwidth Allocation Error";
                    errorInfo.errorType = 1001;
                    break;
                // Codes 500 and 800 both map to type 2002, each with its own message.
                case 500:
                    errorInfo.message = "Network Bandwidth Allocation Service Unavailable";
                    errorInfo.errorType = 2002;
                    break;
                case 505:
                    errorInfo.message = "AOD/VOD Service Unavailable";
                    errorInfo.errorType = 1009;
                    break;
                case 800:
                    errorInfo.message = "Media service not available at this time. Please try again.";
                    errorInfo.errorType = 2002;
                    break;
                default:
                    break;
            }

            if (errorAssetUris != null) {
                // Collects the media id of each failed item and notes whether any of them has the
                // provider "none", which the 502 check below uses.
                for (final MediaItem errorAsset : errorAssetUris) {
                    uris.add(errorAsset.getMediaId());
                    if (errorAsset.getProviderId().equals("none")) {
                        containsNoDrm = true;
                    }
                }
            }

            // A bad gateway for an asset without DRM capability is reported as a DRM init error.
            if ((error == 502) && (containsNoDrm)) {
                errorInfo.message = "DRM Initialization Error.";
                errorInfo.errorType = 1008;
            }

            // An error counts as the reply to its request, so it lowers the count just as a
            // success would.
            pendingRequests--;
            if (listeners != null) {
                Log.d(TAG, "MediaLookUpError : ");
                for (final IMediaManagerEventListener currentListener : listeners) {
                    Log.i(TAG, "Received Media Manager error: " + error);
                    currentListener.OnMediaManagerError(errorInfo.errorType, errorInfo.message, uris);
                }
            }

            if (pendingRemoval) {
                pendingRemoval = false;
                remove();
            }
        }
    }

    // Every listener gets the fixed warning code 2003 and message, with the given uris passed on
    // as they are.
    protected final void onMediaManagerWarning(final ArrayList<String> uris) {
        synchronized (LOCK) {
            pendingRequests--;
            if (listeners != null) {
                Log.d(TAG, "MediaLookUpWarning : ");
                for (final IMediaManagerEventListener currentListener : listeners) {
                    currentListener.OnMediaManagerWarning(2003,
                            "When loading multiple items to a playlist, its possible that one or several of the media URIs that are sent fail", uris);
                }
            }
            if (pendingRemoval) {
                pendingRemoval = false;
                remove();
            }
        }
    }

    // Duplicates are not filtered. A listener added twice gets every callback twice.
    protected final void registerListener(final IMediaManagerEventListener clientListener) {
        Log.v(TAG, "Got registration for media manager notification...: " + clientListener);
        synchronized (LOCK) {
            listeners.add(clientListener);
        }
    }

    // Returns false for an empty list, an empty type or a capability retrieval in progress;
    // otherwise it sends a lookup through requestLoad and returns true. For example, ["a","b"]
    // with "video" sends uris "a,b" and types "video,video".
    protected final boolean lookUpUris(final ArrayList<String> uriList,
                                       final String type) {
        if ((uriList.size() != 0) && !type.isEmpty()) {
            String uris = null;
            StringBuffer types = null;

            if (capabilityRetrievalInProgress) {
                Log.e(TAG, "Capability retrival is in progress. Rejecting any more reuests at this time.");
                return false;
            }
            //Convert ArrayList to string on comma delimited.
            uris = TextUtils.join(",", uriList);

            //Preparing the comma delimited type list, one entry per uri.
            types = new StringBuffer();
            // Adds the type once per uri, with commas only between entries, so the two lists line
            // up one to one.
            for (int index = 0; index < uriList.size(); index++) {
                types.append(type);
                if (index < uriList.size() - 1) {
                    types.append(",");
                }
            }

            Log.v(TAG, "uri list " + uris + " sending media manager service req...");

            requestParams.clear();
            requestParams.add(0, uris);
            requestParams.add(1, types.toString());
            requestParams.add(2, "lookup");

            Log.v(TAG, "Setting mIsRequestInProgress to true");
            // The count is raised under the same lock the reply callbacks take, so no reply for
            // this request can lower it before it has been raised.
            synchronized (LOCK) {
                pendingRequests++;

                // Differs from the requestLoad call in loadUris only in its uri and type strings
                // and in passing 4 where loadUris passes 1.
                currentJobId = mediaManager.requestLoad(
                       uris,
                           types.toString(), this,
                           4, priority, clientToken, extraParam);
            }
        } else {
            Log.d(TAG, "Invalid input params");
            return false;
        }

        return true;
    }

    // Same checks as lookUpUris, but the items go to the client as a MediaSessionState through
    // loadMedia; the joined uri string is used only for the log.
    protected final boolean lookUpItems(final List<MediaItemBase> uriList,
                                        final String type) {
        if ((!uriList.isEmpty()) && !type.isEmpty()) {
            String uris = null;
            StringBuffer types = null;

            if (capabilityRetrievalInProgress) {
                Log.e(TAG, "Capability retrival is in progress. Rejecting any more reuests at this time.");
                return false;
            }

            //Convert ArrayList to string on comma delimited.
            uris = TextUtils.join(",", uriList);

            //Preparing the comma delimited type list, one entry per uri.
            types = new StringBuffer();
            for (int index = 0; index < uriList.size(); index++) {
                types.append(type);
                if (index < uriList.size() - 1) {
                    types.append(",");
                }
            }

            Log.v(TAG, "uri list " + uris + " sending media manager service req...");


            final MediaSessionState request = new MediaSessionState();
            request.setMediaItemBaseList(uriList);
            request.setTypeList(types.toString());
            request.setMediaManagerRequestType("lookup");
            request.setPpvToken(clientToken);
            // Of all the request methods, only lookUpItems sets the soundtrack code from
            // extraParam.
            request.setSoundtrackCode(extraParam);

            Log.v(TAG, "Setting mIsRequestInProgress to true");
            synchronized (LOCK) {
                pendingRequests++;

                currentJobId = mediaManager.loadMedia(request, this,
                        priority);
            }
        } else {
            Log.d(TAG, "Invalid input params");
            return false;
        }

        return true;
    }


    // Looks up one item for ad loading: a single MediaItemBase built from its media id and
    // category id, with the type used as it is rather than repeated.
    protected final boolean adLoadLookUp(final MediaItem uriList, final String type) {
        if ((uriList != null) && !type.isEmpty()) {

            if (capabilityRetrievalInProgress) {
                Log.e(TAG, "Capability retrival is in progress. Rejecting any more reuests at this time.");
                return false;
            }

            Log.v(TAG, "uri = " + uriList.getMediaId() + ", sending media manager service req...");

            final MediaSessionState request = new MediaSessionState();
            final List<MediaItemBase> uriListWithSize = new ArrayList<MediaItemBase>();
            uriListWithSize.add(new MediaItemBase(uriList.getMediaId(), uriList.getCategoryId()));
            request.setMediaItemBaseList(uriListWithSize);
            request.setTypeList(type);
            request.setMediaManagerRequestType("adLoadLookup");
            request.setPpvToken(clientToken);

            Log.v(TAG, "Setting mIsRequestInProgress to true");
            synchronized (LOCK) {
                pendingRequests++;

                currentJobId = mediaManager.loadMedia(request, this,
                        priority);
            }
        } else {
            Log.d(TAG, "Invalid input params");
            return false;
        }

        return true;
    }

    // Same as lookUpUris but marks the request as "load", stores the client token as a fourth
    // parameter, and passes 1 to requestLoad.
    protected final boolean loadUris(final ArrayList<String> uriList,
                                     final String type) {
        if ((uriList.size() != 0) && !type.isEmpty()) {
            String uris = null;
            StringBuffer types = null;

            if (capabilityRetrievalInProgress) {
                Log.e(TAG, "Capability retrival is in progress. Rejecting any more reuests at this time.");
                return false;
            }

            //Convert ArrayList to string on comma delimited.
            uris = TextUtils.join(",", uriList);

            //Preparing the comma delimited type list, one entry per uri.
            types = new StringBuffer();
            for (int index = 0; index < uriList.size(); index++) {
                types.append(type);
                if (index < uriList.size() - 1) {
                    types.append(",");
                }
            }

            Log.v(TAG, "uri list " + uris + " sending media manager service req...");

            requestParams.clear();
            requestParams.add(0, uris);
            requestParams.add(1, types.toString());
            requestParams.add(2, "load");
            requestParams.add(3, clientToken);

            Log.v(TAG, "Setting mIsRequestInProgress to true");

            synchronized (LOCK) {
                pendingRequests++;

                currentJobId = mediaManager.requestLoad(
                        uris,
                        types.toString(), this,
                        1, priority, clientToken, extraParam);
            }
        } else {
            Log.d(TAG, "Invalid input params");
            return false;
        }

        return true;
    }


    // Builds its uri string from each item's media uri rather than its toString; that string is
    // only logged, while the items themselves are sent in the session state.
    protected final boolean loadItems(final List<MediaItemBase> uriList,
                                     final String type) {
        if ((uriList.size() != 0) && !type.isEmpty()) {
            String uris = null;
            StringBuffer types = null;

            if (capabilityRetrievalInProgress) {
                Log.e(TAG, "Capability retrival is in progress. Rejecting any more reuests at this time.");
                return false;
            }

            //Convert ArrayList to string on comma delimited.
            StringBuilder sb = new StringBuilder();
            for(final MediaItemBase element : uriList) {
                sb.append(element.getMediaUri());
                sb.append(",");
            }
            // Drops the trailing comma, so "x,y," becomes "x,y"; the non-empty check above makes
            // sure a comma exists.
            uris = sb.substring(0, sb.lastIndexOf(","));

            //Preparing the comma delimited type list, one entry per uri.
            types = new StringBuffer();
            for (int index = 0; index < uriList.size(); index++) {
                types.append(type);
                if (index < uriList.size() - 1) {
                    types.append(",");
                }
            }

            Log.v(TAG, "uri list " + uris + " sending media manager service req...");

            final MediaSessionState request = new MediaSessionState();
            request.setMediaItemBaseList(uriList);
            request.setTypeList(types.toString());
            request.setMediaManagerRequestType("load");
            request.setPpvToken(clientToken);

            Log.v(TAG, "Setting mIsRequestInProgress to true");

            synchronized (LOCK) {
                pendingRequests++;

                currentJobId = mediaManager.loadMedia(request, this, priority);
            }
        } else {
            Log.d(TAG, "Invalid input params");
            return false;
        }

        return true;
    }

    // Joins the media ids of full MediaItems and sends the items through setMediaItemList instead
    // of the base-item list that the load methods use.
    protected final boolean reallocate(final List<MediaItem> uris, final String type) {

        if ((!uris.isEmpty()) && !type.isEmpty()) {
            String reallocUris = null;
            StringBuffer types = null;

            if (capabilityRetrievalInProgress) {
                Log.e(TAG, "Capability retrival is in progress. Rejecting any more reuests at this time.");
                return false;
            }

            //Convert ArrayList to string on comma delimited.
            StringBuilder sb = new StringBuilder();

            for(final MediaItem element : uris) {
                sb.append(element.getMediaId());
                sb.append(",");
            }
            reallocUris = sb.substring(0, sb.lastIndexOf(","));

            //Preparing the comma delimited type list, one entry per uri.
            types = new StringBuffer();
            for (int index = 0; index < uris.size(); index++) {
                types.append(type);
                if (index < uris.size() - 1) {
                    types.append(",");
                }
            }

            Log.v(TAG, "uri list " + reallocUris + ", player types: " + types + " sending media manager service req...");


            final MediaSessionState request = new MediaSessionState();
            request.setMediaItemList(uris);
            request.setTypeList(types.toString());
            request.setMediaManagerRequestType("realloc");
            request.setPpvToken(clientToken);

            Log.v(TAG, "Setting mIsRequestInProgress to true");

            synchronized (LOCK) {
                pendingRequests++;

                currentJobId = mediaManager.loadMedia(request, this, priority);
            }
        } else {
            Log.d(TAG, "Invalid input params");
            return false;
        }
        return true;
    }

    // Rejects only an empty uri. It skips the capability check and, like the other requests,
    // expects one reply that lowers the count.
    protected final boolean sendStopRequest(final String uri) {
        if (uri.isEmpty()) {
            Log.d(TAG, "Invalid input params");
            return false;
        }
        Log.v(TAG, "Send media stop request: " + pendingRequests);
        Log.v(TAG, "Send media stop request: " + uri);

        Log.v(TAG, "Setting mIsRequestInProgress to true");
        synchronized (LOCK) {
            pendingRequests++;
            Log.v(TAG, "Send stop request for: " + this);
            currentJobId =
                    mediaManager.requestStop(uri, this, priority);
        }
        return true;
    }

    // Read when each request is built, into requestParams, the ppv token of the session state, and
    // the requestLoad argument, so it applies only to requests made after it is set.
    protected final void setClientToken(final String token) {
        clientToken = token;
    }

    // Like the token, it applies only to later requestLoad and lookUpItems calls.
    public final void setExtraParam(final String token) {
        this.extraParam = token;
    }
}
