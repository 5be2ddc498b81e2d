package aero.panasonic.inflight.services.extv;

import static aero.panasonic.inflight.services.FacadeStandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import aero.panasonic.inflight.services.FacadeStandIn;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.EnumSet;
import java.util.List;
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

        guide.getChannels(new ProgramGuideV1.ChannelListener() {
            @Override
            public void onChannelsReceived(List<Channel> channels) {
                answers.add(channels);
            }

            @Override
            public void onError(ProgramGuideV1.Error error) {
                answers.add(error);
            }
        });
        List<Channel> channels = (List<Channel>) next(answers);
        assertEquals(3, channels.size());
        assertEquals("News 24", channels.get(0).getTitle());
        assertEquals(EnumSet.of(Status.INACTIVE), channels.get(2).getStatus());
        assertEquals(Images.Type.POSTER, channels.get(0).getImages().get(0).getType());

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
        long end = first.getAiringTime().getTime() + first.getDuration() * 60000L;
        assertTrue("the first program airs now", first.getAiringTime().getTime() <= now.getTime() + 1000 && end > now.getTime() - 1000);
        assertEquals("News", first.getCategory().getName());
    }
}
