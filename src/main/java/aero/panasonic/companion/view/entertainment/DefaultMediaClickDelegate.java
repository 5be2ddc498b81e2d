/*
 * Routes taps on media tiles and category tiles. A live TV channel goes to MediaLauncher, which
 * reports back through an anonymous callback. That callback may show a bottom sheet to choose
 * seatback or device playback, a pairing or connection dialog, or an error toast. Other media open
 * a detail screen of this delegate's type, and a category opens a non-top-level MediaActivity
 * without a featured slot; both start with a scale-up animation from the tapped view.
 */
package aero.panasonic.companion.view.entertainment;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.MediaScreenIntentDefinition;
import aero.panasonic.companion.model.media.CategoryIdentifier;
import aero.panasonic.companion.model.media.GenericCategory;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.livetv.LiveTVChannel;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailActivity;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailPresenter;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Launches live TV channels directly and opens a new Activity for other media and categories.
 */
public class DefaultMediaClickDelegate implements MediaClickDelegate {

    /**
     * Passed to MediaDetailActivity.newIntent to decide which kind of detail screen is built.
     */
    private final MediaDetailPresenter.Type type;
    private final MediaLauncher mediaLauncher;

    public DefaultMediaClickDelegate(MediaDetailPresenter.Type type,
            MediaLauncher mediaLauncher) {
        this.type = type;
        this.mediaLauncher = mediaLauncher;
    }

    @Override
    public void onClick(final Context context, Media media, String mediaUri, View clickedView) {
        if (media instanceof LiveTVChannel) {
            mediaLauncher.launchTvChannel((LiveTVChannel) media,
                    mediaUri,
                    new MediaLauncher.LaunchMediaCallback() {

                        @Override
                        public void launchDeviceChooser(
                                final MediaLauncher.DeviceChooserCallback deviceChooserCallback) {

                            // Final so both click handlers can dismiss the sheet right after
                            // reporting the choice to MediaLauncher.
                            final BottomSheetDialog dialog = new BottomSheetDialog(context);
                            // Inflated with no parent because the bottom sheet supplies the
                            // container through setContentView.
                            @SuppressLint("InflateParams") View bottomSheetView = View.inflate(context, R.layout.pacm_bottom_sheet_playback_location, null);

                            View seatback = bottomSheetView.findViewById(R.id.seatback);
                            View device = bottomSheetView.findViewById(R.id.device);
                            seatback.setOnClickListener(new View.OnClickListener() {
                                @Override public void onClick(View view) {
                                    deviceChooserCallback.launchOnSeatback();
                                    dialog.dismiss();
                                }
                            });

                            device.setOnClickListener(new View.OnClickListener() {
                                @Override public void onClick(View view) {
                                    deviceChooserCallback.launchOnDevice();
                                    dialog.dismiss();
                                }
                            });

                            dialog.setContentView(bottomSheetView);
                            dialog.show();
                        }

                        @Override public void showSeatbackPairingRequiredDialog() {
                            mediaLauncher.showSeatbackPairingRequiredDialog(context,
                                    false);
                        }

                        @Override public void showConnectionToPlaneRequiredDialog() {
                            // The connection dialog needs an AppCompatActivity; for any other
                            // context the user gets the generic launch-error toast instead.
                            if (context instanceof AppCompatActivity) {
                                mediaLauncher.showConnectionToPlaneRequiredDialog(
                                        (AppCompatActivity) context);
                            } else {
                                launchError();
                            }
                        }

                        @Override public void launchError() {
                            Toast.makeText(context,
                                    R.string.pacm_error_launching_media, Toast.LENGTH_SHORT).show();
                        }

                        @Override public void onSuccess() {
                            // no-op
                        }
                    });
        } else {
            Intent intent = MediaDetailActivity.newIntent(context, media, mediaUri, type);
            // A null intent means no detail screen exists for this media type, so a toast is shown
            // instead.
            if (intent == null) {
                Toast.makeText(context, R.string.pacm_dev_not_implemented, Toast.LENGTH_SHORT).show();
            } else {
                startActivity(context, intent, clickedView);
            }
        }
    }

    @Override
    public void onClick(Context context, GenericCategory category, View clickedView) {
        // Any IllegalArgumentException raised while building the category definition or its intent
        // becomes a generic error toast rather than a crash.
        try {
            startActivity(context, MediaActivity.createIntent(context, new MediaScreenIntentDefinition.Builder()
                    .categoryIdentifier(new CategoryIdentifier.UriCategoryIdentifier(category.getId()))
                    .title(category.getTitle())
                    .isTopLevel(false)
                    .showFeaturedSlot(false)
                    .build()), clickedView);
        } catch (IllegalArgumentException e) {
            Toast.makeText(context, R.string.pacm_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void startActivity(Context context, Intent intent, View clickedView) {
        // Devices below API 16 lack the startActivity overload that takes an options bundle, so
        // they start the activity without animation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            context.startActivity(intent);
        }
        else {
            // The animation scales up from the tapped view's full bounds (0, 0, width, height), so
            // clickedView must be non-null on newer devices.
            context.startActivity(
                    intent,
                    ActivityOptions.makeScaleUpAnimation(clickedView,
                            0,
                            0,
                            clickedView.getWidth(),
                            clickedView.getHeight())
                            .toBundle()
            );
        }
    }
}
