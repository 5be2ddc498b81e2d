/*
 * Loads a remote image into the view at the size the view is actually laid out at, and shows a
 * type-specific icon while it loads or when no image exists. Each setImageRequest/setImageURL
 * overload wraps its source in a Request that can produce a URL for a given height and width plus
 * an optional placeholder, and hands it to setRequest. The request is stored as pendingRequest and
 * tried at once. Whenever the measure specs change, it is tried again after layout. verify only
 * calls Picasso when the URL or the measured size differs from the previous load.
 */
package aero.panasonic.companion.view.widget;

import aero.panasonic.companion.R;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.model.media.Game;
import aero.panasonic.companion.model.media.GenericCategory;
import aero.panasonic.companion.model.media.Image;
import aero.panasonic.companion.model.media.ImageHelper;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.MediaBundle;
import aero.panasonic.companion.model.media.Movie;
import aero.panasonic.companion.model.media.MusicAlbum;
import aero.panasonic.companion.model.media.MusicSong;
import aero.panasonic.companion.model.media.RadioCategory;
import aero.panasonic.companion.model.media.TVEpisode;
import aero.panasonic.companion.model.media.TVSeason;
import aero.panasonic.companion.model.media.livetv.LiveTVChannel;
import aero.panasonic.companion.model.shopping.ShoppingModel;
import aero.panasonic.companion.util.VectorDrawableUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class RemoteImageView extends AppCompatImageView {

    /**
     * Every Picasso load started by verify carries this tag.
     */
    public static final String TAG = "image_load_tag";

    private final ImageHelper imageHelper;
    private final Picasso picasso;

    /**
     * The most recent request, kept so that a later measure pass can run it again once the view
     * has a usable size.
     */
    private Request pendingRequest;
    /**
     * Pixel size used for the last Picasso load; compared in shouldRefreshImage so a resize
     * triggers a reload even for the same URL.
     */
    private int lastMeasuredHeight;
    private int lastMeasuredWidth;
    /**
     * Raw measure specs from the last onMeasure, not pixel sizes; they only detect that the parent
     * asked for a different size.
     */
    private int lastWidth;
    private int lastHeight;
    /**
     * Starts as a non-empty sentinel so the first real URL normally counts as changed; set to null
     * after a placeholder-only display, so any later non-empty URL loads.
     */
    private String lastUrl = "invalid";

    /**
     * Height comes before width here, while callers in this class hold width first; verify passes
     * measuredHeight, measuredWidth in this order.
     */
    private interface Request {
        String getImageUrl(int h, int w);
        Drawable getPlaceholder();
    }

    /**
     * Reports the view's size as its intrinsic size and draws the wrapped icon at its own size,
     * centered in that area, so the icon is not stretched by the fit/centerCrop load. A null
     * wrapped drawable yields an empty, transparent placeholder.
     */
    private static class PlaceholderDrawable extends Drawable {
        private final Drawable drawable;
        private final int intrinsicWidth, intrinsicHeight;

        public PlaceholderDrawable(Drawable drawable, int intrinsicWidth, int intrinsicHeight) {
            this.drawable = drawable;
            this.intrinsicWidth = intrinsicWidth;
            this.intrinsicHeight = intrinsicHeight;
            // The wrapped drawable's bounds are pinned to its natural size, using the bitmap's
            // pixel size for bitmaps and the intrinsic size otherwise, so drawing it is never
            // scaled to the placeholder's bounds.
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
                if (bitmap != null) {
                    drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                }
            }
            else if(drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                // Offsets use integer halves: a 200x100 view with a 48x48 icon gives dX = 100 - 24
                // = 76 and dY = 50 - 24 = 26.
                int dY = (getIntrinsicHeight()/2)-(drawable.getIntrinsicHeight()/2);
                int dX = (getIntrinsicWidth()/2)-(drawable.getIntrinsicWidth()/2);
                int save = canvas.save();
                canvas.translate(dX, dY);
                drawable.draw(canvas);
                canvas.restoreToCount(save);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (drawable != null) {
                drawable.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            if (drawable != null) {
                drawable.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            // Translucent because everything outside the centered icon is left undrawn.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public int getIntrinsicWidth() {
            return intrinsicWidth;
        }

        @Override
        public int getIntrinsicHeight() {
            return intrinsicHeight;
        }

    }

    /**
     * Inflation constructor: dependencies come from the ContainerManager component, and unlike the
     * two injecting constructors it leaves the scale type as set by attributes.
     */
    public RemoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.picasso = ContainerManager.getInstance().getComponent().getPicasso();
        this.imageHelper = ContainerManager.getInstance().getComponent().getImageHelper();
    }

    public RemoteImageView(Context context, AttributeSet attrs, Picasso picasso, ImageHelper imageHelper) {
        super(context, attrs);
        this.picasso = picasso;
        this.imageHelper = imageHelper;
        setScaleType(ScaleType.CENTER);
    }

    public RemoteImageView(Context context, Picasso picasso, ImageHelper imageHelper) {
        super(context);
        this.picasso = picasso;
        this.imageHelper = imageHelper;
        setScaleType(ScaleType.CENTER);
    }

    public void setImageRequest(final Media media) {
        setImageRequest(media, false, false);
    }

    public void setImageRequest(final Media media, final boolean showLogs) {
        setImageRequest(media, false, showLogs);
    }

    /**
     * noPlaceholder true makes getPlaceholder return null, which gives an empty placeholder.
     * Otherwise the icon follows the media's runtime type, checked in this order, and any type not
     * listed also gets null.
     */
    public void setImageRequest(final Media media, final boolean noPlaceholder, final boolean showLogs) {
        setRequest(new Request() {
            @Override
            public String getImageUrl(int h, int w) {
                return imageHelper.getTargetImage(h, w, media, showLogs);
            }

            @Override
            public Drawable getPlaceholder() {
                if (noPlaceholder) {
                    return null;
                }

                if (media instanceof TVEpisode || media instanceof TVSeason || media instanceof LiveTVChannel) {
                    return VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_nav_tv, R.color.pacm_placeholder_icon_color);
                }
                else if (media instanceof Movie) {
                    return VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_nav_entertainment, R.color.pacm_placeholder_icon_color);
                }
                else if (media instanceof MusicAlbum || media instanceof MusicSong) {
                    return VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_nav_music, R.color.pacm_placeholder_icon_color);
                }
                else if (media instanceof RadioCategory) {
                    return VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_nav_radio, R.color.pacm_placeholder_icon_color);
                }
                else if (media instanceof Game) {
                    return VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_nav_games, R.color.pacm_placeholder_icon_color);
                }
                else if (media instanceof MediaBundle) {
                    return VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_nav_bundle, R.color.pacm_placeholder_icon_color);
                }
                return null;
            }
        });
    }

    public void setImageRequest(final ShoppingModel item) {
        setRequest(new Request() {
            @Override
            public String getImageUrl(int h, int w) {
                return imageHelper.getTargetImage(h, w, item);
            }

            @Override
            public Drawable getPlaceholder() {
                return VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_shopping_bag, R.color.pacm_placeholder_icon_color);
            }
        });
    }

    public void setImageRequest(final GenericCategory category) {
        setRequest(new Request() {
            @Override
            public String getImageUrl(int h, int w) {
                return imageHelper.getTargetImage(h, w, category);
            }

            @Override
            public Drawable getPlaceholder() {
                return null;
            }
        });
    }

    /**
     * The list form passes true as the extra flag to getTargetImage, and there is never a
     * placeholder icon.
     */
    public void setImageRequest(final List<Image> images) {
        setRequest(new Request() {
            @Override
            public String getImageUrl(int h, int w) {
                return imageHelper.getTargetImage(h, w, images, true);
            }

            @Override
            public Drawable getPlaceholder() {
                return null;
            }
        });
    }

    /**
     * The given URL is returned unchanged for every size. A null or empty URL takes the
     * placeholder-only branch in verify.
     */
    public void setImageURL(final String imageURL) {
        setRequest(new Request() {
            @Override
            public String getImageUrl(int h, int w) {
                return imageURL;
            }

            @Override
            public Drawable getPlaceholder() {
                return null;
            }
        });
    }

    /**
     * A non-null request replaces the pending one. If the view is not measured yet, the old bitmap
     * is cleared so a stale image is not shown until onMeasure's posted check loads the new one.
     */
    private void setRequest(final Request request) {
        if(request != null) {
            this.pendingRequest = request;
            if(!verify(request)) {
                setImageBitmap(null);
            }
        }
        else {
            // A null request only cancels Picasso's load for this view and keeps pendingRequest.
            // In the layout editor, where Picasso is not used, it shows a red background instead.
            if (!isInEditMode()) {
                picasso.cancelRequest(this);
            }
            else {
                setBackgroundColor(getResources().getColor(android.R.color.holo_red_light));
            }
        }
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Compares specs, not sizes, so repeated passes with identical constraints post nothing.
        // The first pass always differs from the initial zero specs unless both specs are zero.
        if (widthMeasureSpec != lastWidth || heightMeasureSpec != lastHeight) {
            lastWidth = widthMeasureSpec;
            lastHeight = heightMeasureSpec;
            // Posting defers the check until the current layout pass is over, when the measured
            // size is final. Several posts in a row are harmless because verify skips a load whose
            // URL and size are unchanged.
            post(new Runnable() {
                @Override
                public void run() {
                    if(pendingRequest != null) {
                        verify(pendingRequest);
                    }
                }
            });
        }
    }

    /**
     * Returns false only when the view is still too small to size an image. In every other case it
     * returns true, whether it started a load, showed the placeholder or found nothing to change.
     */
    private boolean verify(Request request) {
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        // A dimension of 0 to 2 pixels counts as not laid out; no URL is asked for and the request
        // stays pending.
        if (measuredWidth <= 2 || measuredHeight <= 2) {
            return false;
        }

        String targetStringUrl = request.getImageUrl(measuredHeight, measuredWidth);
        if(shouldRefreshImage(targetStringUrl, measuredWidth, measuredHeight)) {
            lastUrl = targetStringUrl;
            lastMeasuredWidth = measuredWidth;
            lastMeasuredHeight = measuredHeight;
            // fit() plus centerCrop() scale the download to exactly the measured size. The
            // placeholder is sized to the same dimensions so the icon sits centered while loading.
            picasso.load(targetStringUrl)
                    .placeholder(new PlaceholderDrawable(request.getPlaceholder(), measuredWidth, measuredHeight))
                    .tag(TAG)
                    .fit()
                    .centerCrop()
                    .into(this);
        }
        else if(TextUtils.isEmpty(targetStringUrl)) {
            // no image URL: show the placeholder alone
            picasso.cancelRequest(this);
            // Clearing lastUrl makes any later non-empty URL count as new, even with the same
            // size.
            lastUrl = null;
            setImageDrawable(new PlaceholderDrawable(request.getPlaceholder(), measuredWidth, measuredHeight));
            pendingRequest = request;
        }
        return true;
    }

    /**
     * True only for a non-empty URL that differs from the last one loaded or is requested at a new
     * size. For example, the same URL at 300x200 after 300x150 reloads, while the same URL at the
     * same size does nothing.
     */
    private boolean shouldRefreshImage(String targetStringUrl, int measuredWidth, int measuredHeight) {
        return !TextUtils.isEmpty(targetStringUrl) &&
               (!TextUtils.equals(lastUrl, targetStringUrl) ||
                measuredWidth != lastMeasuredWidth ||
                measuredHeight != lastMeasuredHeight);
    }
}
