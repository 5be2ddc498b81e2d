/*
 * Shows a dialog for choosing a subtitle and an audio track for one media item, and keeps its
 * checkmarks in step with the paired seat. The private showAudioSelector builds one cell per entry
 * and preselects the entry whose code matches the caller's current code, or else falls back to the
 * first selectable entry. It records the choice in selectedSubtitle and selectedSoundtrack.
 * Callers get each tap at once through the selection listeners, or both picks together through
 * SubmitListener when the OK button is shown. While the dialog is open the delegate stays
 * registered with the PairingManager, so onStateUpdated can repaint the cells from the seat's
 * reported state; dismissing the dialog unregisters it.
 */
package aero.panasonic.companion.view.entertainment;

import aero.panasonic.companion.R;
import aero.panasonic.companion.connectivity.PairStateManager;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.media.Soundtrack;
import aero.panasonic.companion.model.media.Subtitle;
import aero.panasonic.companion.util.VectorDrawableUtils;
import aero.panasonic.inflight.services.seatpairing.SeatMediaRemoteController;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AudioSelectorDelegate implements PairStateManager.OnStateUpdatedListener {

    /**
     * Code given to the "None" subtitle entry when not paired. getNoSubtitleCode chooses between
     * this and NO_SUBTITLE_REMOTE at the moment the dialog is built.
     */
    private static final String TAG_NO_SUBTITLE = "no_subtitle";
    // The seat remote expects a different code for "no subtitle" than the one used when not paired.
    private static final String NO_SUBTITLE_REMOTE = "";

    private final Activity activity;
    private final PairingManager pairingManager;

    /**
     * Both wrappers stay null until a list with entries is shown, and the refresh methods use that
     * to skip a section the dialog lacks.
     */
    private ViewGroup subtitlesWrapper;
    private ViewGroup audioWrapper;
    private Dialog dialog;
    /**
     * Compared against the seat's reported media URI, so that seat updates for other media leave
     * this dialog alone.
     */
    private String currentMediaUri;
    /**
     * These hold the last pick and are what SubmitListener receives. Either can be null when its
     * list was empty or had no selectable entry.
     */
    private Soundtrack selectedSoundtrack = null;
    private Subtitle selectedSubtitle = null;

    /**
     * Called on each tap of a selectable subtitle cell, before the checkmark moves. Taps on greyed
     * entries never reach it.
     */
    public interface SubtitleSelectionListener {

        void onSelected(Subtitle subtitle);

    }

    /**
     * Called on every audio tap, including a tap on the track that is already checked.
     */
    public interface SoundtrackSelectionListener {

        void onSelected(Soundtrack soundtrack);

    }

    /**
     * Called once when OK is pressed, with the current picks. Either argument may be null.
     */
    public interface SubmitListener {

        void onSubmit(Subtitle subtitle, Soundtrack soundtrack);

    }

    /**
     * Package-private; other packages obtain instances through AudioSelectorDelegateFactory.
     */
    AudioSelectorDelegate(Activity activity,
            PairingManager pairingManager) {
        this.activity = activity;
        this.pairingManager = pairingManager;
    }

    /**
     * Immediate mode: with no SubmitListener the OK button is hidden, each tap reports at once,
     * and a paired seat is queried as soon as the dialog opens.
     */
    public void showAudioSelector(@NotNull String mediaUri, @NotNull List<Subtitle> subtitles,
            @NotNull List<Soundtrack> soundtracks,
            String currentSubtitleCode, String currentSoundtrackCode,
            SubtitleSelectionListener listener,
            SoundtrackSelectionListener soundtrackSelectionListener,
            boolean preferIso) {
        showAudioSelector(mediaUri, subtitles, soundtracks,
                currentSubtitleCode, currentSoundtrackCode,
                listener, soundtrackSelectionListener, null, preferIso);
    }

    /**
     * Submit mode with no current codes. The fallback then checks the first selectable subtitle
     * (the "None" entry) and the first soundtrack. An entry whose code is null still matches,
     * because TextUtils.equals treats two nulls as equal.
     */
    void showAudioSelector(@NotNull String mediaUri, @NotNull List<Subtitle> subtitles,
            @NotNull List<Soundtrack> soundtracks, SubmitListener submitListener,
            boolean preferIso) {
        showAudioSelector(mediaUri, subtitles, soundtracks, null, null, null, null,
                submitListener, preferIso);
    }

    void showAudioSelector(@NotNull String mediaUri, @NotNull List<Subtitle> subtitles,
            @NotNull List<Soundtrack> soundtracks, @Nullable String currentSubtitleCode,
            @Nullable String currentSoundtrackCode, SubmitListener submitListener,
            boolean preferIso) {
        showAudioSelector(mediaUri, subtitles, soundtracks,
                currentSubtitleCode, currentSoundtrackCode, null, null,
                submitListener, preferIso);
    }

    /**
     * Every call overwrites the shared fields (wrappers, dialog, URI, picks), so one delegate
     * drives one dialog at a time.
     */
    private void showAudioSelector(@NotNull final String mediaUri,
            @NotNull List<Subtitle> subtitles, @NotNull List<Soundtrack> soundtracks,
            @Nullable String currentSubtitleCode, @Nullable String currentSoundtrackCode,
            @Nullable final SubtitleSelectionListener subtitleSelectionListener,
            @Nullable final SoundtrackSelectionListener soundtrackSelectionListener,
            @Nullable final SubmitListener submitListener, boolean preferIso) {

        this.currentMediaUri = mediaUri;

        // Registered before the dialog exists; the dismiss listener set further down is what
        // removes it again.
        pairingManager.registerListener(this);

        View dialogView = activity.getLayoutInflater().inflate(R.layout.pacm_media_player_dialog_base, null);
        TextView titleView = dialogView.findViewById(R.id.videoDialogTitle);
        // The title depends on which lists have entries; when both are empty, the layout's own
        // text stays.
        if (!subtitles.isEmpty() && !soundtracks.isEmpty()) {
            titleView.setText(R.string.pacm_audio_and_subtitles);
        } else if (!subtitles.isEmpty()) {
            titleView.setText(R.string.pacm_subtitles);
        } else if (!soundtracks.isEmpty()) {
            titleView.setText(R.string.pacm_audio);
        }

        if (!subtitles.isEmpty()) {
            View subtitlesHeader = dialogView.findViewById(R.id.subtitlesHeader);
            subtitlesWrapper = dialogView.findViewById(R.id.subtitlesWrapper);
            subtitlesHeader.setVisibility(View.VISIBLE);
            subtitlesWrapper.setVisibility(View.VISIBLE);

            // Works on a copy so the "None" entry can be prepended without touching the caller's
            // list. Cell i is built from subtitlesCopy.get(i) in the same order, and both the
            // click handler and the fallback below rely on that index match.
            List<Subtitle> subtitlesCopy = new ArrayList<>(subtitles);

            boolean selectableEntry = false;
            for (Subtitle subtitle : subtitlesCopy) {
                if (subtitle.isSelectable()) {
                    selectableEntry = true;
                }
            }

            if (selectableEntry) {
                // We always want to show the "None" option unless THE ENTIRE LANGUAGE LIST is not selectable
                Subtitle noneSubtitle = new Subtitle();
                noneSubtitle.setCode(null);
                noneSubtitle.setLanguage(activity.getString(R.string.pacm_none));
                noneSubtitle.setSelectable(true);
                // The ISO slot carries the no-subtitle code because getCode reads the ISO value
                // when paired or when preferIso is set. The code slot is null, so when unpaired
                // without preferIso this entry matches a null currentSubtitleCode.
                noneSubtitle.setIso(getNoSubtitleCode());
                subtitlesCopy.add(0, noneSubtitle);
            }

            boolean hasSelectedSubtitle = false;

            for (final Subtitle subtitle : subtitlesCopy) {
                TextView cell = (TextView) activity.getLayoutInflater().inflate(R.layout.pacm_media_player_dialog_cell, subtitlesWrapper, false);
                cell.setText(subtitle.getLanguage());
                cell.setTag(subtitle);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps on greyed entries do nothing.
                        if (subtitle.isSelectable()) {
                            for (int i = 0; i < subtitlesWrapper.getChildCount(); i++) {
                                TextView child = (TextView) subtitlesWrapper.getChildAt(i);
                                // Greyed cells are skipped because setCellSelection(false) would
                                // reset their text appearance and erase the grey look from
                                // setNotSelectable.
                                if (child != cell && subtitlesCopy.get(i).isSelectable()) {
                                    setCellSelection(child, false);
                                }
                            }
                            if (subtitleSelectionListener != null) {
                                subtitleSelectionListener.onSelected(subtitle);
                            }
                            selectedSubtitle = subtitle;
                            setCellSelection(cell, true);
                        }
                    }
                });

                if (!subtitle.isSelectable()) {
                    setNotSelectable(cell);
                } else {
                    String tag = getCode(subtitle, preferIso);
                    // Every cell whose code matches gets checked, and selectedSubtitle ends on the
                    // last match.
                    setCellSelection(cell, TextUtils.equals(tag, currentSubtitleCode));
                    if(TextUtils.equals(tag, currentSubtitleCode)) {
                        hasSelectedSubtitle = true;
                        selectedSubtitle = subtitle;
                    }
                }
                subtitlesWrapper.addView(cell);
            }

            // Fallback when nothing matched. For example, with entries [French (not selectable),
            // English] and current code "de", "None" sits at index 0 and is checked. When no entry
            // is selectable, no "None" entry is added and nothing is checked here.
            if (selectableEntry && !hasSelectedSubtitle) {
                for (int i = 0; i < subtitlesCopy.size(); i++) {
                    Subtitle child = subtitlesCopy.get(i);
                    if (child.isSelectable()) {
                        TextView textView = (TextView) subtitlesWrapper.getChildAt(i);
                        setCellSelection(textView, true);
                        selectedSubtitle = child;
                        break;
                    }
                }
            }
        }

        if (!soundtracks.isEmpty()) {
            View audioHeader = dialogView.findViewById(R.id.audioHeader);
            audioWrapper = dialogView.findViewById(R.id.audioWrapper);
            audioHeader.setVisibility(View.VISIBLE);
            audioWrapper.setVisibility(View.VISIBLE);

            boolean foundSelectedAudio = false;
            // Soundtracks have no "None" entry and no non-selectable state; every cell can be
            // tapped.
            for (final Soundtrack soundtrack : soundtracks) {
                TextView cell = (TextView) activity.getLayoutInflater().inflate(R.layout.pacm_media_player_dialog_cell, audioWrapper, false);
                cell.setTag(soundtrack);
                cell.setText(soundtrack.getLanguage());
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears every other cell so that only one audio track shows a checkmark.
                        for (int i = 0; i < audioWrapper.getChildCount(); i++) {
                            TextView child = (TextView) audioWrapper.getChildAt(i);
                            if (child != cell) {
                                setCellSelection(child, false);
                            }
                        }
                        if (soundtrackSelectionListener != null) {
                            soundtrackSelectionListener.onSelected(soundtrack);
                        }
                        selectedSoundtrack = soundtrack;
                        setCellSelection(cell, true);
                    }
                });

                String tag = getCode(soundtrack, preferIso);
                setCellSelection(cell, TextUtils.equals(tag, currentSoundtrackCode));
                if(TextUtils.equals(tag, currentSoundtrackCode)) {
                    foundSelectedAudio = true;
                    selectedSoundtrack = soundtrack;
                }

                audioWrapper.addView(cell);
            }

            // When no code matched, the first soundtrack is checked and recorded, so there is
            // always a pick. For example, with [English, Spanish] and a null current code, English
            // is checked unless one of the codes is itself null.
            if (!foundSelectedAudio && audioWrapper.getChildCount() > 0 && audioWrapper.getChildAt(0) instanceof TextView) {
                TextView child = (TextView) audioWrapper.getChildAt(0);
                setCellSelection(child, true);
                selectedSoundtrack = soundtracks.get(0);
            }
        }

        // The buttons appear only in submit mode. Otherwise each tap takes effect immediately and
        // closing the dialog is the only way out.
        View buttons = dialogView.findViewById(R.id.buttons);
        if (submitListener != null) {
            buttons.setVisibility(View.VISIBLE);
            buttons.findViewById(R.id.okay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitListener.onSubmit(selectedSubtitle, selectedSoundtrack);
                    dialog.dismiss();
                }
            });
        } else {
            buttons.setVisibility(View.GONE);
        }


        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.show();

        // Unregistering on dismiss covers every way the dialog closes: OK, back, onDestroy, or the
        // seat reporting that playback stopped.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                pairingManager.unregisterListener(AudioSelectorDelegate.this);
            }
        });

        // Without an OK button, sync the selection with the seat's current state right away.
        if (pairingManager.isPaired() && submitListener == null) {
            onStateUpdated();
        }
    }

    /**
     * Dismisses the dialog if it is still showing.
     */
    public void onDestroy() {
        // Dismissing here also runs the dismiss listener, which unregisters from the
        // PairingManager.
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Grey text plus a grey check icon marks the entry as unavailable rather than unchosen.
     */
    private void setNotSelectable(TextView cell) {
        cell.setTextColor(activity.getResources().getColor(R.color.pacm_black_26));
        cell.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                VectorDrawableUtils.createVectorDrawable(activity, R.drawable.pacm_ic_menu_done, R.color.pacm_black_26),
                null);
    }

    /**
     * true applies the secondary style with a check tinted in the primary colour; false restores
     * the plain style and removes every compound drawable.
     */
    private void setCellSelection(TextView cell, boolean enabled) {
        if (enabled) {
            TextViewCompat.setTextAppearance(cell, R.style.pacm_alert_copy_secondary);
            cell.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                    VectorDrawableUtils.createVectorDrawable(activity, R.drawable.pacm_ic_menu_done, R.color.pacm_primary),
                    null);
        } else {
            TextViewCompat.setTextAppearance(cell, R.style.pacm_alert_copy);
            cell.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * When able to interact with the seat remote, this will allow the selected language or audio
     * track to be updated real time from the seat remote as well.
     */
    @Override
    public void onStateUpdated() {
        // The seat reply arrives through a callback. Both refreshes pass preferIso as false, so
        // getCode compares ISO values while paired and the internal codes otherwise.
        pairingManager.requestSeatInfo(new PairingManager.SeatInfoCallback() {
            @Override public void onComplete(@NonNull PairingManager.SeatInfoResponse response) {
                if (response.getMediaUri().equals(currentMediaUri)) {
                    refreshSubtitles(response.getSubtitle(), false);
                    refreshSoundtracks(response.getSoundtrack(), false);

                    // Playback stopping on the seat closes the dialog, since there is then nothing
                    // left to adjust.
                    if (response.getMediaPlaybackState()
                            .equals(SeatMediaRemoteController.MediaPlaybackState.STATE_STOPPED) &&
                            dialog != null &&
                            dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Re-checks only the cells whose code equals the seat's code and has no fallback, so an
     * unknown code leaves every cell unchecked. It repaints greyed cells in place and never
     * changes selectedSubtitle.
     */
    private void refreshSubtitles(String code, boolean preferIso) {
        if (subtitlesWrapper != null) {
            for (int i = 0; i < subtitlesWrapper.getChildCount(); i++) {
                TextView child = (TextView) subtitlesWrapper.getChildAt(i);
                Subtitle mediaUnit = (Subtitle) child.getTag();
                if (mediaUnit.isSelectable()) {
                    setCellSelection(child, TextUtils.equals(getCode(mediaUnit, preferIso), code));
                } else {
                    setNotSelectable(child);
                }
            }
        }
    }

    /**
     * Like refreshSubtitles, but falls back to checking the first cell when the seat's code
     * matches none. It does not update selectedSoundtrack.
     */
    private void refreshSoundtracks(String code, boolean preferIso) {
        if (audioWrapper != null) {
            boolean foundSelectedAudio = false;
            for (int i = 0; i < audioWrapper.getChildCount(); i++) {
                TextView child = (TextView) audioWrapper.getChildAt(i);
                Soundtrack mediaUnit = (Soundtrack) child.getTag();
                boolean selected = TextUtils.equals(getCode(mediaUnit, preferIso), code);
                foundSelectedAudio = foundSelectedAudio || selected;
                setCellSelection(child, selected);
            }
            if (!foundSelectedAudio && audioWrapper.getChildCount() > 0 && audioWrapper.getChildAt(0) instanceof TextView) {
                TextView child = (TextView) audioWrapper.getChildAt(0);
                setCellSelection(child, true);
            }
        }
    }

    /**
     * Paired or preferIso selects the ISO value; only unpaired with preferIso false uses getCode.
     * The Subtitle overload below follows the same rule.
     */
    private String getCode(Soundtrack mediaUnit, boolean preferIso) {
        if (pairingManager.isPaired() || preferIso) {
            return mediaUnit.getIso();
        } else {
            return mediaUnit.getCode();
        }
    }

    private String getCode(Subtitle mediaUnit, boolean preferIso) {
        if (pairingManager.isPaired() || preferIso) {
            return mediaUnit.getIso();
        } else {
            return mediaUnit.getCode();
        }
    }

    /**
     * Read once when the dialog is built, so the "None" entry keeps the code for the pairing state
     * of that moment.
     */
    private String getNoSubtitleCode() {
        return pairingManager.isPaired() ? NO_SUBTITLE_REMOTE : TAG_NO_SUBTITLE;
    }
}
