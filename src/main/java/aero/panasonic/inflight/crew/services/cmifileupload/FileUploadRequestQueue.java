package aero.panasonic.inflight.crew.services.cmifileupload;

import aero.panasonic.inflight.services.utils.Log;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/*
 * FileUpload Queue class initiates the message handler to interact with separate thread.
 */
public class FileUploadRequestQueue {

  private static final String TAG = FileUploadRequestQueue.class.getSimpleName();

  /**
   * Cleared by stopLooper, so the next getInstance builds a new queue.
   */
  private static FileUploadRequestQueue instance;

  /*
   * Map of requests that have to be uploaded
   */
  private Map<String, FileUploadRequest> requests = null;

  /*
   * Queue of fileUploads for a particular request
   */
  private Queue<FileUpload> pendingFiles;

  /*
   * Iterating through the linkedList for upload
   */
  private Iterator iterator;

  /**
   * True when no file is being handed out. It starts true so the first addToQueue wakes the upload
   * manager.
   */
  private boolean atEnd = true;

  private FileUploadRequest currentRequest;

  /**
   * Not cleared when a request runs out of files. It is only replaced when the next request is
   * taken.
   */
  private String currentRequestId;

  /**
   * Looper, Handler and threads are handled in FileuploadManager(separate thread).
   */
  private FileUploadManager uploadManager = FileUploadManager.getInstance();

  private FileUploadRequestQueue() {
    requests = new LinkedHashMap<String, FileUploadRequest>();
    pendingFiles = new ConcurrentLinkedQueue<FileUpload>();
  }

  /*
   * Ensures that only one object is created and multiple threads not allowed.
   */
  public static synchronized FileUploadRequestQueue getInstance() {
    if (instance == null) {
      Log.v(TAG, "Creating FileUploadRequestQueue INSTANCE..");
      instance = new FileUploadRequestQueue();
    }
    return instance;
  }

  /**
   * Add the item to queue.
   *
   * @param fileUploadRequest
   *          FileUploadRequest item to be added to queue
   */
  public synchronized void addToQueue(FileUploadRequest fileUploadRequest) {
    Log.v(TAG, "Add to queue: " + fileUploadRequest.getRequestId() + ", files to upload: "
        + fileUploadRequest.getFileUploads().size());
    try {
      if (requests != null) {
        requests.put(fileUploadRequest.getRequestId(), fileUploadRequest);
        requests.size();
        Log.v(TAG, "Queue size: " + requests.size());
        if (atEnd) {
          uploadManager.uploadIfIdle();
        }
      }
    } catch (Exception e) {
      Log.e(TAG, "addToQueue(): " + e.getMessage());
    }
  }

  /*
   * Remove the upload request from Queue and remove files from current queue.
   * If the current request is being uploaded, cancel it.
   */
  public synchronized void removeFromQueue(String reqId) {
    if (requests != null) {
      Log.v(TAG, "removeFromQueue() : Current request Id: " + currentRequestId
          + ": Requested requestId: " + reqId);
      if (!requests.isEmpty()) {
        requests.remove(reqId);
      }
      if (currentRequestId != null && currentRequestId.equalsIgnoreCase(reqId)) {
        Log.v(TAG, "remove current request : " + currentRequestId + ": from the queue. ");
        // pendingFiles is the current request's own queue, so this empties that request's list of
        // files.
        pendingFiles.clear();
        uploadManager.cancelCurrentRequest();
      }
    }
  }

  /**
   * This also stops the looper and drops the manager and the singleton. Callers must call
   * getInstance again afterwards.
   */
  public synchronized void clearAll() {
    if (requests != null) {
      if (!requests.isEmpty()) {
        requests.clear();
      }
    }
    Log.v(TAG, "clearAll() : ");
    pendingFiles.clear();
    stopLooper();
  }

  public synchronized void skipCurrentComponent() {
    Log.v(TAG, "Current requestID: " + currentRequestId);
    uploadManager.skipCurrentFileUpload();
  }

  /**
   * Get files from the Queue. If the current queue of the request is empty, get the next request
   * from the map.
   *
   * @return FileUpload
   */
  protected synchronized FileUpload getNextFileUpload() {
    try {
      if (pendingFiles.isEmpty()) {
        currentRequest = null;
        // A fresh iterator each time, so the map may change between calls.
        iterator = requests.entrySet().iterator();
        if (requests.isEmpty()) {
          Log.v(TAG, "Queue is empty");
          atEnd = true;
          return null;
        }
        if (!iterator.hasNext()) {
          Log.v(TAG, "Queue is empty");
          atEnd = true;
          return null;
        } else {
          Map.Entry<String, FileUploadRequest> entry = (Map.Entry<String, FileUploadRequest>) iterator
              .next();
          currentRequest = entry.getValue();
          iterator.remove();
          if (currentRequest != null) {
            Log.v(TAG, "getNextFileUpload()...: " + currentRequest.getRequestId());
            currentRequest.getNoOfFiles();
            // Polling from here drains the request's own queue, the same object that
            // getFileUploads returns.
            pendingFiles = currentRequest.getFileUploads();
            currentRequestId = currentRequest.getRequestId();
            if (!pendingFiles.isEmpty()) {
              Log.v(TAG, "Current requestID: " + currentRequestId + ", Currently uploading: "
                  + pendingFiles.peek().getFileName() + ", file count : " + pendingFiles.size());
              atEnd = false;
              return pendingFiles.poll();
            } else {
              Log.v(TAG, "Current request: " + currentRequestId
                  + " does not have any files to upload. " + pendingFiles.size()
                  + ". Get the next request from queue");
              return getNextFileUpload();
            }
          } else {
            Log.v(TAG, "Current request: " + currentRequest
                + " is null. Get the next request from queue");
            return getNextFileUpload();
          }
        }
      } else if (!pendingFiles.isEmpty()) {
        Log.v(TAG, "Current requestID...1: " + currentRequestId + ", Currently uploading: "
            + pendingFiles.peek().getFileName() + ", file count : " + pendingFiles.size());
        atEnd = false;
        return pendingFiles.poll();
      }

    } catch (Exception e) {
      Log.e(TAG, "getNextFileUpload()....1" + e);
    }
    atEnd = true;
    return null;
  }

  /**
   * Get the current request from queue.
   *
   * @return FileUploadRequest
   */
  protected FileUploadRequest getCurrentFileUploadRequest() {
    // Not synchronized. Null between requests.
    return currentRequest;
  }

  public synchronized void stopLooper() {
    if (uploadManager != null) {
      uploadManager.stopLooper();
      uploadManager = null;
    }
    synchronized (FileUploadRequestQueue.class) {
      if (instance == this) {
        instance = null;
      }
    }
  }

  @Override
  protected void finalize() throws Throwable {
    stopLooper();
    super.finalize();
  }
}
