/*
 * Drives the live TV player screen. Given a channel URI, it asks LiveTVChannelProvider for the
 * channel list, finds the matching channel, and on the UI executor pushes the channel, the current
 * program, the toolbar title, the navigation listeners and the up/down visibility to the attached
 * view. Between onStart and onStop it also listens for local media-player broadcasts and toggles
 * the loading indicator. setActivityCallback must be called before present's tasks run, since they
 * call activityCallback directly.
 */
package aero.panasonic.companion.view.player.livetv;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.media.livetv.LiveTVChannel;
import aero.panasonic.companion.model.media.livetv.LiveTVChannelProvider;
import aero.panasonic.companion.model.media.livetv.LiveTVProgram;
import aero.panasonic.companion.util.NullObject;
import aero.panasonic.inflight.services.InFlightIntentActions;
import aero.panasonic.inflight.services.InFlightIntentExtras;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1Events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LiveTVMediaPlayerPresenter extends BroadcastReceiver {

  private static final Logger LOG = LoggerFactory.getLogger(LiveTVMediaPlayerPresenter.class);

  /**
   * Held in view whenever no real view is attached, so calls made before attach or after detach
   * reach this object instead of a released view.
   */
  private static final LiveTVPlayerView NULL_VIEW = NullObject.create(LiveTVPlayerView.class);

  private final Executor backgroundExecutor;
  private final UiExecutor uiExecutor;
  private final LocalBroadcastManager broadcastManager;
  private final LiveTVChannelProvider liveTVChannelProvider;
  private final AppConfiguration appConfiguration;
  private LiveTVPlayerView view = NULL_VIEW;
  private ActivityCallback activityCallback;

  public LiveTVMediaPlayerPresenter(Executor backgroundExecutor, UiExecutor uiExecutor,
                                    LocalBroadcastManager broadcastManager, LiveTVChannelProvider liveTVChannelProvider,
                                    AppConfiguration appConfiguration) {
    this.backgroundExecutor = backgroundExecutor;
    this.uiExecutor = uiExecutor;
    this.broadcastManager = broadcastManager;
    this.liveTVChannelProvider = liveTVChannelProvider;
    this.appConfiguration = appConfiguration;
  }

  public void attach(LiveTVPlayerView view) {
    this.view = view;
  }

  /**
   * Destroys the current view before replacing it; a second detach calls destroy on NULL_VIEW.
   */
  public void detach() {
    view.destroy();
    view = NULL_VIEW;
  }

  /**
   * The filter holds only the media-player event action. onStop must follow, because that is where
   * the receiver is unregistered.
   */
  public void onStart() {
    IntentFilter intentFilter = new IntentFilter(InFlightIntentActions.ACTION_MEDIAPLAYER_EVENT.getIntentAction());
    broadcastManager.registerReceiver(this, intentFilter);
  }

  /**
   * Destroys the view but leaves it attached, so later calls still reach the same view object
   * until detach.
   */
  public void onStop() {
    broadcastManager.unregisterReceiver(this);
    view.destroy();
  }

  /**
   * In CHANNEL_LIST mode the progress indicator is hidden at once, before any channel data
   * arrives; other modes leave it as is here.
   */
  public void present(final String channelUri) {
    if (appConfiguration.liveTvMode() == AppConfiguration.LiveTvMode.CHANNEL_LIST) {
      view.hideProgress();
    }

    liveTVChannelProvider.requestChannels(
        channels -> {
          // Takes the first channel whose media URI equals channelUri, ignoring case. If none
          // matches, nothing is sent to the view, and the returned null serves as the lambda's
          // Unit result.
          for (int i = 0; i < channels.size(); i++) {
            final LiveTVChannel channel = channels.get(i);
            if (channel.getMediaUri().equalsIgnoreCase(channelUri)) {
              // Copied to a final local so the listeners below can capture the matched position.
              // For example, with three channels and index 1, up picks channels.get(2) and down
              // picks channels.get(0).
              final int index = i;

              uiExecutor.execute(new Runnable() {
                @Override
                public void run() {
                  view.setChannel(channel);
                  if (appConfiguration.liveTvMode() == AppConfiguration.LiveTvMode.EPG) {
                    // In EPG mode the current program is looked up inside this UI task, while
                    // setTitle repeats the search on the background executor. Both post a toolbar
                    // title, and whichever task runs last decides the text shown.
                    setCurrentProgram(channel);
                  }
                  setTitle(channel);

                  view.setClickListener(new ClickListener() {
                    @Override
                    public void onChannelUpClicked() {
                      // The visibility call below hides the up button on the last channel, where
                      // index + 1 would fall past the end of channels.
                      activityCallback.onChannelChanged(channels.get(index + 1).getMediaUri());
                    }

                    @Override
                    public void onChannelDownClicked() {
                      // Likewise, down is hidden at index 0, where index - 1 would be -1.
                      activityCallback.onChannelChanged(channels.get(index - 1).getMediaUri());
                    }

                    @Override
                    public void onChannelIconClicked() {
                      view.showChannelSelectionDialog(channels, channel, new ChannelSelectionListener() {
                        @Override
                        public void onChannelSelected(LiveTVChannel selectedChannel) {
                          activityCallback.onChannelChanged(selectedChannel.getMediaUri());
                        }
                      });
                    }
                  });

                  activityCallback.setProgramGuideClickListener(new ProgramGuideClickListener() {
                    @Override
                    public void onProgramGuideClicked() {
                      // Checks the program list when the guide is clicked, not when the listener
                      // is set.
                      if (channel.getPrograms().isEmpty()) {
                        view.showNoPrograms();
                      } else {
                        view.showProgramGuide(channel.getPrograms());
                      }
                    }
                  });

                  view.setChannelDownVisibility(index > 0);
                  view.setChannelUpVisibility(index < (channels.size() - 1));
                }
              });
              break;
            }
          }
          return null;
        }, new Function0<Unit>() {
          @Override
          public Unit invoke() {
            return null;
          }
        }
    );
  }

  /**
   * Picks the first program whose window [start, start + duration minutes) contains the current
   * time. For example, with a start of 12:00 and an offset duration of 30, end = start + 1,800,000
   * ms, so 12:29:59 matches and 12:30 does not. A match sets the toolbar to the program title; no
   * match sets it to the channel title and passes null to the view.
   */
  private void setCurrentProgram(final LiveTVChannel channel) {
    LiveTVProgram program = null;
    for (final LiveTVProgram p : channel.getPrograms()) {
      // The clock is read again for each program, so every entry is checked against a fresh time.
      long currentTime = System.currentTimeMillis();
      long startTime = p.getOffsetStartTime().getTime();
      long endTime = startTime + (60 * 1000 * p.getOffsetDuration());

      if (currentTime >= startTime && currentTime < endTime) {
        final LiveTVProgram liveTVProgram = p;
        uiExecutor.execute(new Runnable() {
          @Override
          public void run() {
            activityCallback.setToolbarTitle(liveTVProgram.getTitle());
            view.setCurrentProgram(liveTVProgram);
          }
        });

        program = p;
        break;
      }
    }

    if (program == null) {
      uiExecutor.execute(new Runnable() {
        @Override
        public void run() {
          activityCallback.setToolbarTitle(channel.getTitle());
          view.setCurrentProgram(null);
        }
      });
    }
  }

  /**
   * Runs the same current-program search as setCurrentProgram, but on the background executor, and
   * sets only the toolbar title, never the view. The title update is posted back through
   * uiExecutor.
   */
  private void setTitle(final LiveTVChannel channel) {
    backgroundExecutor.execute(new Runnable() {
      @Override
      public void run() {
        LiveTVProgram program = null;
        for (final LiveTVProgram p : channel.getPrograms()) {
          long currentTime = System.currentTimeMillis();
          long startTime = p.getOffsetStartTime().getTime();
          long endTime = startTime + (60 * 1000 * p.getOffsetDuration());

          if (currentTime >= startTime && currentTime < endTime) {
            LiveTVProgram liveTVProgram = p;
            uiExecutor.execute(new Runnable() {
              @Override
              public void run() {
                activityCallback.setToolbarTitle(liveTVProgram.getTitle());
              }
            });

            program = p;
            break;
          }
        }

        if (program == null) {
          uiExecutor.execute(new Runnable() {
            @Override
            public void run() {
              activityCallback.setToolbarTitle(channel.getTitle());
            }
          });
        }
      }
    });
  }

  /**
   * Must be set before present's posted tasks run, since they call activityCallback directly.
   */
  public void setActivityCallback(ActivityCallback activityCallback) {
    this.activityCallback = activityCallback;
  }

  /**
   * The event name is matched against each enum constant's toString. Events other than LOAD_START
   * and PLAYING are ignored.
   */
  @Override
  public void onReceive(Context context, Intent intent) {
    String eventName = intent.getStringExtra(InFlightIntentExtras.EVENT_NAME.getKeyName());
    if (eventName.equals(MediaPlayerV1Events.LOAD_START.toString())) {
      view.showLoading();
    } else if (eventName.equals(MediaPlayerV1Events.PLAYING.toString())) {
      view.hideLoading();
    }
  }

  /**
   * Operations the presenter sends to the screen. Every call in this class goes through view,
   * which is NULL_VIEW when nothing is attached.
   */
  interface LiveTVPlayerView {

    void setChannel(LiveTVChannel channel);

    void setCurrentProgram(LiveTVProgram program);

    void setClickListener(ClickListener clickListener);

    void setChannelUpVisibility(boolean showChannelUp);

    void setChannelDownVisibility(boolean showChannelDown);

    void showChannelSelectionDialog(List<LiveTVChannel> channels, LiveTVChannel selectedChannel, ChannelSelectionListener channelSelectionListener);

    void hideLoading();

    void showLoading();

    void hideProgress();

    void showNoPrograms();

    void showProgramGuide(List<LiveTVProgram> programs);

    void destroy();
  }

  interface ClickListener {
    void onChannelUpClicked();

    void onChannelDownClicked();

    void onChannelIconClicked();
  }

  /**
   * Hooks into the hosting screen: channel changes are reported as a media URI, and the
   * program-guide listener and the toolbar title are set through it.
   */
  interface ActivityCallback {
    void onChannelChanged(String channelUri);

    void setProgramGuideClickListener(ProgramGuideClickListener programGuideClickListener);

    void setToolbarTitle(String title);
  }

  interface ProgramGuideClickListener {
    void onProgramGuideClicked();
  }

  interface ChannelSelectionListener {
    void onChannelSelected(LiveTVChannel channel);
  }
}
