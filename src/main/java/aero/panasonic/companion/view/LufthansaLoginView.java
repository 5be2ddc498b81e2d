/*
 * Adds behaviour to a login screen whose layout the activity has already set: onCreate looks up
 * the views, draws a screen-sized background bitmap through an image matrix, turns the
 * privacy-policy phrase in the consent text into a link, and registers a layout listener that
 * hides the logo while the soft keyboard takes up space. The activity and views captured in
 * onCreate are used by every later call, so onCreate must run first. onDestroy undoes the bitmap
 * and listener work, and tapping the link opens an asset file in NoticeActivity.
 */
package aero.panasonic.companion.view;

import aero.panasonic.companion.R;
import aero.panasonic.companion.util.AssetsProvider;
import aero.panasonic.companion.util.LufthansaAssetsProvider;
import aero.panasonic.companion.view.stringresolver.ResourceStringSource;
import aero.panasonic.companion.view.stringresolver.SimpleStringSource;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class LufthansaLoginView implements LoginActivity.View {
    /**
     * Guards attachKeyboardListener and onDestroy, so the global layout listener is added at most
     * once and is only removed if it was added.
     */
    private boolean keyboardListenersAttached = false;
    /**
     * Kept in a field because removal needs the same instance that was registered.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;
    /**
     * Captured in onCreate and later read by clickPrivacyPolicy and dpToPx, so both need onCreate
     * to have run.
     */
    private Activity activity;
    private ImageView background;
    private TextView agree_to_pp;
    private View loginRootView;
    private ImageView logo;

    @Override
    public void onCreate(Activity activity) {
        this.activity = activity;
        background = activity.findViewById(R.id.background);
        agree_to_pp = activity.findViewById(aero.panasonic.inflight.companion.R.id.agree_to_pp);
        logo = activity.findViewById(com.lufthansa.android.ifecompanion.R.id.login_logo);
        loginRootView = activity.findViewById(com.lufthansa.android.ifecompanion.R.id.login_root_view);

        setBackground(activity);

        // Inserts the localized link word into the consent sentence; the same word is looked up
        // again below to place the span.
        String pp_text = activity.getString(aero.panasonic.inflight.companion.R.string.pacm_login_privacy_policy, activity.getString(aero.panasonic.inflight.companion.R.string.pacm_privacy_policy));
        Spannable word = new SpannableString(pp_text);

        ClickableSpan spannablePP = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                clickPrivacyPolicy();
            }

            // Keeps the link colour but drops the default underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(ds.linkColor);
            }
        };

        // The span covers the first occurrence of the link word, which relies on the formatted
        // sentence containing it.
        int index = pp_text.indexOf(activity.getString(aero.panasonic.inflight.companion.R.string.pacm_privacy_policy));
        word.setSpan(
                spannablePP,
                index,
                index + activity.getString(aero.panasonic.inflight.companion.R.string.pacm_privacy_policy).length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );
        agree_to_pp.setText(word);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        agree_to_pp.setMovementMethod(LinkMovementMethod.getInstance());
        keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Keyboard is considered shown when it takes more than 100dp of the root view
                boolean isKeyboardShowing = loginRootView.getRootView().getHeight() - loginRootView.getHeight() > dpToPx(100);
                // At a density of 2.0 the threshold is 200px: a 1920px root over a 1500px content
                // view differs by 420px, so the logo is hidden.
                if (isKeyboardShowing) {
                    onShowKeyboard();
                } else {
                    onHideKeyboard();
                }
            }
        };
        attachKeyboardListener();
    }

    @Override
    public void onDestroy(Activity activity) {
        // The drawable is detached from the ImageView before its bitmap is recycled, so the view
        // never draws a recycled bitmap.
        Drawable background = this.background.getDrawable();
        this.background.setImageDrawable(null);

        if (background != null && background instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) background).getBitmap();
            if (bitmap != null) {
                bitmap.recycle();
            }
            // Clearing the callback drops the drawable's reference back to the view.
            background.setCallback(null);
        }

        if (keyboardListenersAttached) {
            loginRootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
            keyboardListenersAttached = false;
        }
    }

    private void setBackground(Activity activity) {
        final Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        android.graphics.Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;
        final Bitmap backgroundBitmap = getBackgroundBitmap(activity, screenWidth, screenHeight);

        if (backgroundBitmap != null) {
            background.setImageBitmap(backgroundBitmap);
            background.setScaleType(ImageView.ScaleType.MATRIX);
            Matrix matrix = background.getImageMatrix();

            float scale;
            float dx = 0;
            float dy = 0;

            int imageWidth = backgroundBitmap.getWidth();
            int imageHeight = backgroundBitmap.getHeight();

            // Compares aspect ratios by cross-multiplying instead of dividing. Wider images are
            // scaled to the screen height and centred horizontally; taller ones are scaled to the
            // width and shifted up so their bottom edge meets the screen bottom. Example: a
            // 1200x1800 image on a 1080x1920 screen gives 2,304,000 > 1,944,000, so scale =
            // 1920/1800 ≈ 1.067 and dx = (1080 - 1280) / 2 = -100, cropping 100px on each side.
            if (imageWidth * screenHeight > screenWidth * imageHeight) {
                scale = (float) screenHeight / (float) imageHeight;
                dx = (screenWidth - imageWidth * scale) * 0.5f;
            } else {
                scale = (float) screenWidth / (float) imageWidth;
                dy = screenHeight - imageHeight * scale;
            }

            matrix.setScale(scale, scale);
            // Adding 0.5 before the int cast rounds the horizontal offset to the nearest pixel;
            // the vertical offset gets the same half-pixel shift but stays fractional.
            matrix.postTranslate((int) (dx + 0.5f), dy + 0.5f);
            background.setImageMatrix(matrix);
        }
    }

    /**
     * Picks the largest pre-sized background whose threshold the screen's longer side reaches, and
     * falls back to the smallest below 640. For example, a 1080x1920 screen uses the 1800 variant.
     */
    private Bitmap getBackgroundBitmap(Activity activity, int screenWidth, int screenHeight) {
        int diagonalDimensionInPixels = Math.max(screenWidth, screenHeight);

        if (diagonalDimensionInPixels >= 2000) {
            return getBitmap(activity, com.lufthansa.android.ifecompanion.R.drawable.pacm_bg_lufthansa_2000);
        } else if (diagonalDimensionInPixels >= 1800) {
            return getBitmap(activity, com.lufthansa.android.ifecompanion.R.drawable.pacm_bg_lufthansa_1800);
        } else if (diagonalDimensionInPixels >= 1600) {
            return getBitmap(activity, com.lufthansa.android.ifecompanion.R.drawable.pacm_bg_lufthansa_1600);
        } else if (diagonalDimensionInPixels >= 1440) {
            return getBitmap(activity, com.lufthansa.android.ifecompanion.R.drawable.pacm_bg_lufthansa_1440);
        } else if (diagonalDimensionInPixels >= 1280) {
            return getBitmap(activity, com.lufthansa.android.ifecompanion.R.drawable.pacm_bg_lufthansa_1280);
        } else if (diagonalDimensionInPixels >= 960) {
            return getBitmap(activity, com.lufthansa.android.ifecompanion.R.drawable.pacm_bg_lufthansa_960);
        } else if (diagonalDimensionInPixels >= 640) {
            return getBitmap(activity, com.lufthansa.android.ifecompanion.R.drawable.pacm_bg_lufthansa_640);
        } else {
            return getBitmap(activity, com.lufthansa.android.ifecompanion.R.drawable.pacm_bg_lufthansa_420);
        }

    }

    private Bitmap getBitmap(Activity activity, int resource) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel with no alpha channel, half the memory of a default
        // ARGB_8888 decode.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeResource(activity.getResources(), resource, options);
    }

    /**
     * Reads the whole asset named by the provider into a string. On an IOException the failure is
     * logged and an empty body is shown, so the notice screen still opens. The try-with-resources
     * closes the stream on both paths.
     */
    private void clickPrivacyPolicy() {
        AssetsProvider assetsProvider = new LufthansaAssetsProvider();
        String privacyPolicyText;
        try (InputStream in = activity.getAssets().open(assetsProvider.getPrivacyPolicyFileName())) {
            privacyPolicyText = IOUtils.toString(in);
        } catch (IOException e) {
            Log.w("LoginActivity", "Error parsing privacy policy", e);
            privacyPolicyText = "";
        }
        // Passing true as the last argument makes NoticeActivity load the text as-is instead of
        // wrapping it in a pre block.
        Intent intent = NoticeActivity.newIntent(activity, new ResourceStringSource(aero.panasonic.inflight.companion.R.string.pacm_privacy_policy), new SimpleStringSource(privacyPolicyText), "b_app_privacy", true);
        activity.startActivity(intent);
    }

    private void attachKeyboardListener() {
        if (!keyboardListenersAttached) {
            loginRootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
            keyboardListenersAttached = true;
        }
    }

    private void onShowKeyboard() {
        logo.setVisibility(View.INVISIBLE);
    }

    private void onHideKeyboard() {
        logo.setVisibility(View.VISIBLE);
    }

    /**
     * Converts density-independent pixels with the current display metrics and truncates, e.g.
     * 100dp at density 2.625 gives 262px.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }
}
