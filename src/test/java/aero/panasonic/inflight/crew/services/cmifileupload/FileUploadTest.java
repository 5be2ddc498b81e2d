/*
 * Tests a component file upload through IfeDataService, with FacadeStandIn providing the service
 * and its server. register adds one component callback under client id 11, and that callback feeds
 * a shared queue. A success adds the response string, an error adds its Bundle, and a progress
 * event adds "complete" only at 100. upload() asks for a session with a first request, reads
 * session_id from the answer, starts the upload in that session, and returns the next queued
 * answer. After each test, every request is cancelled and the service and server are stopped.
 */
package aero.panasonic.inflight.crew.services.cmifileupload;

import static org.junit.Assert.assertEquals;

import aero.panasonic.inflight.services.FacadeStandIn;
import aero.panasonic.inflight.services.ifedataservice.aidl.ComponentFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.ComponentRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.IComponentCallback;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.RequestType;

import android.app.Application;
import android.os.Bundle;

import com.fasterxml.jackson.databind.JsonNode;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.zip.CRC32;

/** Upload of a component file to the cabin server (SDK-U5): a session through IfeDataService, the file over the upload socket. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUploadTest {
    private FacadeStandIn server;
    /**
     * Binder callbacks write to this queue and the test reads it through FacadeStandIn.next, which
     * keeps idling the main looper while it waits.
     */
    private final BlockingQueue<Object> answers = FacadeStandIn.queue();

    @Before
    public void register() throws Exception {
        server = new FacadeStandIn();
        server.dataApi.registerComponentController(new IComponentCallback.Stub() {
            @Override
            public void onComponentUploadRequestSuccess(String requestId, Bundle bundle) {
                answers.add(bundle.getString("data_response"));
            }

            @Override
            public void onComponentUploadRequestError(String requestId, int errorId, Bundle bundle) {
                answers.add(bundle);
            }

            @Override
            public void onComponentUploadRequestProgressChanged(String requestId, Bundle bundle) {
                try {
                    // Progress below 100 adds nothing, so the queue holds one answer per finished
                    // step. A response that cannot be parsed fails the test as an AssertionError.
                    if (new JSONObject(bundle.getString("data_response")).getDouble("file_upload_progress") == 100) {
                        answers.add("complete");
                    }
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        }, 11);
    }

    @After
    public void stop() throws Exception {
        // The upload queue and its manager are process-wide, and an answer comes before the manager
        // has moved on: cancelling every request (an empty id), as the program does, clears them.
        server.dataApi.cancelComponentRequest(11, "");
        server.stop();
    }

    private static ComponentRequestParcelable request(String id, File file, long checksum, int session) {
        // The first request uses session 0. Size and name come from the file, and the checksum
        // passed in may differ from the real one.
        FileUpload upload = new FileUpload(file.getName(), file.getPath(), "PN-100", "1.0", "install", checksum, file.length(), session, 0);
        return new ComponentRequestParcelable(RequestType.REQUEST_COMPONENT_UPLOAD, id, file.length(),
                new ComponentFilterParcelable(Collections.singletonList(upload)));
    }

    /** Asks for an upload session and uploads the file in it; returns the last answer. */
    private Object upload(String id, File file, long announced, long sent) throws Exception {
        server.dataApi.sendComponentRequest(request(id, file, announced, 0), 11);
        // The session answer must be a success string. An error Bundle here fails the cast.
        int session = new JSONObject((String) FacadeStandIn.next(answers))
                .getJSONArray("components").getJSONObject(0).getInt("session_id");
        // The second request repeats the file and carries the session id, with the checksum to
        // send.
        server.dataApi.startComponentUploadRequest(request(id, file, sent, session), 11);
        // Either "complete" or an error Bundle, so callers cast to whichever one they expect.
        return FacadeStandIn.next(answers);
    }

    private static File file(int size) throws Exception {
        byte[] bytes = new byte[size];
        // Seeding with the size gives the same bytes on every run for a given size.
        new Random(size).nextBytes(bytes);
        File file = File.createTempFile("component", ".bin");
        Files.write(file.toPath(), bytes);
        return file;
    }

    private static long crc(File file) throws Exception {
        CRC32 crc = new CRC32();
        crc.update(Files.readAllBytes(file.toPath()));
        // CRC32's value lies in 0 to 2^32-1, held in a long, which fits check_sum read back with
        // asLong.
        return crc.getValue();
    }

    @Test
    public void aFileOfSeveralPacketsArrivesWhole() throws Exception {
        File file = file(25000);
        assertEquals("complete", upload("upload-1", file, crc(file), crc(file)));

        JsonNode uploaded = null;
        // Keeps the last component_upload entry the server received. If there is none, uploaded
        // stays null and the asserts below fail.
        for (JsonNode entry : server.server.received()) {
            if (entry.path("type").asText().equals("component_upload")) {
                uploaded = entry.path("entry");
            }
        }
        assertEquals(file.getName(), uploaded.path("file_name").asText());
        assertEquals(25000, uploaded.path("size").asInt());
        assertEquals(crc(file), uploaded.path("check_sum").asLong());
    }

    @Test
    public void aChecksumTheServerRejectsIsReportedAsSuch() throws Exception {
        File file = file(3000);
        // Both the announced and the sent checksum are one more than the real CRC, so the data
        // cannot match them and the answer is an error Bundle.
        Bundle error = (Bundle) upload("upload-2", file, crc(file) + 1, crc(file) + 1);
        assertEquals(DataError.DATA_ERROR_LMS_UPLOAD_CHECKSUM_DID_NOT_MATCH.getErrorId(),
                new JSONObject(error.getString("data_response")).getInt("error"));
    }
}
