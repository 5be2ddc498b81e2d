/*
 * Checks how RCMessage reads a seat's JSON-WSP message. A setProperty request whose args were
 * swapped for a compressed string, with the compression flag set, yields the original args object
 * again. A fault response keeps its fault object. Args marked compressed that cannot be
 * decompressed leave neither args nor fault. Each test builds the JSON, reparses it from text and
 * asserts on the message's public fields.
 */
package aero.panasonic.inflight.services.seatpairing.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import aero.panasonic.inflight.services.utils.Utils;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A seat's JSON-WSP message as the SDK reads it: compressed arguments, faults, broken payloads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RCMessageTest {

    @Test
    public void readsCompressedArgumentsOfASeatMessage() throws Exception {
        // The identifier sits two objects deep, so the assertion shows the whole nested object
        // survives the compress-and-decompress round trip.
        JSONObject nowPlaying = new JSONObject().put(RCMessage.Args.NOW_PLAYING,
                new JSONObject().put("video", new JSONObject().put("identifier", "mid:1001")));
        JSONObject sent = RCMessageBuilder.buildSetProperty(nowPlaying);
        sent.put(RCMessage.JsonKey.ARGS, Utils.compress(nowPlaying.toString()));
        sent.put(RCMessage.JsonKey.COMPRESSION, true);

        // Reparsing sent.toString() makes RCMessage read the text form rather than the builder's
        // own object.
        RCMessage message = new RCMessage(new JSONObject(sent.toString()));

        assertTrue(message.isSetProperty());
        // The lookup uses the literal "now_playing" while the payload was built with
        // RCMessage.Args.NOW_PLAYING, so the test also pins that constant's value.
        assertEquals("mid:1001", message.args.getJSONObject("now_playing")
                .getJSONObject("video").getString("identifier"));
    }

    @Test
    public void keepsTheFaultOfAFaultResponseAndNoArgsWhenCompressionIsBroken() throws Exception {
        RCMessage fault = new RCMessage(new JSONObject(
                "{\"type\":\"jsonwsp/fault\",\"version\":\"2.0\",\"fault\":{\"code\":4008}}"));
        assertTrue(fault.isFaultResponse());
        assertEquals(4008, fault.fault.getInt("code"));

        RCMessage broken = new RCMessage(new JSONObject(
                "{\"type\":\"jsonwsp/request\",\"methodname\":\"setProperty\",\"compression\":true,\"args\":\"not zlib\"}"));
        // The args string cannot be decompressed, so args ends up null instead of the constructor
        // throwing; fault is null because the message is a request, not a fault.
        assertNull(broken.args);
        assertNull(broken.fault);
    }
}
