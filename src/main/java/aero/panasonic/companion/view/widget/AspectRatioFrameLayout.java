package aero.panasonic.companion.view.widget;

import aero.panasonic.companion.R;
import aero.panasonic.companion.model.media.Magazine;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.MediaBundle;
import aero.panasonic.companion.model.media.Movie;
import aero.panasonic.companion.model.media.MusicAlbum;
import aero.panasonic.companion.model.media.MusicSong;
import aero.panasonic.companion.model.media.RadioCategory;
import aero.panasonic.companion.model.media.TVEpisode;
import aero.panasonic.companion.model.media.TVSeason;
import aero.panasonic.companion.model.media.livetv.LiveTVShow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.util.Pair;

/**
 * A {@link FrameLayout} that can hold contents with a fixed aspect ratio. The ratio can be:<ul>
 * <li>Specified directly by the "android:tag" parameter: eg android:tag="0.5625f"<br></li>
 * <li>Specified indirectly by using one of the pre-defined {@link AspectRatioType}<br></li></ul>
 * If you do not specify either one, it will throw an exception!
 */
public class AspectRatioFrameLayout extends FrameLayout
{
    public AspectRatioFrameLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        // Enum attribute values are read as indexes into AspectRatioType.values(), so reordering
        // the enum constants changes what existing layouts select. -1 means the attribute is
        // absent, and the android:tag ratio is then used as given.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.pacm_AspectRatioFrameLayout, 0, 0);
        try {
            int i = ta.getInt(R.styleable.pacm_AspectRatioFrameLayout_pacm_aspectRatio, -1);
            if (i != -1) {
                setAspectRatioType(AspectRatioType.values()[i]);
            }
        } finally {
            ta.recycle();
        }
    }

    /**
     * The ratio is height divided by width. For example, "0.5625f" is 9:16 height to width.
     * Float.valueOf accepts the trailing "f". A tag that is not numeric throws
     * NumberFormatException during measure.
     */
    protected float getRatio()
    {
        Object tag = getTag();
        // There is no default ratio, so a layout with neither a tag nor pacm_aspectRatio fails on
        // its first measure pass.
        if (tag == null) {
            throw new IllegalStateException("You must specify a ratio via the android:tag parameter!");
        }

        return Float.valueOf(tag.toString());
    }

    /**
     * The ratio is stored as the resource string in the view tag, so getRatio parses it the same
     * way as an XML tag.
     */
    public void setAspectRatioType(AspectRatioType aspectRatioType)
    {
        setTag(aspectRatioType.getAspectRatio(getContext()));
    }

    @Override
    public void setTag(Object tag)
    {
        // A new tag can mean a new ratio, so a relayout is requested for it to take effect.
        super.setTag(tag);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        Pair<Integer, Integer> aspectRatioMeasureSpecs =
                getAspectRatioMeasureSpecs(getLayoutParams(), widthMeasureSpec, heightMeasureSpec, getRatio());

        superOnMeasure(aspectRatioMeasureSpecs.first, aspectRatioMeasureSpecs.second);
    }

    /**
     * This is a separate hook so subclasses can replace the final measure step. Lint flags any
     * direct onMeasure call made outside onMeasure, hence the suppression.
     */
    @SuppressLint("WrongCall")
    protected void superOnMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returns a new Pair<Integer, Integer> of width and height measure specs from a given width and
     * height measure specs, adjusted to fit the given aspect ratio.
     *
     * @param layoutParams      The @ViewGroup.LayoutParams of the view you wish to resize. If one of these is WRAP_CONTENT,
     *                          the other measure spec will be returned as-is.
     * @param widthMeasureSpec  The width measure spec of the view you wish to resize.
     * @param heightMeasureSpec The height measure spec of the view you wish to resize.
     * @param ratio             The ratio to fit the width and height measure specs to.
     * @return Width and height measure specs adjusted to the given ratio.
     */
    public static Pair<Integer, Integer> getAspectRatioMeasureSpecs(ViewGroup.LayoutParams layoutParams,
                                                                    int widthMeasureSpec, int heightMeasureSpec, float ratio)
    {
        // Height takes priority. Width is derived only when the height is WRAP_CONTENT or
        // UNSPECIFIED. With no layout params, or neither side usable, the specs pass through
        // unchanged.
        if (layoutParams != null) {
            // height
            if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT
                    && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                int height = MeasureSpec.getSize(heightMeasureSpec);
                // Despite its name, this is the derived width. For example, a height of 180 with
                // ratio 0.5625 gives 320.
                int finalHeight = Math.round((float) height / ratio);

                // Under an AT_MOST width the derived width is capped, and the height stays as is.
                // The ratio is then not kept.
                if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
                    int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
                    finalHeight = Math.min(maxWidth, finalHeight);
                }

                return new Pair<>(
                        MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }

            // width
            if (layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT
                    && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                // Despite its name, this is the derived height. For example, a width of 320 with
                // ratio 0.5625 gives 180. It is capped only by an AT_MOST height.
                int finalWidth = Math.round((float) width * ratio);
                if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                    int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
                    finalWidth = Math.min(maxHeight, finalWidth);
                }

                return new Pair<>(
                        MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY)
                );
            }
        }

        return new Pair<>(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Pre-defined aspect ratios, selectable via the pacm_aspectRatio attribute.
     */
    public enum AspectRatioType
    {
        /**
         * Each media class maps to the first type that lists it. Logo and Undefined list none, so
         * getTypeForMedia never returns Logo.
         */
        VideoArt(Movie.class, LiveTVShow.class, TVSeason.class, TVEpisode.class, MediaBundle.class),
        MagazineArt(Magazine.class),
        AudioArt(MusicAlbum.class, RadioCategory.class, MusicSong.class),
        Logo,
        Undefined;

        /**
         * This is empty for types built without classes.
         */
        private final Class<? extends Media>[] classes;

        AspectRatioType(Class<? extends Media>... medias)
        {
            this.classes = medias;
        }

        public String getAspectRatio(Context context)
        {
            switch (this) {
                case VideoArt:
                    return context.getResources().getString(R.string.pacm_aspect_ratio_video);
                case MagazineArt:
                    return context.getResources().getString(R.string.pacm_aspect_ratio_magazine);
                case AudioArt:
                    return context.getResources().getString(R.string.pacm_aspect_ratio_audio);
                case Logo:
                    return context.getResources().getString(R.string.pacm_aspect_ratio_logo);
                case Undefined:
                default:
                    return context.getResources().getString(R.string.pacm_aspect_ratio_undefined);
            }
        }

        /**
         * The match is on the exact runtime class, so subclasses of a listed class fall through to
         * Undefined. A null media throws.
         */
        public static AspectRatioType getTypeForMedia(Media media)
        {
            for (AspectRatioType ratioType : AspectRatioType.values()) {
                for (Class<? extends Media> mediaClass : ratioType.classes) {
                    if (mediaClass == media.getClass()) return ratioType;
                }
            }

            return Undefined;
        }
    }
}
