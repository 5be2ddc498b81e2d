/*
 * Runs a non-blocking NIO client that uploads one file to the host from ServerAddress on a fixed
 * port, one command at a time. Other threads hand a MessageMap to send, which wakes the selector;
 * run encodes it as a little-endian header plus an optional payload and writes both on OP_WRITE
 * events. It then switches to OP_READ to take the server's two-int acknowledgement, which it
 * forwards to FileUploadManager. After each full data packet it asks the manager for the next
 * chunk or the EOF packet, so the manager and this loop drive each other. I/O failures close the
 * channel, the next pass reconnects, and terminate ends the loop.
 */
package aero.panasonic.inflight.crew.services.cmifileupload;

import aero.panasonic.inflight.services.utils.ServerAddress;
import aero.panasonic.inflight.services.utils.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.util.Iterator;
import java.util.Set;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

class FileUploadSocketThread implements Runnable {
    private static final String TAG = "FileUploadSocketThread";
    private static final int FILE_UPLOAD_PORT = 50774;
    /**
     * Static, so the host name read by the most recent constructor is shared by every instance.
     */
    private static String hostName;
    private ConcurrentLinkedQueue<ByteBuffer> pendingBuffers;
    private InetSocketAddress serverAddress;
    private SocketChannel channel;
    private Selector selector;
    private ByteBuffer inputHeader;
    private ByteBuffer readBuffer;
    /**
     * Volatile because terminate clears it from another thread.
     */
    private volatile boolean running = true;
    /**
     * True from the moment a message is encoded into buffers until its header and any payload are
     * fully written. While set, no new message is encoded, and a writable key keeps writing
     * instead of switching to read.
     */
    private boolean commandInProgress;
    private ByteBuffer headerBuffer;
    private ByteBuffer payloadBuffer;
    /**
     * Single slot filled by send from other threads. A newer send replaces a message that has not
     * been picked up yet. The map is never nulled; it is emptied key by key as it is encoded.
     */
    private volatile MessageMap pendingMessage;
    /**
     * Chooses which buffer the next writable event drains: the header first, then the payload.
     */
    private boolean writingHeader;
    /**
     * Set on every I/O failure. Nothing in this class sets it back to false, so each later
     * successful connection calls connectionReset on the manager.
     */
    private boolean connectionLost;
    /**
     * Chooses how acknowledgements are reported: as upload responses before the EOF packet has
     * been queued, and as status messages after.
     */
    private boolean eofSent = false;
    /**
     * Set when the server closes its side of the stream; after that, onConnected registers the key
     * for reads instead of writes.
     */
    private boolean eofReceived;
    private FileUpload fileUpload;
    private TimerTask timeoutTask = null;
    /**
     * Milliseconds. select returns at least this often even without events, so the loop rechecks
     * running and the channel state.
     */
    private int selectTimeout = 30000;

    /**
     * Only prepares the selector, the shared host name and the upload. No connection is opened
     * until run.
     */
    public FileUploadSocketThread(FileUpload upload) {
        try {
            Log.v(TAG, "Creating Socket Thread Instance for: " + upload.getFileName());
            pendingBuffers = new ConcurrentLinkedQueue<>();
            hostName = ServerAddress.getHostName();
            selector = Selector.open();
            fileUpload = upload;
        } catch (IOException ioException) {
            Log.e(TAG, "IOException while opening a channel: " + ioException.getMessage());
        }
    }

    @Override
    public void run() {
        Log.v(TAG, "Socket thread started: ");
        serverAddress = new InetSocketAddress(hostName, FILE_UPLOAD_PORT);
        Log.v(TAG, "mAddress : " + serverAddress.toString());
        inputHeader = ByteBuffer.allocate(8).order(ByteOrder.BIG_ENDIAN);
        // Twelve bytes hold three ints, the most any header below writes (PACKET_HEADER and
        // EOF_PACKET_HEADER).
        headerBuffer = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN);
        readBuffer = ByteBuffer.allocate(572);
        payloadBuffer = ByteBuffer.allocate(FileUploadManager.BUFFER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        channel = null;
        try {
            connect();

            // The outer loop body runs once. When running turns false the inner loop ends, the
            // channel and selector are closed and the method returns.
            while (true) {
                while (running) {
                    try {
                        // Blocks until a key is ready, until send calls wakeup, or until
                        // selectTimeout passes. An IOException here stops the loop.
                        selector.select(selectTimeout);
                    } catch (IOException ioException) {
                        running = false;
                        continue;
                    }

                    // The channel is null after closeChannel, so this reconnects after a failure.
                    if (channel == null) {
                        connect();
                    } else if (channel != null && channel.isConnected()) {
                        Log.d(TAG, "mChannel.isConnected(): " + channel.isConnected());
                        // One snapshot per pass, so a message sent meanwhile waits for a later pass.
                        MessageMap pendingMessage = this.pendingMessage;
                        // A new command is encoded only after the previous one has been fully
                        // written.
                        if (pendingMessage != null && !pendingMessage.isEmpty() && !commandInProgress) {
                            headerBuffer.clear();
                            payloadBuffer.clear();
                            Log.v(TAG, "Writing header : " + pendingMessage.toString());
                            Log.v(TAG, "writeToBuffer() : " + pendingMessage.get("message_type") + ", file: " + fileUpload.getFileName());
                            // The type comes from the map's message_type entry, not from the
                            // msgType argument of send. Each key is removed as it is written, so
                            // once all of a message's keys are consumed the map is empty and later
                            // passes skip it.
                            switch ((MessageType)pendingMessage.remove("message_type")) {
                                // Eight-byte header: sessionId, then startPosition. There is no
                                // payload, so payloadBuffer is still empty after the flip.
                                case REQUEST_HEADER:
                                    if (pendingMessage.containsKey("sessionId")) {
                                        Log.v(TAG, String.valueOf(pendingMessage.get("sessionId")));
                                        headerBuffer.putInt(((Integer)pendingMessage.remove("sessionId")).intValue());
                                    }

                                    if (pendingMessage.containsKey("startPosition")) {
                                        Log.v(TAG, String.valueOf(pendingMessage.get("startPosition")));
                                        headerBuffer.putInt(((Integer)pendingMessage.remove("startPosition")).intValue());
                                    }
                                    break;
                                // Header order is sessionId, fileOffset, packetSize. For example,
                                // 7, 1024 and 512 encode as 07 00 00 00, 00 04 00 00, 00 02 00 00.
                                // The payload is copied into payloadBuffer, which moves the source
                                // buffer's position to its limit.
                                case PACKET_HEADER:
                                    if (pendingMessage.containsKey("sessionId")) {
                                        Log.v(TAG, String.valueOf(pendingMessage.get("sessionId")));
                                        headerBuffer.putInt(((Integer)pendingMessage.remove("sessionId")).intValue());
                                    }

                                    if (pendingMessage.containsKey("fileOffset")) {
                                        Log.v(TAG, String.valueOf(pendingMessage.get("fileOffset")));
                                        headerBuffer.putInt(((Integer)pendingMessage.remove("fileOffset")).intValue());
                                    }

                                    if (pendingMessage.containsKey("packetSize")) {
                                        Log.v(TAG, String.valueOf(pendingMessage.get("packetSize")));
                                        headerBuffer.putInt(((Integer)pendingMessage.remove("packetSize")).intValue());
                                    }

                                    if (pendingMessage.containsKey("payload")) {
                                        payloadBuffer.put((ByteBuffer)pendingMessage.remove("payload"));
                                    }
                                    break;
                                // Same layout as a data packet header, but with startPosition as
                                // the second field and no payload.
                                case EOF_PACKET_HEADER:
                                    if (pendingMessage.containsKey("sessionId")) {
                                        Log.v(TAG, String.valueOf(pendingMessage.get("sessionId")));
                                        headerBuffer.putInt(((Integer)pendingMessage.remove("sessionId")).intValue());
                                    }

                                    if (pendingMessage.containsKey("startPosition")) {
                                        Log.v(TAG, String.valueOf(pendingMessage.get("startPosition")));
                                        headerBuffer.putInt(((Integer)pendingMessage.remove("startPosition")).intValue());
                                    }

                                    if (pendingMessage.containsKey("packetSize")) {
                                        Log.v(TAG, String.valueOf(pendingMessage.get("packetSize")));
                                        headerBuffer.putInt(((Integer)pendingMessage.remove("packetSize")).intValue());
                                    }
                                    break;
                            }

                            // Flipping sets position 0 and limit to the bytes put, for example 12
                            // for a data packet header, so each write sends only those bytes.
                            headerBuffer.flip();
                            if (payloadBuffer != null) {
                                payloadBuffer.flip();
                            }

                            if (channel != null) {
                                SelectionKey key = channel.keyFor(selector);
                                // Adds write interest so the next select reports the channel
                                // writable and the header goes out.
                                key.interestOps(key.interestOps() | SelectionKey.OP_WRITE);
                            }

                            writingHeader = true;
                            commandInProgress = true;
                        }
                    } else if (channel != null && !channel.isConnectionPending()) {
                        Log.d(TAG, "mChannel.isConnectionPending(): " + channel.isConnectionPending());
                        connect();
                    }

                    Set<SelectionKey> readyKeys = selector.selectedKeys();
                    Iterator<SelectionKey> keys = readyKeys.iterator();

                    while (keys.hasNext()) {
                        SelectionKey key = keys.next();
                        try {
                            Log.v(TAG, "handleIO: " + key.isAcceptable() + ": " +
                                    key.isConnectable() + ": " +
                                    key.isReadable() + ": " +
                                    key.isWritable());
                            // Completes the non-blocking connect. onConnected replaces the
                            // interest set with write, or with read after a server EOF, and the OR
                            // below then adds write in either case. Any failure marks the
                            // connection lost and drops the channel, so the next pass reconnects.
                            if (key.isConnectable() && !fileUpload.isTerminating()) {
                                try {
                                    if (channel != null && channel.finishConnect()) {
                                        onConnected(key);
                                        key.interestOps(key.interestOps() | SelectionKey.OP_WRITE);
                                        Log.d(TAG, "connected.");
                                    } else {
                                        Log.d(TAG, "Not yet connected.");
                                    }
                                } catch (IOException ioException) {
                                    Log.e(TAG, "onDisconnect.." + "IOException: " + ioException.getMessage());
                                    Log.e(TAG, "onDisconnect..!");
                                    connectionLost = true;
                                    closeChannel();
                                } catch (Exception e) {
                                    Log.e(TAG, "onDisconnect.." + "Exception: " + e.getMessage());
                                    Log.e(TAG, "onDisconnect..!");
                                    connectionLost = true;
                                    closeChannel();
                                }
                            } else if (key.isReadable() && !fileUpload.isTerminating()) {
                                Log.v(TAG, " Read Event received:");
                                int numBytes = 0;
                                Log.v(TAG, " Reached here 1");

                                try {
                                    Log.v(TAG, " Reached here 2");
                                    if (channel != null) {
                                        readBuffer.clear();
                                        numBytes = channel.read(readBuffer);
                                        Log.v(TAG, "Bytes read: " + String.valueOf(numBytes));
                                    }
                                } catch (IOException ioException) {
                                    Log.v(TAG, "Disconnect 6: ");
                                    Log.e(TAG, "onDisconnect..!");
                                    connectionLost = true;
                                    closeChannel();
                                }

                                // -1 means the server closed the stream. It is recorded in
                                // eofReceived so that a reconnect waits for reads.
                                if (numBytes == -1) {
                                    eofReceived = true;
                                    Log.v(TAG, "Disconnect 7: ");
                                    Log.e(TAG, "onDisconnect..!");
                                    connectionLost = true;
                                    closeChannel();
                                } else {
                                    key.interestOps(key.interestOps() & ~SelectionKey.OP_READ);
                                    key.interestOps(key.interestOps() | SelectionKey.OP_WRITE);
                                    Log.v(TAG, " Reached here 3");
                                    // Gather and convert received ACK packet
                                    readBuffer.flip();
                                    Log.v(TAG, " Reached here 4");
                                    ByteBuffer readBb = readBuffer;
                                    readBb.order(ByteOrder.LITTLE_ENDIAN);
                                    Log.v(TAG, "readFromServer():" + !eofSent);

                                    // The first and second ints are passed in that order to the
                                    // manager, labelled according to whether the EOF packet has
                                    // been queued yet.
                                    if (!eofSent) {
                                        FileUploadManager.getInstance().ackReceived(MessageType.UPLOAD_RESPONSE_MESSAGE, readBb.getInt(), readBb.getInt());
                                    } else {
                                        FileUploadManager.getInstance().ackReceived(MessageType.STATUS_MESSAGE, readBb.getInt(), readBb.getInt());
                                    }
                                }
                            } else if (key.isWritable() && !fileUpload.isTerminating()) {
                                Log.v(TAG, "Write event received: Is command in progress: " + commandInProgress);
                                int numBytes = 0;
                                Log.v(TAG, "Bytes in mOutputHeader? : " + headerBuffer.limit());
                                Log.v(TAG, "Is outputBuffer empty? : " + !payloadBuffer.hasRemaining());

                                // Nothing is left to send, so write events stop and the key waits
                                // for the acknowledgement.
                                if (!commandInProgress) {
                                    Log.v(TAG, "Write event received....1");
                                    key.interestOps(key.interestOps() & ~SelectionKey.OP_WRITE);
                                    key.interestOps(key.interestOps() | SelectionKey.OP_READ);
                                } else if (writingHeader) {
                                    Log.v(TAG, "Write event received....2");

                                    try {
                                        if (channel != null) {
                                            numBytes = channel.write(headerBuffer);
                                            Log.v(TAG, "Bytes written: " + String.valueOf(numBytes));
                                        }
                                    } catch (Exception e) {
                                        Log.v(TAG, "Got exception while writing: " + e.getMessage());
                                        Log.e(TAG, "onDisconnect..!");
                                        connectionLost = true;
                                        closeChannel();
                                    }

                                    // A header without a payload, such as a request or EOF header,
                                    // finishes the command here. With a payload, the next writable
                                    // event sends it.
                                    if (!headerBuffer.hasRemaining()) {
                                        writingHeader = false;
                                        if (!payloadBuffer.hasRemaining()) {
                                            Log.v(TAG, "Write event received....4");
                                            commandInProgress = false;
                                            continue;
                                        }
                                    } else {
                                        Log.v(TAG, "Write event received....3");
                                        continue;
                                    }
                                } else if (payloadBuffer != null && payloadBuffer.hasRemaining()) {
                                    Log.v(TAG, "Write event received....5");

                                    try {
                                        if (channel != null) {
                                            numBytes = channel.write(payloadBuffer);
                                        }

                                        // Runs once the payload is fully written. A
                                        // message queued through send meanwhile is built only once
                                        // commandInProgress clears.
                                        if (fileUpload.isTerminating() || payloadBuffer.hasRemaining()) {
                                            continue;
                                        }

                                        // Either asks the manager for the next chunk or, when none
                                        // remains, has it send the EOF packet. eofSent is set
                                        // before sendEof, so every acknowledgement from then on is
                                        // reported as a status message.
                                        if (FileUploadManager.getInstance().hasRemaining()) {
                                            Log.v(TAG, "Write event received....6");
                                            FileUploadManager.getInstance().uploadFileContent();
                                        } else {
                                            Log.v(TAG, "Write event received....7");
                                            eofSent = true;
                                            FileUploadManager.getInstance().sendEof();
                                        }
                                    } catch (IOException ioException) {
                                        Log.v(TAG, "IOException while writing: " + ioException.getMessage());
                                        Log.e(TAG, "onDisconnect..!");
                                        connectionLost = true;
                                        closeChannel();
                                    }

                                    // Only a fully written payload ends the command and resets to
                                    // header-first for the next one.
                                    if (!payloadBuffer.hasRemaining()) {
                                        writingHeader = true;
                                        commandInProgress = false;
                                    } else {
                                        continue;
                                    }
                                }

                                Log.v(TAG, "Bytes written: " + String.valueOf(numBytes));
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "onDisconnect.." + "while getting Selector key set: " + e.getMessage());
                            Log.e(TAG, "onDisconnect..!");
                            connectionLost = true;
                            closeChannel();
                        }
                    }
                    // The selector never removes keys from its selected set itself, so without
                    // this clear the same events would be handled again on the next pass.
                    readyKeys.clear();
                }
                Log.d(TAG, "File Upload client stopped.");
                closeChannel();
                closeSelector();
                return;
            }
        } catch (Exception e) {
            Log.e(TAG, ":" + e.getMessage());
            closeChannel();
            closeSelector();
            return;
        }
    }

    /**
     * Cancels any earlier timeout task and creates a fresh UploadTimeoutTask, then opens a
     * non-blocking channel registered for connect and write. If connect completes at once,
     * onConnected runs here; otherwise the loop's connectable branch finishes it. Any exception
     * closes the channel so the loop retries on a later pass.
     */
    private void connect() {
        try {
            Log.v(TAG, "Open  socket channel");
            if (timeoutTask != null) {
                timeoutTask.cancel();
                timeoutTask = null;
            }

            if (timeoutTask == null) {
                timeoutTask = new UploadTimeoutTask();
            }

            serverAddress = new InetSocketAddress(hostName, FILE_UPLOAD_PORT);
            channel = selector.provider().openSocketChannel();
            channel.configureBlocking(false);
            // Keep-alive lets the socket detect a silent peer. Linger off makes close return
            // without waiting for unsent data.
            channel.socket().setKeepAlive(true);
            channel.socket().setSoLinger(false, 0);
            channel.register(selector, SelectionKey.OP_CONNECT | SelectionKey.OP_WRITE);
            Log.v(TAG, "Channel connecting...1: ");
            if (channel.connect(serverAddress)) {
                Log.v(TAG, "Channel connecting...2");
                onConnected(channel.keyFor(selector));
            }

            Log.v(TAG, "Channel opened");
        } catch (Exception exception) {
            Log.d(TAG, "Channel open exception: " + String.valueOf(exception));
            closeChannel();
        }

    }

    /**
     * Nulling the field is what makes the run loop call connect again. Closing the channel also
     * cancels its selection key, and errors from close are ignored.
     */
    private void closeChannel() {
        Log.v(TAG, "closeChannel ");
        AbstractInterruptibleChannel channel = this.channel;
        if (channel != null) {
            try {
                channel.close();
            } catch (Exception e) {
            }

            this.channel = null;
            serverAddress = null;
        }
    }

    private void closeSelector() {
        Log.v(TAG, "closeSelector() ");
        try {
            selector.close();
        } catch (IOException e) {
            Log.e(TAG, "IOException while closing Selector: " + e.getMessage());
        }
    }

    /**
     * Resets per-connection state: cancels the timeout task, clears the in-progress flag, replaces
     * the interest set, and reports a reset to the manager when an earlier connection was lost.
     */
    private void onConnected(SelectionKey key) throws Exception {
        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTask = null;
        }

        commandInProgress = false;
        // Replaces the whole interest set: read after a server EOF, write otherwise
        if (eofReceived) {
            key.interestOps(SelectionKey.OP_READ);
        } else {
            key.interestOps(SelectionKey.OP_WRITE);
        }

        inputHeader.clear().limit(4);
        Log.v(TAG, "on Connect: " + connectionLost);
        pendingBuffers.clear();
        if (connectionLost) {
            FileUploadManager.getInstance().connectionReset();
        }

    }

    /**
     * Called from other threads. Only the map is kept, replacing any message not yet picked up;
     * msgType is only logged. wakeup makes a blocked select return at once, so the message is
     * encoded on the next pass instead of after the timeout.
     */
    public final void send(MessageMap message, MessageType msgType) {
        Log.v(TAG, message.toString() + " : " + msgType);

        try {
            pendingMessage = message;
            selector.wakeup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setting the terminating flag makes every key handler skip its event, and clearing running
     * ends the loop. The selector is not woken, so the loop can wait in select for up to
     * selectTimeout before closing the channel and selector.
     */
    protected final synchronized void terminate() {
        fileUpload.setIsTerminating(true);
        running = false;
    }
}
