/*
 * Singleton that sends one queued file at a time over a FileUploadSocketThread. uploadIfIdle
 * starts the chain, and beginUpload takes the next upload and its request from
 * FileUploadRequestQueue, starts a fresh worker thread and calls upload, which sends a request
 * header or sends EOF at once. Server replies enter through ackReceived: an accepted upload
 * response sets the read cursor and sends the first packet. uploadFileContent, hasRemaining and
 * sendEof let callers send later packets and the EOF. A status reply goes to handleEofAck, which
 * reports the result and calls beginNextUpload. That call stops the worker and calls beginUpload
 * again, so the loop runs until the queue is empty. The open file, the read cursor, the byte count
 * and the uploading flag are shared by all of these steps.
 */
package aero.panasonic.inflight.crew.services.cmifileupload;

import aero.panasonic.inflight.services.utils.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs one upload at a time. It takes the next file from the queue, starts an FileUploadSocketThread thread
 * and sends a request header, then packets of up to BUFFER_SIZE bytes, then EOF. Server acks then
 * decide the next step.
 */
public class FileUploadManager {
    private static final String TAG = FileUploadManager.class.getSimpleName();
    private static FileUploadManager instance;
    /**
     * The current upload and currentRequest are replaced together in beginUpload.
     */
    private FileUpload currentUpload;
    private FileUploadRequest currentRequest;
    private int lastBytesRead;
    /**
     * Largest packet payload in bytes. For example, a 25000-byte file read from offset 0 goes out
     * as 10240, 10240 and 4520 bytes.
     */
    public static int BUFFER_SIZE = 10240;
    /**
     * Worker of the current upload; a new one is made for each file and it is cleared in
     * stopUploadThreadLooper.
     */
    private static FileUploadSocketThread uploadWorker;
    private Thread uploadThread;
    /**
     * The channel and randomAccessFile are opened on the first packet read of a file and released
     * in beginUpload.
     */
    private FileChannel fileChannel;
    private RandomAccessFile randomAccessFile;
    private boolean awaitingResponse;
    /**
     * Cursor of the next byte to read. It is set to the server-reported offset when a packet
     * header follows a 200 or 416 reply, and readFromFile advances it after each read.
     */
    private int filePosition = 0;
    /**
     * Bytes read for the current upload; reset in beginUpload and connectionReset, and used for
     * progress and for request size on skip.
     */
    private long totalBytesRead = 0;
    /**
     * True while an upload chain is active; it keeps uploadIfIdle from starting a second chain.
     */
    private AtomicBoolean uploading = null;
    /**
     * Set in upload and used by handleEofAck to log the elapsed time.
     */
    private long startTimeMillis;

    private FileUploadManager() {
        uploading = new AtomicBoolean(false);
    }

    /**
     * @return Instance of this class
     */
    public static synchronized FileUploadManager getInstance() {
        if (instance == null) {
            instance = new FileUploadManager();
        }
        return instance;
    }

    /**
     * compareAndSet lets only one caller move the flag from false to true. While an upload runs
     * the call does nothing, and queued items wait until beginNextUpload polls the queue.
     */
    public void uploadIfIdle() {
        Log.v(TAG, "setUpload(): ");
        if (uploading.compareAndSet(false, true)) {
            beginUpload();
        }
    }

    /**
     * Resets per-file state and closes the previous file before polling the queue. If the upload
     * or the request is missing, the flag stays false and the chain ends. Exceptions are logged
     * and not rethrown.
     */
    public synchronized void beginUpload() {

        try {
            Log.v(TAG, "beginUpload(): ");
            totalBytesRead = 0;
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
            randomAccessFile = null;
            fileChannel = null;
            // Cleared before polling the queue so a later uploadIfIdle can start again if the queue
            // is empty. It is set back to true only when both an upload and a request exist.
            uploading.set(false);
            currentUpload = FileUploadRequestQueue.getInstance().getNextFileUpload();
            currentRequest = FileUploadRequestQueue.getInstance().getCurrentFileUploadRequest();
            Log.v(TAG, "beginUpload():....111... " + String.valueOf(currentUpload) + " : " + currentRequest);
            if ((null != currentRequest && null != currentUpload)) {
                Log.v(TAG, "beginUpload():....1 ");
                uploading.set(true);
                currentRequest.setRequestProgressBase();
                currentRequest.setCurrentFileUpload(currentUpload);

                // Each file gets its own worker and thread, which are started before the first
                // message is sent.
                uploadWorker = new FileUploadSocketThread(currentUpload);
                uploadThread = new Thread(uploadWorker);
                if (uploadThread != null) {
                    uploadThread.start();
                }
                upload();
            }

        } catch (final Exception e) {
            Log.e(TAG, "beginUpload(): " + e.getMessage());
        }

    }

    /**
     * If the start offset equals the file size, the EOF header is sent at once; for example, a
     * resume at 5000 of a 5000-byte file has nothing left to send. Otherwise a request header asks
     * the server to confirm the offset.
     */
    public synchronized void upload() {
        MessageType messageType;
        startTimeMillis = System.currentTimeMillis();
        Log.e(TAG, "Start time: " + startTimeMillis);
        awaitingResponse = true;
        if (awaitingResponse && currentUpload.getStartOffset() == currentUpload.getFileSize()) {
            sendEof();
        } else {
            messageType = MessageType.REQUEST_HEADER;
            uploadWorker.send(buildMessage(messageType), messageType);
        }
    }


    /**
     * Sends the next packet from filePosition, which the previous read already moved past the data
     * it sent.
     */
    protected synchronized void uploadFileContent() {
        sendPacketHeader(filePosition);
    }

    /**
     * startPosition is either the server-reported offset or the current cursor. Nothing is sent
     * when there is no current upload.
     */
    private void sendPacketHeader(final int startPosition) {
        MessageType messageType;

        if (null != currentUpload) {
            filePosition = startPosition;
            awaitingResponse = false;

            currentUpload.setFileOffset(filePosition);
            messageType = MessageType.PACKET_HEADER;
            uploadWorker.send(buildMessage(messageType), messageType);

        }
    }

    /**
     * Fills a MessageMap for the given type. If there is no current upload, the map comes back
     * empty. If a step fails, the exception is printed and the partly filled map is returned.
     */
    private MessageMap buildMessage(final MessageType messageType) {
        MessageMap templateMessage = new MessageMap();
        final ByteBuffer byteBuffer;
        if (null != currentUpload) {
            Log.v(TAG, "Getting packet for File: " + currentUpload.getPacketSize() + " : " + messageType);
            try {
                templateMessage.put("message_type", messageType);

                switch (messageType) {
                    case REQUEST_HEADER:
                        Log.v(TAG, "Session Id: " + currentUpload.getSessionId());
                        Log.v(TAG, "Start offset: " + currentUpload.getStartOffset());
                        templateMessage.put("sessionId", currentUpload.getSessionId());
                        templateMessage.put("startPosition", currentUpload.getStartOffset());
                        break;
                    // Both values are -1 here because sendEof sets them before building this
                    // message.
                    case EOF_PACKET_HEADER:
                        Log.v(TAG, "Session Id: " + currentUpload.getSessionId());
                        Log.v(TAG, "File offset: " + currentUpload.getStartOffset());
                        Log.v(TAG, "Packet Size: " + currentUpload.getPacketSize());
                        templateMessage.put("sessionId", currentUpload.getSessionId());
                        templateMessage.put("startPosition", currentUpload.getStartOffset());
                        templateMessage.put("packetSize", currentUpload.getPacketSize());
                        break;
                    case PACKET_HEADER:
                        Log.v(TAG, "Session Id: " + currentUpload.getSessionId());
                        Log.v(TAG, "File offset: " + currentUpload.getFileOffset());
                        Log.v(TAG, "Packet Size: " + currentUpload.getPacketSize());
                        templateMessage.put("sessionId", currentUpload.getSessionId());
                        templateMessage.put("fileOffset", currentUpload.getFileOffset());
                        // The read must come before packetSize is put, because the read sets the
                        // packet size. On end of data or an IO error it returns null and has
                        // already started the next upload.
                        byteBuffer = readFromFile(currentUpload);
                        templateMessage.put("payload", byteBuffer);
                        templateMessage.put("packetSize", currentUpload.getPacketSize());
                        break;
                    default:
                        break;
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        return templateMessage;
    }

    /**
     * Returns data from the file in byte buffer.
     */
    private ByteBuffer readFromFile(final FileUpload fileUpload) {
        ByteBuffer buffer = null;
        long fileSize;

        Log.v(TAG, "readFromFile");
        try {
            Log.v(TAG, "mStartPosition..: " + filePosition);

            if (randomAccessFile == null && fileChannel == null) {
                Log.v(TAG, "readFromFile....1");
                randomAccessFile = new RandomAccessFile(fileUpload.getFilePath(), "r");
                fileChannel = randomAccessFile.getChannel();
            }


            fileSize = fileChannel.size() - filePosition;
            if (fileSize > 0) {
                fileSize = (fileSize) > BUFFER_SIZE ? BUFFER_SIZE : (fileSize);
                buffer = ByteBuffer.allocate((int) fileSize);

                buffer.clear();
                // A read at an absolute position leaves the channel position unchanged, so
                // filePosition is the only cursor.
                lastBytesRead = fileChannel.read(buffer, filePosition);
                Log.v(TAG, "ByteRead = " + buffer.limit());
                currentUpload.setPacketSize(lastBytesRead);
                Log.v(TAG, "readFromFile....2" + currentUpload.getPacketSize());
                // flip limits the buffer to the bytes just read, so the payload starts at index 0.
                buffer.flip();
                totalBytesRead += lastBytesRead;
                Log.v(TAG, "Total bytes read = " + totalBytesRead);
                updateProgress(totalBytesRead);

                filePosition = filePosition + lastBytesRead;
            } else {
                if (null != currentRequest) {
                    Log.v(TAG, "notifyUploadFailure() ");
                    currentRequest.updateFileUploadFailure(400);
                }
                beginNextUpload(-1);
            }
        } catch (final FileNotFoundException e) {
            e.printStackTrace();
            beginNextUpload(-1);
        } catch (final IOException e) {
            e.printStackTrace();
            beginNextUpload(-1);
        }

        return buffer;
    }


    /**
     * Compares the cursor with the channel size. It needs the channel that the first packet read
     * opens, and it returns false after an IOException.
     */
    protected synchronized boolean hasRemaining() {
        boolean remaining = false;
        try {
            Log.v(TAG, "hasRemaining() ? " + (filePosition != fileChannel.size()));
            remaining = (filePosition != fileChannel.size());
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return remaining;
    }


    /**
     * The last argument carries the server's offset for upload responses and is passed as the
     * message size for status messages. On an upload response, 200 sends packets from that offset
     * and 416 records the offset as the new start first. 400, 404 and 409 report a failure and
     * move on, and any other status is ignored.
     */
    protected void ackReceived(final MessageType messageType,
                               final int status, final int sessionId) {

        Log.v(TAG, "Ack received : " + messageType.name());
        switch (messageType) {
            case STATUS_MESSAGE:
                handleEofAck(status, sessionId);
                break;
            case UPLOAD_RESPONSE_MESSAGE:
                Log.v(TAG, "Ack received : Status: " + status + ", startPosition: " + sessionId);
                switch (status) {
                    case 200:
                        sendPacketHeader(sessionId);
                        break;
                    case 404:
                        if (null != currentRequest) {
                            Log.v(TAG, "notifyUploadFailure() ");
                            currentRequest.updateFileUploadFailure(status);
                        }
                        beginNextUpload(-1);
                        break;
                    case 409:
                        if (null != currentRequest) {
                            Log.v(TAG, "notifyUploadFailure() ");
                            currentRequest.updateFileUploadFailure(status);
                        }
                        beginNextUpload(-1);
                        break;
                    case 416:
                        currentUpload.setStartOffset(sessionId);
                        sendPacketHeader(sessionId);
                        break;
                    case 400:
                        if (null != currentRequest) {
                            Log.v(TAG, "notifyUploadFailure() ");
                            currentRequest.updateFileUploadFailure(status);
                        }
                        beginNextUpload(-1);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }


    private void updateProgress(long bytesRead) {
        if (null != currentRequest) {
            Log.v(TAG, "Total bytes read while calculating progress: " + String.valueOf(bytesRead));
            currentRequest.updateFileUploadProgress(currentUpload, bytesRead);
        }
    }

    /**
     * Skipped when there is no request or no upload.
     */
    private void notifyUploadComplete(final FileUpload fileUpload) {
        if (null != currentRequest && null != fileUpload) {
            Log.v(TAG, "Upload complete: " + fileUpload.getFileName());
            currentRequest.updateFileUploadProgressComplete(fileUpload);
        }
    }

    /**
     * Skips the remaining data of the current file and moves on to the next upload.
     */
    protected synchronized void skipCurrentFileUpload() {
        Log.v(TAG, "skipCurrentFileUpload()");
        if (currentUpload == null || uploadWorker == null || (fileChannel != null && filePosition == currentUpload.getFileSize())) {
            return;
        }
        handleEofAck(-1, 200);
    }


    /**
     * Cancels the current request and moves on to the next upload.
     */
    public void cancelCurrentRequest() {
        Log.v(TAG, "cancelCurrentRequest()");
        if (currentUpload == null || uploadWorker == null) {
            return;
        }
        handleEofAck(-1, 200);

    }

    /**
     * Sends the EOF packet header to the server.
     */
    protected synchronized void sendEof() {
        MessageType messageType;

        Log.v(TAG, "sendEof = " + lastBytesRead);
        awaitingResponse = true;
        currentUpload.setStartOffset(-1);
        currentUpload.setPacketSize(-1);
        messageType = MessageType.EOF_PACKET_HEADER;
        uploadWorker.send(buildMessage(messageType), messageType);

    }

    /**
     * A 200 status with a real size reports completion; with -1 it moves on without completing.
     * 400, 406 and 500 report a failure. Other statuses leave the current upload in place.
     */
    private void handleEofAck(final int messageSize, final int status) {
        long endTimeMillis = System.currentTimeMillis();
        Log.e(TAG, "End time: " + (endTimeMillis - startTimeMillis));
        Log.v(TAG, "EOF Ack received : Status: " + status + ", sessionId: " + messageSize);
        switch (status) {
            case 200:
                if (messageSize != -1) {
                    notifyUploadComplete(currentUpload);
                }
                beginNextUpload(messageSize);
                break;
            case 406:
                if (null != currentRequest) {
                    Log.v(TAG, "notifyUploadFailure() ");
                    currentRequest.updateFileUploadFailure(status);
                }
                beginNextUpload(-1);
                break;
            case 500:
                if (null != currentRequest) {
                    Log.v(TAG, "notifyUploadFailure() ");
                    currentRequest.updateFileUploadFailure(status);
                }
                beginNextUpload(-1);
                break;
            default:
                break;

            case 400:
                if (null != currentRequest) {
                    Log.v(TAG, "notifyUploadFailure() ");
                    currentRequest.updateFileUploadFailure(status);
                }
                beginNextUpload(-1);
                break;
        }
    }

    /**
     * With -1, the request size is recomputed from the bytes read if EOF was sent, or else from
     * the file size minus the start offset. For example, skipping an 8000-byte file that started
     * at 3000 gives 5000. This path reads currentRequest and currentUpload without null checks.
     */
    protected synchronized void beginNextUpload(final int messageSize) {
        if (messageSize == -1) {
            Log.v(TAG, "Bytes read while skipping : " + totalBytesRead + ": filesize : " + currentUpload.getFileSize());
            currentRequest.updateRequestSize(currentUpload.getStartOffset() == -1
                    ? totalBytesRead : currentUpload.getFileSize() - currentUpload.getStartOffset());
            updateProgress(totalBytesRead);
        }
        stopUploadThreadLooper();
        beginUpload();
    }

    /**
     * Restarts the current file from the request header with a fresh byte count; the server's
     * reply sets the cursor again.
     */
    protected void connectionReset() {
        if (null != currentUpload) {
            totalBytesRead = 0;
            upload();
        }
    }

    /**
     * Calls terminate on the worker without a null check. Clearing the flag lets a later
     * uploadIfIdle start a new chain.
     */
    protected void stopUploadThreadLooper() {
        uploadWorker.terminate();
        uploadWorker = null;
        uploadThread = null;
        uploading.set(false);
    }

    /**
     * Clearing instance makes the next getInstance build a new manager with fresh state.
     */
    protected void stopLooper() {
        stopUploadThreadLooper();
        instance = null;
    }
}
