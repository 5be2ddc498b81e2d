/*
 * Turns closed captions on and off for an ExoPlayer track selector. It gets the text renderer's
 * index from the shared CustomRenderersFactory and searches that renderer's mapped track groups
 * for the first caption format. It then writes a selection override or disables the renderer. A
 * local flag records the last switch, and captions count as enabled only while that flag is set
 * and a caption track is still found.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

final class ClosedCaptionTrackSelector extends DefaultTrackSelector {

    private CustomRenderersFactory rendererFactory;
    private boolean mCCEnabled = false;

    public ClosedCaptionTrackSelector(CustomRenderersFactory customRenderersFactory) {
        rendererFactory = customRenderersFactory;
    }

    /**
     * Re-enables the text renderer as well as setting the language, which undoes a disable made by
     * enableClosedCaption(false).
     */
    final void setPreferredTextLanguage(String languageCode) {
        int index = rendererFactory.getTextRendererIndex();
        ParametersBuilder parametersBuilder = buildUponParameters();
        parametersBuilder.setRendererDisabled(index, false);
        parametersBuilder.setPreferredTextLanguage(languageCode);
        setParameters(parametersBuilder);
    }

    public final boolean isClosedCaptionEnabled() {
        return findClosedCaptionTrack() != null && mCCEnabled;
    }

    /**
     * Returns the group and track index of the first caption-format track, scanning groups in
     * order; null when no track info is mapped yet or nothing matches.
     */
    final TrackPosition findClosedCaptionTrack() {
        int rendererIndex = rendererFactory != null ? rendererFactory.getTextRendererIndex() : -1;
        TrackGroupArray trackGroupArray = getCurrentMappedTrackInfo() != null ? getCurrentMappedTrackInfo().getTrackGroups(rendererIndex) : null;
        if (trackGroupArray == null) {
            return null;
        }
        Format format;
        int groupIndex = -1;
        int trackIndex = -1;
        for (int curGroupIndex = 0; curGroupIndex < trackGroupArray.length; curGroupIndex++) {
            TrackGroup group = trackGroupArray.get(curGroupIndex);
            for (int curTrackIndex = 0; curTrackIndex < group.length; curTrackIndex++) {
                format = group.getFormat(curTrackIndex);
                if (ExoUtil.isCCFormat(format)) {
                    groupIndex = curGroupIndex;
                    trackIndex = curTrackIndex;
                    break;
                }
            }

            // The inner break only leaves the track loop, so this check is what returns on the
            // first group that produced a match.
            if (groupIndex != -1 && trackIndex != -1) {
                return new TrackPosition(groupIndex, trackIndex);
            }
        }
        return null;
    }

    final void enableClosedCaption(boolean enabled) {
        TrackPosition ccTrack = findClosedCaptionTrack();
        if (ccTrack != null) {
            int index = rendererFactory != null ? rendererFactory.getTextRendererIndex() : -1;
            TrackGroupArray trackGroupArray = getCurrentMappedTrackInfo() != null ? getCurrentMappedTrackInfo().getTrackGroups(index) : null;
            ParametersBuilder parametersBuilder = buildUponParameters();
            if (enabled) {
                // An override already set for this renderer's groups is kept, and only when none
                // exists is the found caption track selected.
                SelectionOverride override = getParameters().getSelectionOverride(index, trackGroupArray);
                if (override == null) {
                    override = new SelectionOverride(ccTrack.groupIndex, ccTrack.trackIndex);
                }
                parametersBuilder.setRendererDisabled(index, false);
                parametersBuilder.setSelectionOverride(index, trackGroupArray, override);
                mCCEnabled = true;
            } else {
                // Disabling the renderer and dropping its overrides together means a later enable
                // builds the override again from the found track.
                parametersBuilder.setRendererDisabled(index, true);
                parametersBuilder.clearSelectionOverrides(index);
                mCCEnabled = false;
            }
            setParameters(parametersBuilder);
        } else {
            // With no caption track there is nothing to select, so only the flag is cleared and
            // the parameters are left untouched.
            mCCEnabled = false;
        }
    }

    /**
     * Group and track indexes inside the text renderer's TrackGroupArray, in the form
     * SelectionOverride takes them.
     */
    final class TrackPosition {
        int groupIndex;
        int trackIndex;

        TrackPosition(int groupIndex, int trackIndex) {
            this.groupIndex = groupIndex;
            this.trackIndex = trackIndex;
        }
    }
}
