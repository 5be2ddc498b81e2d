/*
 * Stand-in for the cabin management server's component upload (there is no aircraft here): the
 * upload request (REQUEST_COMPONENT_UPLOAD) opens one session per file, and the files then arrive
 * over a plain TCP socket on 127.0.0.1 and the port the SDK's FileUploadSocketThread uses. Wire
 * format as that thread writes and reads it, little-endian ints: request header {session id,
 * start offset} answered by {status, offset}; packets {session id, offset, size} + size bytes; the
 * end {session id, -1, -1} answered by {bytes received, status}. A file is accepted when its size
 * and CRC-32 match what the upload request announced.
 */
package aero.panasonic.inflight.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;

final class UploadStandIn {

    /** The port FileUploadSocketThread connects to. */
    static final int PORT = 50774;

    private final IfeStandIn s;
    private final Map<Integer, JsonNode> sessions = new ConcurrentHashMap<>();
    /** Ids differ between stand-ins, so a socket left over from an earlier one is refused, not taken for this one's session. */
    private final AtomicInteger sessionIds = new AtomicInteger(ThreadLocalRandom.current().nextInt(1000, 1 << 30));
    private ServerSocket server;

    UploadStandIn(IfeStandIn standIn) {
        this.s = standIn;
        standIn.byType.put("REQUEST_COMPONENT_UPLOAD", this::openSessions);
    }

    /** The JSON body {"components": [{file_name, check_sum, size, part_number, version, op_type}]} gets a session a file. */
    private IfeStandIn.Reply openSessions(IfeStandIn.Req r) {
        JsonNode components = r.body == null ? null : r.body.get("components");
        if (components == null || !components.isArray()) {
            return IfeStandIn.Reply.status(400);
        }
        if (!start()) {
            return IfeStandIn.Reply.status(503);
        }
        ObjectNode out = IfeStandIn.JSON.createObjectNode();
        ArrayNode list = out.putArray("components");
        for (JsonNode c : components) {
            int id = sessionIds.incrementAndGet();
            sessions.put(id, c);
            list.addObject().put("file_name", c.path("file_name").asText()).put("part_number", c.path("part_number").asText())
                    .put("version", c.path("version").asText()).put("session_id", id).put("start_offset", 0);
        }
        return IfeStandIn.Reply.json(out);
    }

    /** Listens from the first upload request on, until the stand-in stops; false when the port stays taken. */
    private synchronized boolean start() {
        if (server != null && !server.isClosed()) {
            return true;
        }
        // The port is fixed, so another stand-in on this machine may hold it for a while: wait for
        // it rather than let the SDK's socket reach that one.
        long deadline = System.currentTimeMillis() + 10000;
        while (server == null || server.isClosed()) {
            try {
                server = new ServerSocket(PORT, 4, InetAddress.getByName("127.0.0.1"));
            } catch (IOException e) {
                if (System.currentTimeMillis() > deadline) {
                    System.err.println("upload stand-in: port " + PORT + " not free: " + e.getMessage());
                    return false;
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }
        ServerSocket listening = server;
        Thread accept = new Thread(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket client = listening.accept();
                    Thread session = new Thread(() -> serve(client), "upload-session");
                    session.setDaemon(true);
                    session.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "upload-accept");
        accept.setDaemon(true);
        accept.start();
        return true;
    }

    synchronized void stop() {
        try {
            if (server != null) {
                server.close();
                server = null;
            }
        } catch (IOException ignored) {
        }
    }

    private void serve(Socket client) {
        try (Socket socket = client) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            int session = readInt(in);
            int start = readInt(in);
            JsonNode expected = sessions.get(session);
            if (expected == null) {
                write(out, 404, 0);
                return;
            }
            write(out, 200, start);
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            while (true) {
                readInt(in);
                int offset = readInt(in);
                int size = readInt(in);
                if (offset == -1 && size == -1) {
                    break;
                }
                byte[] packet = new byte[size];
                in.readFully(packet);
                file.write(packet);
            }
            byte[] bytes = file.toByteArray();
            CRC32 crc = new CRC32();
            crc.update(bytes);
            boolean whole = bytes.length == expected.path("size").asLong() && crc.getValue() == expected.path("check_sum").asLong();
            if (whole) {
                sessions.remove(session);
                ObjectNode entry = IfeStandIn.JSON.createObjectNode().put("file_name", expected.path("file_name").asText())
                        .put("size", bytes.length).put("check_sum", crc.getValue());
                s.received().add(IfeStandIn.JSON.createObjectNode().put("type", "component_upload").set("entry", entry));
            }
            write(out, bytes.length, whole ? 200 : 406);
        } catch (IOException ignored) {
            // the client went away
        }
    }

    private static int readInt(DataInputStream in) throws IOException {
        byte[] b = new byte[4];
        in.readFully(b);
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    private static void write(OutputStream out, int first, int second) throws IOException {
        out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(first).putInt(second).array());
        out.flush();
    }
}
