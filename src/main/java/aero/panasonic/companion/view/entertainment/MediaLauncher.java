/*
 * Routes a tap on media to playback either on this device or on the paired seatback screen. The
 * choice rests on the pairing state and the configured playback mode, and live TV has its own mode
 * setting. Each public launch method either plays through QueueLauncher on the device, sends the
 * item to the seatback through PairingManager, or asks the LaunchMediaCallback to show a device
 * chooser whose two answers run the matching path. When the seat is unpaired but the seatback is
 * needed, a NetworkDao ping decides whether the user is asked to pair or to connect to the plane.
 * Items with several languages can go through an audio and subtitle selector first, and device
 * playback of items that use ISO codes can be stopped by a DRM provisioning check.
 */
package aero.panasonic.companion.view.entertainment;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.MultipleLanguageMedia;
import aero.panasonic.companion.model.media.MusicSong;
import aero.panasonic.companion.model.media.RadioCategory;
import aero.panasonic.companion.model.media.Soundtrack;
import aero.panasonic.companion.model.media.Subtitle;
import aero.panasonic.companion.model.media.livetv.LiveTVChannel;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.playback.BookmarkHelper;
import aero.panasonic.companion.model.playback.InflightBookmark;
import aero.panasonic.companion.model.system.PairingAvailabilityProvider;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.pairing.SeatbackPairActivity;
import aero.panasonic.companion.view.player.MediaPlayerControlListener;
import aero.panasonic.companion.view.player.livetv.LiveTVMediaPlayerActivity;
import aero.panasonic.companion.view.widget.MessageDialogFragment;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1;
import aero.panasonic.inflight.services.seatpairing.SeatRemoteControlV1;
import aero.panasonic.seatback.ErrorListener;
import aero.panasonic.seatback.QueueLauncher;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Handles all media tap behavior.
 * For most media, handles launching on device vs. launching on seatback based on the app configuration and pairing state.
 *
 * <p>Handles prompting to pair or to connect to plane if unpaired and configured for playback on seatback only.
 */

public class MediaLauncher {
    /**
     * Used to start the live TV player activity directly, without needing an activity from the
     * caller.
     */
    @NonNull
    private final Context                    context;
    /**
     * Device-side player queue; each device launch replaces its contents and then calls play.
     */
    @NonNull
    private final QueueLauncher              queueLauncher;
    /**
     * Source of the paired state read by the launch methods, and the channel that carries every
     * seatback launch.
     */
    @NonNull
    private final PairingManager             pairingManager;
    /**
     * Supplies the playback modes, the select-language-on-launch flag and the DRM provisioning
     * requirement that together pick each route.
     */
    @NonNull
    private final AppConfiguration           appConfiguration;
    /**
     * Told about each new device queue before QueueLauncher receives the URIs.
     */
    @NonNull
    private final MediaPlayerControlListener mediaPlayerControlListener;
    /**
     * Pinged when the seat is unpaired and the route needs the seatback, to choose between the
     * pairing prompt and the connection prompt.
     */
    @NonNull
    private final NetworkDao                 networkDao;
    /**
     * Builds a new audio selector for each launch, bound to the activity passed in.
     */
    @NonNull
    private final AudioSelectorDelegateFactory audioSelectorDelegateFactory;
    /**
     * Read for a saved subtitle and soundtrack that preselect the choices in the device language
     * selector.
     */
    @NonNull
    private final BookmarkHelper bookmarkHelper;
    /**
     * Reports whether Widevine provisioning is done; it is checked before device playback of items
     * that use ISO codes locally.
     */
    @NonNull
    private final WidevineProvisionUtil widevineProvisionUtil;
    /**
     * Asked by showSeatbackPairingRequiredDialog whether pairing can be offered at all.
     */
    @NonNull
    private final PairingAvailabilityProvider pairingAvailabilityProvider;

    /**
     * All collaborators are injected and stored here; none of them is called until a launch or
     * dialog method runs.
     */
    public MediaLauncher(
            @NonNull Context context,
            @NonNull QueueLauncher queueLauncher,
            @NonNull PairingManager pairingManager,
            @NonNull AppConfiguration appConfiguration,
            @NonNull MediaPlayerControlListener mediaPlayerControlListener,
            @NonNull NetworkDao networkDao,
            @NonNull AudioSelectorDelegateFactory audioSelectorDelegateFactory,
            @NonNull BookmarkHelper bookmarkHelper,
            @NonNull WidevineProvisionUtil widevineProvisionUtil,
            @NonNull PairingAvailabilityProvider pairingAvailabilityProvider
    ) {
        this.context = context;
        this.queueLauncher = queueLauncher;
        this.pairingManager = pairingManager;
        this.appConfiguration = appConfiguration;
        this.mediaPlayerControlListener = mediaPlayerControlListener;
        this.networkDao = networkDao;
        this.audioSelectorDelegateFactory = audioSelectorDelegateFactory;
        this.bookmarkHelper = bookmarkHelper;
        this.widevineProvisionUtil = widevineProvisionUtil;
        this.pairingAvailabilityProvider = pairingAvailabilityProvider;
    }

    /**
     * Single-item launch. A paired seat follows the playback mode, while an unpaired seat either
     * plays on the device or, when the mode is seatback-only, gets a prompt.
     */
    public void launchMedia(@NonNull Media media, @Nullable String categoryId, Activity activity, @NonNull LaunchMediaCallback launchMediaCallback) {
        boolean isPaired = pairingManager.isPaired();
        if (isPaired) {
            switch (appConfiguration.getPlaybackMode()) {
                case REMOTE_ONLY:
                    launchMediaOnSeatback(media, activity);
                    break;
                case LOCAL_ONLY:
                    // The callback's launchError is passed as the ErrorListener through a method
                    // reference, so device queue errors reach the caller.
                    launchMediaOnDevice(media, categoryId, launchMediaCallback::launchError, activity);
                    break;
                // Covers REMOTE_AND_LOCAL and any other mode: the user picks the target through
                // the callback's chooser.
                default:
                    launchPairedDialog(media, categoryId, launchMediaCallback, activity);
            }
        } else {
            if (appConfiguration.getPlaybackMode() == AppConfiguration.PlaybackMode.REMOTE_ONLY) {
                // The ping result chooses the prompt: if the plane network is reachable, only
                // pairing is missing; if it is not, the user must first connect to the plane.
                networkDao.ping(new NetworkDao.PingListener() {
                    @Override
                    public void onConnectionReceived(boolean isConnected) {
                        if (isConnected) {
                            launchMediaCallback.showSeatbackPairingRequiredDialog();
                        } else {
                            launchMediaCallback.showConnectionToPlaneRequiredDialog();
                        }
                    }
                });
            } else {
                launchMediaOnDevice(media, categoryId, launchMediaCallback::launchError, activity);
            }
        }
    }

    /**
     * Sends a multi-language item to the seatback, asking for languages first only when there is a
     * real choice to make.
     */
    private void launchMultipleLanguageMediaToSeatback(MultipleLanguageMedia media, Activity activity) {
        List<Subtitle> subtitles = media.getSubtitles();
        List<Soundtrack> soundtracks = media.getSoundtracks();
        // Example: one soundtrack and no subtitles fails both tests, so playback starts with no
        // language given; two soundtracks, or a single subtitle, opens the selector.
        if (soundtracks.size() > 1 || subtitles.size() > 0) {
            AudioSelectorDelegate audioSelectorDelegate = audioSelectorDelegateFactory.create(activity);
            audioSelectorDelegate.showAudioSelector(media.getMediaUri(), subtitles, soundtracks, new AudioSelectorDelegate.SubmitListener() {
                @Override
                public void onSubmit(@Nullable Subtitle subtitle, @Nullable Soundtrack soundtrack) {
                    // Seatback launches always send ISO codes, whatever useIsoForLocalPlayback
                    // says; a track the user left unchosen is passed on as null.
                    String iso = soundtrack == null ? null : soundtrack.getIso();
                    String subtitleIso = subtitle == null ? null : subtitle.getIso();
                    launchMediaOnSeatbackWithLanguage(media, iso, subtitleIso);
                }
            }, media.useIsoForLocalPlayback());
        } else {
            launchMediaOnSeatbackWithLanguage(media, null, null);
        }
    }

    /**
     * Device counterpart of the seatback selector flow. It also preselects the languages saved in
     * this item's bookmark, and it converts the user's choice into the code form the local player
     * expects.
     */
    private void launchMultipleLanguageMediaToDevice(MultipleLanguageMedia media, @Nullable String categoryId, ErrorListener errorListener, Activity activity) {
        List<Subtitle> subtitles = media.getSubtitles();
        List<Soundtrack> soundtracks = media.getSoundtracks();
        String selectedSoundtrack = null;
        String selectedSubtitle = null;
        if (soundtracks.size() > 1 || subtitles.size() > 0) {
            AudioSelectorDelegate audioSelectorDelegate = audioSelectorDelegateFactory.create(activity);
            // A missing bookmark leaves both preselections null, so the selector opens with
            // nothing pre-chosen.
            InflightBookmark bookmark = bookmarkHelper.getBookmarkData(media.getMediaUri());
            if (bookmark != null) {
                selectedSubtitle = bookmark.getSubtitle();
                selectedSoundtrack = bookmark.getSoundtrack();
            }
            audioSelectorDelegate.showAudioSelector(media.getMediaUri(), subtitles, soundtracks, selectedSubtitle, selectedSoundtrack, new AudioSelectorDelegate.SubmitListener() {
                @Override
                public void onSubmit(@Nullable Subtitle subtitle, @Nullable Soundtrack soundtrack) {
                    boolean useIso = media.useIsoForLocalPlayback();
                    // useIsoForLocalPlayback picks ISO codes or plain codes for the local player;
                    // for example, with useIso false a chosen soundtrack is sent as getCode().
                    String selSoundtrack = soundtrack == null ? null : useIso ? soundtrack.getIso() : soundtrack.getCode();
                    String selSubtitle = subtitle == null ? null : useIso ? subtitle.getIso() : subtitle.getCode();
                    launchMediaOnDeviceWithLanguage(media, categoryId, errorListener, selSoundtrack, selSubtitle);
                }
            }, media.useIsoForLocalPlayback());
        } else {
            launchMediaOnDeviceWithLanguage(media, categoryId, errorListener, null, null);
        }
    }

    /**
     * Song and album launch. A null launchMediaCallback sends every call down the unpaired branch;
     * there, unless the mode is REMOTE_ONLY with a callback, a non-empty list plays on the device
     * and errors go unreported.
     */
    public void launchMusic(@NonNull Media media, @NonNull List<MusicSong> musicList, int pos, String categoryId, boolean isAlbum, MediaPlayerV1 mediaPlayerV1, LaunchMediaCallback launchMediaCallback) {
        boolean isPaired = pairingManager.isPaired();
        if (isPaired && launchMediaCallback != null) {
            switch (appConfiguration.getPlaybackMode()) {
                case REMOTE_ONLY:
                    // An album is sent to the seatback as the single media item, while loose songs
                    // are sent as a list that starts at pos.
                    if (isAlbum) {
                        launchMediaOnSeatback(media, null);
                    } else {
                        List<Media> mediaList = normalizeSongs(musicList);
                        launchMediaOnSeatback(mediaList, pos, launchMediaCallback);
                    }
                    break;
                case LOCAL_ONLY:
                    // Device playback plays the whole song list as a queue, starting at pos.
                    launchSongsOnDevice(musicList, pos, categoryId, mediaPlayerV1, new ErrorListener() {
                        @Override
                        public void onError() {
                            launchMediaCallback.launchError();
                        }
                    });
                    break;
                default:
                    launchPairedDialog(media, musicList, pos, categoryId, isAlbum, mediaPlayerV1, launchMediaCallback);
            }
        } else {
            if (appConfiguration.getPlaybackMode() == AppConfiguration.PlaybackMode.REMOTE_ONLY && launchMediaCallback != null) {
                networkDao.ping(new NetworkDao.PingListener() {
                    @Override
                    public void onConnectionReceived(boolean isConnected) {
                        if (isConnected) {
                            launchMediaCallback.showSeatbackPairingRequiredDialog();
                        } else {
                            launchMediaCallback.showConnectionToPlaneRequiredDialog();
                        }
                    }
                });
            } else if (!musicList.isEmpty()) {
                launchSongsOnDevice(musicList, pos, categoryId, mediaPlayerV1, new ErrorListener() {
                    public void onError() {
                        if (launchMediaCallback != null) {
                            launchMediaCallback.launchError();
                        }
                    }
                });
            }
        }
    }

    /**
     * Shorthand that treats the list as loose tracks rather than an album.
     */
    public void launchAudio(List<Media> audioList, int pos, String categoryId, MediaPlayerV1 mediaPlayerV1, @NonNull LaunchMediaCallback launchMediaCallback) {
         launchAudio(audioList, pos, categoryId, false, mediaPlayerV1, launchMediaCallback);
    }

    /**
     * Unlike the other launchers, this one checks the playback mode first and reads the pairing
     * state only for REMOTE_ONLY; LOCAL_ONLY plays on the device even when the seat is paired.
     */
    public void launchAudio(List<Media> audioList,
                            int pos,
                            String categoryId,
                            boolean isAlbum,
                            MediaPlayerV1 mediaPlayerV1,
                            @NonNull LaunchMediaCallback launchMediaCallback) {
        if (appConfiguration.getPlaybackMode() == AppConfiguration.PlaybackMode.LOCAL_ONLY) {
            launchAudioOnDevice(pos, categoryId, mediaPlayerV1, audioList, new ErrorListener() {
                @Override
                public void onError() {
                    launchMediaCallback.launchError();
                }
            });
        } else if (appConfiguration.getPlaybackMode() == AppConfiguration.PlaybackMode.REMOTE_ONLY) {
            boolean isPaired = pairingManager.isPaired();
            if (isPaired) {
                // The seatback receives the whole list, the start position and the album flag; an
                // empty list is reported through launchError.
                launchMediaOnSeatback(audioList, pos, isAlbum, launchMediaCallback);
            } else {
                networkDao.ping(new NetworkDao.PingListener() {
                    @Override
                    public void onConnectionReceived(boolean isConnected) {
                        if (isConnected) {
                            launchMediaCallback.showSeatbackPairingRequiredDialog();
                        } else {
                            launchMediaCallback.showConnectionToPlaneRequiredDialog();
                        }
                    }
                });
            }
        }
    }

    /**
     * Radio launch. A radio category is handled as a single media item in both the seatback and
     * the device paths.
     */
    public void launchRadio(@NonNull RadioCategory radioCategory, String categoryId, MediaPlayerV1 mediaPlayerV1, @NonNull LaunchMediaCallback launchMediaCallback) {
        boolean isPaired = pairingManager.isPaired();
        if (isPaired) {
            switch (appConfiguration.getPlaybackMode()) {
                case REMOTE_ONLY:
                    // The seatback path passes a null activity, so the language selector is not
                    // given an activity to attach to here.
                    launchMediaOnSeatback(radioCategory, null);
                    break;
                case LOCAL_ONLY:
                    launchRadioOnDevice(radioCategory, categoryId, mediaPlayerV1, new ErrorListener() {
                        public void onError() {
                            launchMediaCallback.launchError();
                        }
                    });
                    // onSuccess is reported as soon as the device launch has been requested,
                    // without waiting to see whether the error listener fires.
                    launchMediaCallback.onSuccess();
                    break;
                default:
                    // The chooser is built inline because the radio device path needs the
                    // MediaPlayerV1, which neither launchPairedDialog variant can take for a
                    // single item.
                    launchMediaCallback.launchDeviceChooser(new DeviceChooserCallback() {
                        @Override
                        public void launchOnDevice() {
                            launchRadioOnDevice(radioCategory, categoryId, mediaPlayerV1, launchMediaCallback::launchError);
                        }

                        @Override
                        public void launchOnSeatback() {
                            launchMediaOnSeatback(radioCategory, null);
                        }
                    });
            }
        } else {
            if (appConfiguration.getPlaybackMode() == AppConfiguration.PlaybackMode.REMOTE_ONLY) {
                networkDao.ping(new NetworkDao.PingListener() {
                    @Override
                    public void onConnectionReceived(boolean isConnected) {
                        if (isConnected) {
                            launchMediaCallback.showSeatbackPairingRequiredDialog();
                        } else {
                            launchMediaCallback.showConnectionToPlaneRequiredDialog();
                        }
                    }
                });
            } else {
                launchRadioOnDevice(radioCategory, categoryId, mediaPlayerV1, new ErrorListener() {
                    public void onError() {
                        launchMediaCallback.launchError();
                    }
                });
            }
        }
    }

    /**
     * Live TV launch. It is routed by getTvStationPlaybackMode rather than the general playback
     * mode, and on the device it opens a dedicated player activity instead of using QueueLauncher.
     */
    public void launchTvChannel(@NonNull LiveTVChannel liveTVChannel, String categoryId, @NonNull LaunchMediaCallback launchMediaCallback) {
        AppConfiguration.PlaybackMode playbackMode = appConfiguration.getTvStationPlaybackMode();
        boolean isPaired = pairingManager.isPaired();
        if (isPaired) {
            switch (playbackMode) {
                case REMOTE_ONLY:
                    // Success and failure reach the caller through the seatback callback mapping
                    // in launchTVChannelOnSeatback.
                    launchTVChannelOnSeatback(liveTVChannel, launchMediaCallback);
                    break;
                case LOCAL_ONLY:
                    context.startActivity(LiveTVMediaPlayerActivity.newIntent(context, liveTVChannel.getMediaUri()));
                    break;
                default:
                    // A null activity is passed here because LiveTVChannel items take the live TV
                    // activity branch, so they never reach the code that needs an activity.
                    launchPairedDialog(liveTVChannel, categoryId, launchMediaCallback, null);
            }
        } else {
            switch (playbackMode) {
                case REMOTE_ONLY:
                    networkDao.ping(new NetworkDao.PingListener() {
                        @Override
                        public void onConnectionReceived(boolean isConnected) {
                            if (isConnected) {
                                launchMediaCallback.showSeatbackPairingRequiredDialog();
                            } else {
                                launchMediaCallback.showConnectionToPlaneRequiredDialog();
                            }
                        }
                    });
                    break;
                // An unpaired seat in REMOTE_AND_LOCAL mode still sees the chooser; picking the
                // seatback then finds no pairing and shows the connection prompt.
                case REMOTE_AND_LOCAL:
                    launchPairedDialog(liveTVChannel, categoryId, launchMediaCallback, null);
                    break;
                // LOCAL_ONLY and any other mode open the live TV player on the device directly.
                default:
                    context.startActivity(LiveTVMediaPlayerActivity.newIntent(
                            context, liveTVChannel.getMediaUri()));
                    break;
            }
        }
    }

    /**
     * No playback mode is consulted here. A paired seat gets the whole list on the seatback
     * starting at startingIndex, and an unpaired seat gets one of the two prompts.
     */
    public void launchVideoList(@NonNull List<Media> videos, int startingIndex, @NonNull LaunchMediaCallback launchMediaCallback) {
        boolean isPaired = pairingManager.isPaired();
        if (isPaired) {
            launchMediaOnSeatback(videos, startingIndex, launchMediaCallback);
        } else {
            networkDao.ping(new NetworkDao.PingListener() {
                @Override
                public void onConnectionReceived(boolean isConnected) {
                    if (isConnected) {
                        launchMediaCallback.showSeatbackPairingRequiredDialog();
                    } else {
                        launchMediaCallback.showConnectionToPlaneRequiredDialog();
                    }
                }
            });
        }
    }

    /**
     * The songs are copied into a List<Media> because Java generics do not let a List<MusicSong>
     * stand in for a List<Media>.
     */
    private void launchSongsOnDevice(List<MusicSong> musicSongs, int startingIndex, String categoryId, MediaPlayerV1 mediaPlayerV1, ErrorListener errorListener) {
        List<Media> audioList = new ArrayList<>();
        audioList.addAll(musicSongs);
        launchAudioOnDevice(startingIndex, categoryId, mediaPlayerV1, audioList, errorListener);
    }

    /**
     * The shared device path for audio. The control listener receives the Media list first, and
     * then the player receives only the URIs, in the same order, so startingIndex points to the
     * same item in both lists.
     */
    private void launchAudioOnDevice(int startingIndex, String categoryId, MediaPlayerV1 mediaPlayerV1, List<Media> audioList, ErrorListener errorListener) {
        mediaPlayerControlListener.onQueueChanged(audioList);
        List<String> audioUris = new ArrayList<>();
        for (Media audio : audioList) {
            audioUris.add(audio.getMediaUri());
        }
        queueLauncher.replaceQueueWithAudio(audioUris, mediaPlayerV1, errorListener);
        // play runs after the queue has been replaced, so the start index applies to the list just
        // supplied.
        queueLauncher.play(startingIndex, categoryId);
    }

    /**
     * Radio plays as a one-item audio queue starting at index 0.
     */
    private void launchRadioOnDevice(@NonNull RadioCategory launchMedia, String categoryId, MediaPlayerV1 mediaPlayerV1, ErrorListener launchMediaCallback) {
        List<Media> radioList = new ArrayList<>();
        radioList.add(launchMedia);
        launchAudioOnDevice(0, categoryId, mediaPlayerV1, radioList, launchMediaCallback);
    }

    private void launchMediaOnDevice(@NonNull Media launchMedia, @Nullable String categoryId, ErrorListener errorListener, Activity activity) {
        // Playback is blocked only when all four hold: DRM is required, Widevine is not
        // provisioned, the item is a MultipleLanguageMedia, and it uses ISO codes locally. The
        // activity is cast to AppCompatActivity, so callers that can reach this branch must pass
        // one.
        if (appConfiguration.requireDrmProvisioning()
                && !widevineProvisionUtil.isProvisioned()
                && (launchMedia instanceof MultipleLanguageMedia)
                && ((MultipleLanguageMedia) launchMedia).useIsoForLocalPlayback()) {
            showProvisioningRequiredDialog((AppCompatActivity) activity);
        } else if (appConfiguration.selectLanguageOnLaunch() && launchMedia instanceof MultipleLanguageMedia) {
            launchMultipleLanguageMediaToDevice((MultipleLanguageMedia) launchMedia, categoryId, errorListener, activity);
        } else {
            ArrayList<Media> media = new ArrayList<>();
            media.add(launchMedia);
            launchQueueOnDevice(media, categoryId, errorListener, null, null);
        }
    }

    /**
     * Wraps a single item as a queue so that the chosen language codes go through the same device
     * path as lists.
     */
    private void launchMediaOnDeviceWithLanguage(@NonNull Media launchMedia, @Nullable String categoryId, ErrorListener errorListener, String audioLanguageCode, String subtitleLanguageCode) {
        ArrayList<Media> media = new ArrayList<>();
        media.add(launchMedia);
        launchQueueOnDevice(media, categoryId, errorListener, audioLanguageCode, subtitleLanguageCode);
    }

    /**
     * Non-audio device path: it replaces the queue with these items and always plays from index 0,
     * passing the audio and subtitle codes (null when none was chosen).
     */
    private void launchQueueOnDevice(List<Media> launchMedia, @Nullable String categoryId, ErrorListener errorListener, String audioLanguageCode, String subtitleLanguageCode) {
        mediaPlayerControlListener.onQueueChanged(launchMedia);

        List<String> uris = new ArrayList<>();
        for (Media media : launchMedia) {
            uris.add(media.getMediaUri());
        }

        queueLauncher.replaceQueue(uris, errorListener);
        queueLauncher.play(0, categoryId, audioLanguageCode, subtitleLanguageCode);
    }

    /**
     * A single item goes straight to PairingManager unless language selection is configured and
     * the item has language lists to choose from.
     */
    private void launchMediaOnSeatback(@NonNull Media launchMedia, Activity activity) {
        if (appConfiguration.selectLanguageOnLaunch() && launchMedia instanceof MultipleLanguageMedia) {
            launchMultipleLanguageMediaToSeatback((MultipleLanguageMedia) launchMedia, activity);
        } else {
            pairingManager.launchMedia(launchMedia);
        }
    }

    /**
     * Maps the seatback result onto the launch callback; the SeatRemoteControlV1 error detail is
     * dropped and reported only as launchError.
     */
    private void launchTVChannelOnSeatback(@NonNull LiveTVChannel tvChannel, @NonNull LaunchMediaCallback launchMediaCallback) {
        pairingManager.launchTvChannel(tvChannel, new PairingManager.SeatbackLaunchMediaCallback() {
            @Override
            public void onSuccess() {
                launchMediaCallback.onSuccess();

            }

            public void onError(@NonNull SeatRemoteControlV1.Error error) {
                launchMediaCallback.launchError();
            }
        });
    }

    /**
     * Both codes are ISO values or null, as produced by launchMultipleLanguageMediaToSeatback.
     */
    private void launchMediaOnSeatbackWithLanguage(@NonNull Media launchMedia, String soundtrack, String subtitle) {
        pairingManager.launchMedia(launchMedia, soundtrack, subtitle);
    }

    /**
     * Shorthand for list launches that are not albums.
     */
    private void launchMediaOnSeatback(List<Media> launchMedia, int resumePosition, LaunchMediaCallback launchMediaCallback) {
        launchMediaOnSeatback(launchMedia, resumePosition, false, launchMediaCallback);
    }

    private void launchMediaOnSeatback(List<Media> launchMedia, int resumePosition, boolean isAlbum, LaunchMediaCallback launchMediaCallback) {
        // A null or empty list is reported as a launch error at once, and no seatback call is
        // made.
        if (launchMedia == null || launchMedia.isEmpty()) {
            launchMediaCallback.launchError();
        } else {
            pairingManager.launchMedia(launchMedia, resumePosition, isAlbum, new PairingManager.SeatbackLaunchMediaCallback() {
                @Override
                public void onSuccess() {
                    launchMediaCallback.onSuccess();
                }

                public void onError(@NonNull SeatRemoteControlV1.Error error) {
                    launchMediaCallback.launchError();
                }
            });
        }
    }

    /**
     * Offers the device-or-seatback choice for one item, including live TV channels, which take
     * their own branch on both sides.
     */
    private void launchPairedDialog(@NonNull Media launchMedia, String categoryId, @NonNull LaunchMediaCallback launchMediaCallback, Activity activity) {
        launchMediaCallback.launchDeviceChooser(new DeviceChooserCallback() {
            @Override
            public void launchOnDevice() {
                // Live TV bypasses the queue and the DRM check and opens its player activity.
                if (launchMedia instanceof LiveTVChannel) {
                    context.startActivity(LiveTVMediaPlayerActivity.newIntent(context, launchMedia.getMediaUri()));
                } else {
                    launchMediaOnDevice(launchMedia, categoryId, launchMediaCallback::launchError, activity);
                }
            }

            @Override
            public void launchOnSeatback() {
                if (launchMedia instanceof LiveTVChannel) {
                    // The pairing state is read again at choice time because launchTvChannel also
                    // offers this chooser to unpaired seats; the other callers reach it only when
                    // the seat is paired.
                    boolean isPaired = pairingManager.isPaired();
                    if (isPaired) {
                        launchTVChannelOnSeatback((LiveTVChannel) launchMedia, launchMediaCallback);
                    } else {
                        launchMediaCallback.showConnectionToPlaneRequiredDialog();
                    }
                } else {
                    launchMediaOnSeatback(launchMedia, activity);
                }
            }
        });
    }

    /**
     * Chooser for music: the device side plays the song list from startingIndex, and the seatback
     * side follows the same album-versus-songs split as launchMusic.
     */
    private void launchPairedDialog(@NonNull Media launchMedia, @NonNull List<MusicSong> musicSongs, int startingIndex, String categoryId, boolean isAlbum, MediaPlayerV1 mediaPlayerV1, @NonNull LaunchMediaCallback launchMediaCallback) {
        launchMediaCallback.launchDeviceChooser(new DeviceChooserCallback() {
            @Override
            public void launchOnDevice() {
                launchSongsOnDevice(musicSongs, startingIndex, categoryId, mediaPlayerV1, new ErrorListener() {
                    public void onError() {
                        launchMediaCallback.launchError();
                    }
                });
            }

            @Override
            public void launchOnSeatback() {
                if (isAlbum) {
                    launchMediaOnSeatback(launchMedia, null);
                } else {
                    launchMediaOnSeatback(normalizeSongs(musicSongs), startingIndex, launchMediaCallback);
                }
            }
        });
    }

    /**
     * Builds and shows the seatback-only prompt. It offers a Pair button only when the provider
     * reports that pairing is available, and otherwise shows a plain notice.
     */
    public void showSeatbackPairingRequiredDialog(Context context, boolean isHeard) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        // isHeard picks the "heard" or "viewed" wording that is formatted into the message, so
        // audio and video share one template.
        String mediaControl = context.getString(isHeard ? R.string.pacm_heard : R.string.pacm_viewed);
        String message = context.getString(R.string.pacm_seatback_only_dialog_msg, mediaControl);

        // The flag starts false and is read right after isPairingAvailable returns, so only an
        // outcome delivered before that point can turn on the Pair option.
        AtomicBoolean isPairingAvailable = new AtomicBoolean(false);
        pairingAvailabilityProvider.isPairingAvailable(outcome -> {
            isPairingAvailable.set(outcome);
            return null;
        });

        if (isPairingAvailable.get()) {
            dialogBuilder.setTitle(R.string.pacm_seatback_only_dialog_title)
                    .setMessage(message)
                    .setPositiveButton(R.string.pacm_pair, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Pair closes the dialog and starts SeatbackPairActivity from the same
                            // context that was given to the builder.
                            Intent pairIntent = new Intent(context, SeatbackPairActivity.class);
                            context.startActivity(pairIntent);
                        }
                    })
                    .setNegativeButton(R.string.pacm_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            // The not-available message replaces the formatted one, so the heard or viewed wording
            // is not used in this case.
            String pairingNotAvailable = context.getString(R.string.pacm_pairing_notavailable_dialog_msg);
            dialogBuilder.setTitle(R.string.pacm_seatback_only_dialog_title)
                    .setMessage(pairingNotAvailable)
                    .setPositiveButton(R.string.pacm_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    public void showConnectionToPlaneRequiredDialog(AppCompatActivity activity) {
        // Shown as a MessageDialogFragment under the tag "unpaired" through the activity's support
        // fragment manager.
        MessageDialogFragment.newInstance(R.string.pacm_inflight_playback_only, R.string.pacm_pair_on_aircraft).show(activity.getSupportFragmentManager(), "unpaired");
    }

    private void showProvisioningRequiredDialog(AppCompatActivity activity) {
        // The message embeds the app's own name; the dialog is shown under the tag "provisioning".
        MessageDialogFragment.newInstance(
                activity.getString(R.string.pacm_error_unable_to_play),
                activity.getString(
                        R.string.pacm_error_unable_to_play_msg,
                        activity.getString(R.string.pacm_app_name)
                )
        ).show(activity.getSupportFragmentManager(), "provisioning");
    }

    /**
     * Copies the songs into a new List<Media> so they can be sent through the seatback list
     * launch, which takes media of any type.
     */
    @NonNull
    private List<Media> normalizeSongs(List<MusicSong> musicSongs) {
        List<Media> mediaList = new ArrayList<>();
        mediaList.addAll(musicSongs);
        return mediaList;
    }

    /**
     * Passed by MediaLauncher to LaunchMediaCallback.launchDeviceChooser; each implementation here
     * starts the launch for the named target.
     */
    public interface DeviceChooserCallback {
        void launchOnDevice();

        void launchOnSeatback();
    }

    /**
     * Caller-side hooks through which MediaLauncher asks for the chooser or a prompt and reports
     * the launch outcome.
     */
    public interface LaunchMediaCallback {
        void launchDeviceChooser(DeviceChooserCallback deviceChooserCallback);

        void showSeatbackPairingRequiredDialog();

        void showConnectionToPlaneRequiredDialog();

        void launchError();

        void onSuccess();
    }
}
