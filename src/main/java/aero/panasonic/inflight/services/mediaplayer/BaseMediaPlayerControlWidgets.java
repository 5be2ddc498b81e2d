/*
 * Defines the contract for a media control overlay built on FrameLayout: attaching it to a
 * MediaPlayerV1 and an anchor view, showing and hiding it, and wiring previous/next click
 * listeners. It re-declares FrameLayout's key, touch, trackball, enable, inflate and accessibility
 * callbacks as abstract. Every concrete subclass must therefore supply its own versions instead of
 * inheriting the View defaults.
 */
package aero.panasonic.inflight.services.mediaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

abstract class BaseMediaPlayerControlWidgets extends FrameLayout {
    public BaseMediaPlayerControlWidgets(final Context context) {
        super(context);
    }

    public BaseMediaPlayerControlWidgets(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The boolean argument is not used; this behaves like the single-argument constructor.
     */
    public BaseMediaPlayerControlWidgets(final Context context, final boolean flag) {
        super(context);
    }

    protected abstract void setMediaPlayer(MediaPlayerV1 player);

    public abstract void show();

    public  abstract void show(int sec);

    public abstract void hide();

    public   abstract  boolean isShowing();

    public  abstract  void removeMediaControlWidget();

    public  abstract  void setPrevNextListeners(OnClickListener next, OnClickListener prev);

    protected abstract void setAnchorView(View view);

    /**
     * Because these overrides are abstract here, a subclass cannot reach FrameLayout's
     * implementation through super; that call is a compile error.
     */
    @Override
    public abstract void onFinishInflate();

    @Override
    public abstract boolean dispatchKeyEvent(KeyEvent event);

    @Override
    public abstract boolean onTouchEvent(MotionEvent event);

    @Override
    public abstract boolean onTrackballEvent(MotionEvent ev);

    @Override
    public abstract void setEnabled(boolean enabled);

    @Override
    public abstract void onInitializeAccessibilityEvent(AccessibilityEvent event);

    @Override
    public abstract void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info);

}
