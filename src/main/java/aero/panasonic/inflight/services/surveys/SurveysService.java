/*
 * Serves survey operations to bound clients through an AIDL binder stub. Each call either answers
 * at once from the shared SurveyManager or starts asynchronous work and returns a string request
 * id straight away. Asynchronous calls build a listener that later looks up the client's callback
 * in callbackMap by the caller's callbackId. It reports onSurveyRequestSuccess or
 * onSurveyRequestError with that same request id, so the client can match replies to calls.
 * Network requests go through the shared RequestQueue and navigation goes through the manager.
 * Survey details land in the manager through sendSurveyRequest, and submitSurvey reads them back
 * from there.
 */
package aero.panasonic.inflight.services.surveys;

import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.data.fs.volley.JsonRequest;
import aero.panasonic.inflight.services.data.fs.volley.JsonRequestListener;
import aero.panasonic.inflight.services.data.fs.volley.RequestQueue;
import aero.panasonic.inflight.services.ifedataservice.aidl.surveys.ISurveysCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.surveys.ISurveysService;
import aero.panasonic.inflight.services.ifedataservice.aidl.surveys.data.SurveyDetailsList;
import aero.panasonic.inflight.services.ifedataservice.aidl.surveys.data.SurveyQuestionCollection;
import aero.panasonic.inflight.services.ifedataservice.aidl.surveys.data.SurveySummaryList;
import aero.panasonic.inflight.services.ifedataservice.aidl.surveys.requestparcelable.SurveyRequestParcelable;
import aero.panasonic.inflight.services.surveys.manager.SurveyManager;
import aero.panasonic.inflight.services.surveys.request.SurveyDetailRequest;
import aero.panasonic.inflight.services.surveys.request.SurveyGetNextRequest;
import aero.panasonic.inflight.services.surveys.request.SurveyGetPreviousRequest;
import aero.panasonic.inflight.services.surveys.request.SurveyIsNextRequest;
import aero.panasonic.inflight.services.surveys.request.SurveyIsPreviousRequest;
import aero.panasonic.inflight.services.surveys.request.SurveySubmitRequest;
import aero.panasonic.inflight.services.surveys.request.SurveySummaryRequest;
import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.toolbox.StringRequest;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Remote calls on a binder stub run on binder threads, while replies come from request and manager
 * listeners, so the shared state below is reached from more than one thread.
 */
public class SurveysService extends ISurveysService.Stub {

    private static final String TAG = SurveysService.class.getSimpleName();
    /**
     * Prefixes for request ids; getRequestId appends one counter shared by every type, so a first
     * detail request gets "SURVEY_DETAIL0" and a summary request made right after gets
     * "SURVEY_SUMMARY1".
     */
    private static final String SERVICE_TYPE_SURVEY_DETAIL = "SURVEY_DETAIL";
    private static final String SERVICE_TYPE_SURVEY_SUMMARY = "SURVEY_SUMMARY";
    private static final String SERVICE_TYPE_SURVEY_SUBMIT = "SURVEY_SUBMIT";
    private static final String SERVICE_TYPE_SURVEY_GET_NEXT = "SERVICE_TYPE_SURVEY_GET_NEXT";
    private static final String SERVICE_TYPE_SURVEY_GET_PREVIOUS = "SERVICE_TYPE_SURVEY_GET_PREVIOUS";
    private static final String SERVICE_TYPE_SURVEY_IS_NEXT = "SERVICE_TYPE_SURVEY_IS_NEXT";
    private static final String SERVICE_TYPE_SURVEY_IS_PREVIOUS = "SERVICE_TYPE_SURVEY_IS_PREVIOUS";
    /**
     * Created on the first getInstance call; the context given then fixes the RequestQueue for as
     * long as this instance lives.
     */
    private static SurveysService INSTANCE;
    private SurveyManager mSurveyManager;

    /**
     * Holds the most recent summary list, replaced on each successful summary request.
     */
    private SurveySummaryList mSurveySummaryList;
    private RequestQueue requestQueue;
    /**
     * Next number for getRequestId; increments happen only inside that synchronized method, and
     * volatile makes the latest value visible to other threads.
     */
    private volatile int reqeustId = 0;
    /**
     * Maps a client's callback id to its callback; HashMap accepts null values, so registering
     * null under an id replaces any earlier callback and later replies for that id are skipped.
     */
    private Map<Integer, ISurveysCallback> callbackMap = Collections.synchronizedMap(new HashMap<Integer, ISurveysCallback>());

    /**
     * Private so that instances come only from getInstance; both dependencies are fetched once
     * here and reused by every request.
     */
    private SurveysService(Context context) {
        requestQueue = RequestQueue.getInstance(context, InFlightServices.SURVEYS_SERVICE);
        mSurveyManager = SurveyManager.getInstance();
    }

    @Override
    public boolean isCompatible(int iFESdkVersion) throws RemoteException {
        return true;
    }

    /**
     * Once INSTANCE exists, the context argument of later calls has no effect.
     */
    public static SurveysService getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new SurveysService(context);
        }

        return INSTANCE;
    }

    @Override
    public void registerSurveysCallback(int id, ISurveysCallback callback) throws RemoteException {
        callbackMap.put(id, callback);
        if (callback != null) {
            callback.onSurveysServiceReady();
        }
    }


    @Override
    public String sendSurveyRequest(Bundle params, final int callbackId) throws RemoteException {

        Log.v(TAG, "sendSurveyRequest() of service  " + callbackId);
        // Reads the parameter keys SURVEY_LANG, SURVEY_CLASS and SURVEY_IDS from the client's
        // bundle.
        String language = params.getString("SURVEY_LANG");
        String surveyClass = params.getString("SURVEY_CLASS");
        ArrayList<Integer> surveyIds = params.getIntegerArrayList("SURVEY_IDS");
        final String requestId = getRequestId(SERVICE_TYPE_SURVEY_DETAIL);
        StringRequest questionRequest = new SurveyDetailRequest(language, surveyIds, surveyClass).
                setSurveyDetailsReceivedListener(new SurveyDetailRequest.SurveyDetailsReceivedListener() {
                    @Override
                    public void onSurveyDetailsReceived(
                            final SurveyDetailsList surveyDetailsList) {
                        // Details go into the manager before the client hears of success, so a
                        // client reacting to the reply can already ask for questions or submit
                        // this survey.
                        mSurveyManager.addAll(surveyDetailsList.getSurveyDetailsList());
                        ISurveysCallback callback = callbackMap
                                .get(callbackId);
                        Bundle bundle = new Bundle();
                        // The reply carries the details as a parcelable map under "data".
                        bundle.putParcelable("data", surveyDetailsList.getParcelableMap());

                        if (callback != null) {
                            try {
                                Log.v(TAG, "onSurveyDetailsReceived: " + callbackId);
                                callback.onSurveyRequestSuccess(requestId, bundle);
                            } catch (RemoteException e) {
                                // A RemoteException here means the client can no longer be
                                // reached, so its entry is dropped and later replies for this id
                                // are skipped until it registers again.
                                callbackMap.remove(callbackId);
                            }
                        }

                    }

                    @Override
                    public void onError(final int errorCode) {
                        Log.v(TAG,"Error received: " + String.valueOf(errorCode));
                        ISurveysCallback callback = callbackMap.get(callbackId);
                        if (callback != null) {
                            try {
                                callback.onSurveyRequestError(requestId, errorCode);
                            } catch (RemoteException e) {
                                Log.exception(e);
                                callbackMap.remove(callbackId);
                            }
                        }
                    }
                }).getRequest();
        // Tags the queued request with the same id handed back to the client, so the two can be
        // matched.
        questionRequest.setTag(requestId);
        JsonRequest.printRequest(questionRequest);
        Log.v(TAG, "Put it to Queue " + callbackId);
        // Queuing is asynchronous; the listener may fire at any time after this method returns
        // requestId.
        requestQueue.submitRequest(questionRequest);
        return requestId;
    }


    @Override
    public String sendSurveySummaryRequest(Bundle params, final int callbackId) throws RemoteException {

        Log.v(TAG, "sendSurveySummaryRequest() of service  " + callbackId);
        String language = params.getString("SURVEY_LANG");
        String surveyClass = params.getString("SURVEY_CLASS");

        final String requestId = getRequestId(SERVICE_TYPE_SURVEY_SUMMARY);
        StringRequest questionRequest =
                new SurveySummaryRequest(language, surveyClass)
                        .setSurveySummaryReceivedListener(
                                new SurveySummaryRequest.SurveySummaryReceivedListener() {
                                    @Override
                                    public void onSurveySummaryReceived(
                                            final SurveySummaryList surveySummaryList) {
                                        // Keeps the latest summary before notifying the client.
                                        mSurveySummaryList = surveySummaryList;

                                        ISurveysCallback callback = callbackMap
                                                .get(callbackId);
                                        Bundle bundle = new Bundle();
                                        // The whole summary list is sent under "data".
                                        bundle.putParcelable("data", surveySummaryList);

                                        if (callback != null) {
                                            try {
                                                Log.v(TAG, "onSurveySummaryReceived: " + callbackId);
                                                callback.onSurveyRequestSuccess(requestId, bundle);
                                            } catch (RemoteException e) {
                                                callbackMap.remove(callbackId);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(final int errorCode) {
                                        Log.v(TAG,"Error received: " + String.valueOf(errorCode));
                                        ISurveysCallback callback = callbackMap.get(callbackId);
                                        if (callback != null) {
                                            try {
                                                // On a failed delivery, the error path logs the
                                                // exception and then drops the unreachable client.
                                                callback.onSurveyRequestError(requestId, errorCode);
                                            } catch (RemoteException e) {
                                                Log.exception(e);
                                                callbackMap.remove(callbackId);
                                            }
                                        }
                                    }
                                }).getRequest();
        questionRequest.setTag(requestId);
        JsonRequest.printRequest(questionRequest);
        Log.v(TAG, "Put it to Queue " + callbackId);
        requestQueue.submitRequest(questionRequest);
        return requestId;
    }

    @Override
    public SurveyQuestionCollection getQuestions(Bundle params, final int callbackId)
            throws RemoteException {
        return mSurveyManager.getSurveyQuestionCollection(params, callbackId);
    }

    @Override
    public String isNextAvailable(Bundle params, final int callbackId) throws RemoteException {

        Log.v(TAG, "isNextAvailable(): " + callbackId);
        // A missing survey id key makes Bundle.getInt yield 0.
        int surveyId = params.getInt(SurveyManager.SURVEY_ID);
        final String requestId = getRequestId(SERVICE_TYPE_SURVEY_IS_NEXT);
        // Unlike detail and summary requests, nothing is queued here; the manager does the work
        // and calls the listener.
        mSurveyManager.isNextAvailable(surveyId,
                new SurveyIsNextRequest.NextAvailabilityStatusReceivedListener() {
                    @Override
                    public void onNextAvailabilityStatusReceived(final boolean status) {
                        Log.v(TAG, "onNextAvailabilityStatusReceived(): " + callbackId);
                        ISurveysCallback callback = callbackMap.get(callbackId);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("data", status);

                        if (callback != null) {
                            try {
                                Log.v(TAG, "onNextAvailabilityStatusReceived: " + status);
                                callback.onSurveyRequestSuccess(requestId, bundle);
                            } catch (RemoteException e) {
                                callbackMap.remove(callbackId);
                            }
                        }
                    }

                    // Errors from the manager are passed to the client unchanged along with this
                    // call's request id.
                    @Override
                    public void onError(final int errorCode) {
                        Log.v(TAG,"Error received: " + String.valueOf(errorCode));
                        ISurveysCallback callback = callbackMap.get(callbackId);
                        if (callback != null) {
                            try {
                                callback.onSurveyRequestError(requestId, errorCode);
                            } catch (RemoteException e) {
                                Log.exception(e);
                                callbackMap.remove(callbackId);
                            }
                        }
                    }
                });
        return requestId;
    }

    @Override
    public String isPreviousAvailable(Bundle params, final int callbackId) throws RemoteException {

        Log.v(TAG, "isPreviousAvailable(): " + callbackId);
        int surveyId = params.getInt(SurveyManager.SURVEY_ID);
        final String requestId = getRequestId(SERVICE_TYPE_SURVEY_IS_PREVIOUS);
        mSurveyManager.isPreviousAvailable(surveyId,
                new SurveyIsPreviousRequest.PreviousAvailabilityStatusReceivedListener() {
                    @Override
                    public void onPreviousAvailabilityStatusReceived(final boolean status) {
                        Log.v(TAG, "onPreviousAvailabilityStatusReceived(): " + callbackId);
                        ISurveysCallback callback = callbackMap.get(callbackId);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("data", status);

                        if (callback != null) {
                            try {
                                Log.v(TAG, "onPreviousAvailabilityStatusReceived: " + status);
                                callback.onSurveyRequestSuccess(requestId, bundle);
                            } catch (RemoteException e) {
                                callbackMap.remove(callbackId);
                            }
                        }
                    }

                    @Override
                    public void onError(final int errorCode) {
                        Log.v(TAG,"Error received: " + String.valueOf(errorCode));
                        ISurveysCallback callback = callbackMap.get(callbackId);
                        if (callback != null) {
                            try {
                                callback.onSurveyRequestError(requestId, errorCode);
                            } catch (RemoteException e) {
                                Log.exception(e);
                                callbackMap.remove(callbackId);
                            }
                        }
                    }
                });
        return requestId;
    }

    @Override
    public String getNext(Bundle params, final int callbackId) throws RemoteException {

        Log.v(TAG, "getNext(): " + callbackId);
        int surveyId = params.getInt(SurveyManager.SURVEY_ID);
        final String requestId = getRequestId(SERVICE_TYPE_SURVEY_GET_NEXT);
        mSurveyManager.next(surveyId, new SurveyGetNextRequest.NextQuestionReceivedListener() {
            @Override
            public void onNextQuestionReceived(int currentIndex,
                                               final SurveyQuestionCollection surveyQuestionCollection) {
                Log.v(TAG, "onNextQuestionReceived(): " + callbackId);
                ISurveysCallback callback = callbackMap.get(callbackId);
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", surveyQuestionCollection);
                // Alongside the questions in "data", the reply carries the position the manager
                // reports under "current_index".
                bundle.putInt("current_index", currentIndex);

                if (callback != null) {
                    try {
                        // Serialising the collection for the log happens only when a callback is
                        // registered, since it sits inside the null check.
                        Log.v(TAG, "onNextQuestionReceived: " + surveyQuestionCollection.toJson());
                        callback.onSurveyRequestSuccess(requestId, bundle);
                    } catch (RemoteException e) {
                        callbackMap.remove(callbackId);
                    }
                }
            }

            @Override
            public void onSurveyComplete() {
                Log.v(TAG, "onSurveyComplete(): " + callbackId);
                ISurveysCallback callback = callbackMap.get(callbackId);
                Bundle bundle = new Bundle();
                bundle.putBoolean("completed", true);

                if (callback != null) {
                    try {
                        Log.v(TAG, "onSurveyComplete: ");
                        callback.onSurveyRequestSuccess(requestId, bundle);
                    } catch (RemoteException e) {
                        callbackMap.remove(callbackId);
                    }
                }
            }

            @Override
            public void onError(final int errorCode) {
                Log.v(TAG,"Error received: " + String.valueOf(errorCode));
                ISurveysCallback callback = callbackMap.get(callbackId);
                if (callback != null) {
                    try {
                        callback.onSurveyRequestError(requestId, errorCode);
                    } catch (RemoteException e) {
                        Log.exception(e);
                        callbackMap.remove(callbackId);
                    }
                }
            }
        });
        return requestId;
    }

    @Override
    public String getPrevious(Bundle params, final int callbackId) throws RemoteException {

        Log.v(TAG, "getPrevious(): " + callbackId);
        int surveyId = params.getInt(SurveyManager.SURVEY_ID);
        final String requestId = getRequestId(SERVICE_TYPE_SURVEY_GET_PREVIOUS);
        mSurveyManager.previous(surveyId,
                new SurveyGetPreviousRequest.PreviousQuestionReceivedListener() {

                    @Override
                    public void onPreviousQuestionReceived(Integer currentIndex,
                                                           final SurveyQuestionCollection surveyQuestionCollection) {
                        Log.v(TAG, "onPreviousQuestionReceived(): " + callbackId);
                        ISurveysCallback callback = callbackMap.get(callbackId);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("data", surveyQuestionCollection);
                        // currentIndex is an Integer that putInt unboxes, so the listener must
                        // pass a non-null index.
                        bundle.putInt("current_index", currentIndex);

                        if (callback != null) {
                            try {
                                Log.v(TAG,
                                        "onPreviousQuestionReceived: " + surveyQuestionCollection
                                                .toJson());
                                callback.onSurveyRequestSuccess(requestId, bundle);
                            } catch (RemoteException e) {
                                callbackMap.remove(callbackId);
                            }
                        }
                    }

                    @Override
                    public void onSurveyComplete() {
                        Log.v(TAG, "onSurveyComplete(): " + callbackId);
                        ISurveysCallback callback = callbackMap.get(callbackId);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("completed", true);

                        if (callback != null) {
                            try {
                                Log.v(TAG, "onSurveyComplete: ");
                                callback.onSurveyRequestSuccess(requestId, bundle);
                            } catch (RemoteException e) {
                                callbackMap.remove(callbackId);
                            }
                        }
                    }

                    @Override
                    public void onError(final int errorCode) {
                        Log.v(TAG,"Error received: " + String.valueOf(errorCode));
                        ISurveysCallback callback = callbackMap.get(callbackId);
                        if (callback != null) {
                            try {
                                callback.onSurveyRequestError(requestId, errorCode);
                            } catch (RemoteException e) {
                                Log.exception(e);
                                callbackMap.remove(callbackId);
                            }
                        }
                    }
                });
        return requestId;
    }

    @Override
    public void saveAnswers(SurveyRequestParcelable requestParcelable, int callbackId)
            throws RemoteException {
        mSurveyManager.saveAnswer(requestParcelable);
    }

    @Override
    public String submitSurvey(Bundle params, final int callbackId) throws RemoteException {
        final String requestId = getRequestId(SERVICE_TYPE_SURVEY_SUBMIT);
        int surveyId = params.getInt(SurveyManager.SURVEY_ID);
        // The request body is built from the survey's current collection as held by the manager,
        // which sendSurveyRequest fills through addAll.
        StringRequest questionRequest = new SurveySubmitRequest(surveyId,
                mSurveyManager.getSurveyDetails(surveyId).getCurrentSurveyCollection())
                .setListener(new JsonRequestListener() {
                    @Override
                    public void onDataReceived(final Bundle headers, final JSONObject response) {
                        // The server reports a refused submission in-band as {"error":{"code":...}}.
                        if (response.has("error")) {
                            // optJSONObject returns null when "error" is not a JSON object, for
                            // example a plain string.
                            final JSONObject errorObject = response.optJSONObject("error");
                            // Example: {"error":{"code":12}} reports error 12, while {"error":"x"}
                            // or {"error":{}} falls back to 4098.
                            onError(errorObject != null && errorObject.has("code")
                                    ? errorObject.optInt("code") : 4098);
                            // Returning stops a refused submission from also being reported as
                            // success.
                            return;
                        }
                        ISurveysCallback callback = callbackMap.get(callbackId);
                        if (callback != null) {
                            try {
                                Log.v(TAG, "onSurveySubmitted: " + callbackId);
                                // A successful submission sends an empty bundle; the request id
                                // alone tells the client which submission succeeded.
                                callback.onSurveyRequestSuccess(requestId, new Bundle());
                            } catch (RemoteException e) {
                                callbackMap.remove(callbackId);
                            }
                        }
                    }

                    @Override
                    public void onError(final int errorCode) {
                        Log.v(TAG,"Error received: " + String.valueOf(errorCode));
                        ISurveysCallback callback = callbackMap.get(callbackId);
                        if (callback != null) {
                            try {
                                callback.onSurveyRequestError(requestId, errorCode);
                            } catch (RemoteException e) {
                                Log.exception(e);
                                callbackMap.remove(callbackId);
                            }
                        }
                    }
                }).getRequest();
        questionRequest.setTag(requestId);
        JsonRequest.printRequest(questionRequest);
        Log.v(TAG, "Put it to Queue " + callbackId);
        requestQueue.submitRequest(questionRequest);
        return requestId;
    }

    /**
     * Synchronized so two concurrent calls cannot read the same counter value and produce
     * duplicate ids.
     */
    private synchronized String getRequestId(String serviceType) {
        // Post-increment uses the current value and then advances it; after Integer.MAX_VALUE the
        // int wraps to a negative number, which then shows up in the id string with a minus sign.
        return serviceType + (reqeustId++);
    }
}
