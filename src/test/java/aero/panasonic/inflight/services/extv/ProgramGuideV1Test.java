/*
 * Drives ProgramGuideV1 against the local server that FacadeStandIn starts. It checks channels,
 * programs from a start time, categories, what plays now, a day's schedule, a text search, and one
 * input error. Every listener posts its result or error into the shared answers queue, and each
 * test reads them back with next in call order, casting to the expected list type. One test builds
 * its own IfeStandIn from modified bundled data and points the facade at it through the
 * ServerAddress system property before init.
 */
package aero.panasonic.inflight.services.extv;

import static aero.panasonic.inflight.services.FacadeStandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import aero.panasonic.inflight.services.FacadeStandIn;
import aero.panasonic.inflight.services.utils.ServerAddress;
import aero.panasonic.inflight.standin.IfeStandIn;

import android.app.Application;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.BlockingQueue;

/** The TV program guide (live TV screen) as ProgramGuideProvider asks for it: channels and their programs from now on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProgramGuideV1Test {

    private FacadeStandIn standIn;
    private final BlockingQueue<Object> answers = FacadeStandIn.queue();

    @Before
    public void start() throws Exception {
        standIn = new FacadeStandIn();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void channelsAndTheirProgramsComeFromTheServer() throws Exception {
        ProgramGuideV1 guide = standIn.init(ProgramGuideV1::initService);

        guide.getChannels(channelListener);
        List<Channel> channels = (List<Channel>) next(answers);
        assertEquals(3, channels.size());
        assertEquals("News 24", channels.get(0).getTitle());
        assertEquals(EnumSet.of(Status.INACTIVE), channels.get(2).getStatus());
        assertEquals(Images.Type.POSTER, channels.get(0).getImages().get(0).getType());

        // Only a start time is set. The first News program must straddle now, starting no later
        // than one second after now and ending after one second before it, which allows for slight
        // clock differences.
        ProgramFilter filter = new ProgramFilter();
        Date now = new Date();
        filter.setRangeStartTime(now);
        guide.getPrograms(filter, new ProgramGuideV1.ProgramListener() {
            @Override
            public void onProgramsReceived(List<ChannelPrograms> channelPrograms) {
                answers.add(channelPrograms);
            }

            @Override
            public void onError(ProgramGuideV1.Error error) {
                answers.add(error);
            }
        });
        List<ChannelPrograms> guideNow = (List<ChannelPrograms>) next(answers);
        assertEquals(3, guideNow.size());
        List<Program> news = guideNow.get(0).getPrograms();
        assertFalse(news.isEmpty());
        Program first = news.get(0);
        // Duration is in minutes. A 30-minute program airing at time t ends at t + 1,800,000 ms.
        long end = first.getAiringTime().getTime() + first.getDuration() * 60000L;
        assertTrue("the first program airs now", first.getAiringTime().getTime() <= now.getTime() + 1000 && end > now.getTime() - 1000);
        assertEquals("News", first.getCategory().getName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void channelsWhoseStatusTheServerWritesInLowerCaseAreListed() throws Exception {
        // Reads /ife-standin.json from the test classpath and lower-cases every channel's status.
        // Using Locale.US keeps the case mapping the same whatever the default locale is. The test
        // then expects the first channel to still parse as ACTIVE.
        ObjectNode data = (ObjectNode) new ObjectMapper().readTree(getClass().getResourceAsStream("/ife-standin.json"));
        for (JsonNode channel : data.get("channels")) {
            ((ObjectNode) channel).put("status", channel.get("status").asText().toLowerCase(Locale.US));
        }
        IfeStandIn server = new IfeStandIn(data);
        // Set before init, so the service created next targets this server rather than the one
        // from @Before.
        System.setProperty(ServerAddress.PROPERTY, server.start());
        try {
            ProgramGuideV1 guide = standIn.init(ProgramGuideV1::initService);
            guide.getChannels(channelListener);
            List<Channel> channels = (List<Channel>) next(answers);
            assertEquals(3, channels.size());
            assertEquals(EnumSet.of(Status.ACTIVE), channels.get(0).getStatus());
        } finally {
            // Stopped in finally, so a failed assertion still shuts this extra server down.
            server.stop();
        }
    }

    /**
     * Shared by the channel queries of two tests; results and errors both go to answers.
     */
    private final ProgramGuideV1.ChannelListener channelListener = new ProgramGuideV1.ChannelListener() {
        @Override
        public void onChannelsReceived(List<Channel> channels) {
            answers.add(channels);
        }

        @Override
        public void onError(ProgramGuideV1.Error error) {
            answers.add(error);
        }
    };

    /**
     * Shared by the now, day and range queries, so one listener type serves every programs
     * request.
     */
    private final ProgramGuideV1.ProgramListener programs = new ProgramGuideV1.ProgramListener() {
        @Override
        public void onProgramsReceived(List<ChannelPrograms> channelPrograms) {
            answers.add(channelPrograms);
        }

        @Override
        public void onError(ProgramGuideV1.Error error) {
            answers.add(error);
        }
    };

    @Test
    @SuppressWarnings("unchecked")
    public void categoriesProgramsNowAndOfADayAndASearchComeFromTheServer() throws Exception {
        ProgramGuideV1 guide = standIn.init(ProgramGuideV1::initService);

        guide.getCategories(new ProgramGuideV1.CategoryListener() {
            @Override
            public void onCategoriesReceived(List<Category> categories) {
                answers.add(categories);
            }

            @Override
            public void onError(ProgramGuideV1.Error error) {
                answers.add(error);
            }
        });
        List<String> names = new ArrayList<>();
        for (Category category : (List<Category>) next(answers)) {
            names.add(category.getName());
        }
        List<String> expected = new ArrayList<>();
        // The expected names are the server's data.categories array, fetched directly, and the
        // comparison is ordered.
        for (JsonNode name : standIn.server.call("REQUEST_EPG_GET_CATEGORIES", Collections.emptyMap(), null)
                .path("data").path("categories")) {
            expected.add(name.asText());
        }
        assertEquals(expected, names);

        // The start is read before the request and the answered time after it, bracketing the
        // moment the server judged to be now. A playing program must start by the answered time
        // and end after the start.
        long now = System.currentTimeMillis();
        guide.getProgramsPlayingNow(programs);
        List<ChannelPrograms> playingNow = (List<ChannelPrograms>) next(answers);
        long answered = System.currentTimeMillis();
        assertEquals(3, playingNow.size());
        for (ChannelPrograms channel : playingNow) {
            // What airs now, and what starts within the minute after it.
            assertTrue(channel.getPrograms().size() <= 2);
            Program playing = channel.getPrograms().get(0);
            assertTrue(playing.getAiringTime().getTime() <= answered);
            assertTrue(playing.getAiringTime().getTime() + playing.getDuration() * 60000L > now);
        }

        // Builds today's local midnight, then advances the same calendar to the next midnight. The
        // first News program must start at or before the first midnight, and the last must end at
        // or after the second, so the day is fully covered.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long midnight = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, 1);
        guide.getProgramsPlayingOnDate(new Date(now), programs);
        List<Program> news = ((List<ChannelPrograms>) next(answers)).get(0).getPrograms();
        Program last = news.get(news.size() - 1);
        assertTrue(news.get(0).getAiringTime().getTime() <= midnight);
        assertTrue(last.getAiringTime().getTime() + last.getDuration() * 60000L >= day.getTimeInMillis());

        // A text search finds the next day's airings whose title or description holds the keyword.
        guide.searchProgramsByText("cartoon", new ProgramGuideV1.SearchListener() {
            @Override
            public void onSearchResultsReceived(List<Program> found) {
                answers.add(found);
            }

            @Override
            public void onError(ProgramGuideV1.Error error) {
                answers.add(error);
            }
        });
        Set<String> titles = new HashSet<>();
        for (Program program : (List<Program>) next(answers)) {
            titles.add(program.getTitle());
        }
        // Compared as a set, so neither the order of results nor repeated airings of one title
        // affect the check.
        assertEquals(new HashSet<>(Arrays.asList("Little Plane", "Cloud Friends")), titles);
    }

    @Test
    public void aRangeThatEndsBeforeItStartsReachesTheListenerAsAnError() throws Exception {
        ProgramGuideV1 guide = standIn.init(ProgramGuideV1::initService);

        ProgramFilter filter = new ProgramFilter();
        filter.setRangeStartTime(new Date());
        // The end is one hour (3,600,000 ms) before the start, and the listener must receive
        // ERROR_REQUIRED_FIELD_MISSING.
        filter.setRangeEndTime(new Date(System.currentTimeMillis() - 3600000));
        guide.getPrograms(filter, programs);
        assertEquals(ProgramGuideV1.Error.ERROR_REQUIRED_FIELD_MISSING, next(answers));
    }
}
