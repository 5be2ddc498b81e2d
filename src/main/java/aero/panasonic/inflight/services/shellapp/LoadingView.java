/*
 * Full-screen overlay that stacks a splash image, a loading image and an error image, and switches
 * between them as the shell app portal reports its loading progress. Callers pass the drawable ids
 * through the setters, and any nonzero id makes the overlay visible. Portal events arrive through
 * a local broadcast receiver that is registered only while the view is attached to a window. The
 * splashHidden and portalError flags are shared by the setters and the receiver, so an id set
 * before or after a portal event still ends with the images matching the latest event. release()
 * unregisters the receiver and detaches the images, and the setters and receiver must not run
 * after it.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.InFlightIntentActions;
import aero.panasonic.inflight.services.InFlightIntentExtras;
import aero.panasonic.inflight.services.utils.Log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

class LoadingView extends RelativeLayout {

    /**
     * Drawable ids for the three images, where zero means unset; the portal event handlers then
     * leave that image hidden or unchanged.
     */
    private int loadingResId;
    private int errorResId;
    private int splashResId = 0;
    private ImageView loadingImage;
    private ImageView errorImage;
    private ImageView splashImage;

    /**
     * Set true by PORTAL_LOADING_STARTED and PORTAL_LOADING_ERROR, and false again on completion
     * or notification; while it is false, the setters only store ids and keep their image hidden.
     */
    private boolean splashHidden = false;
    /**
     * True from PORTAL_LOADING_ERROR until the next PORTAL_LOADING_STARTED or PORTAL_NOTIFICATION;
     * the setters use it to choose between the error layout and the loading layout.
     */
    private boolean portalError = false;
    /**
     * When true, PORTAL_LOADING_COMPLETE only records the URL, and the images stay up until a
     * PORTAL_NOTIFICATION arrives.
     */
    private boolean waitForPortalAck;
    /**
     * Last URL from PORTAL_LOADING_COMPLETE, forwarded in the completion event that the
     * notification branch sends; null until one arrives.
     */
    private String portalUrl;

    private String TAG = LoadingView.class.getSimpleName();
    private Context context;

    /**
     * Each constructor stores the context before calling initialise, which builds the child images
     * from it.
     */
    public LoadingView(Context context) {
        super(context);
        this.context = context;
        initialise();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initialise();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initialise();
    }


    /**
     * Handle initialisation of the class.
     */
    protected final void initialise() {

        try {

            // One MATCH_PARENT params object is shared by all three images, so each fills the
            // layout and they overlap.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            //Create loadingImage.
            loadingImage = new ImageView(context);
            loadingImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // When called from a constructor the ids are still zero, so neither image gets a
            // drawable here; the setters and portal events supply it.
            if (loadingResId != 0) {
                loadingImage.setImageResource(loadingResId);
                loadingImage.setVisibility(View.VISIBLE);
            }
            loadingImage.setLayoutParams(params);


            //Create splashImage
            splashImage = new ImageView(context);
            splashImage.setScaleType(ImageView.ScaleType.FIT_XY);
            if (splashResId != 0) { splashImage.setVisibility(View.VISIBLE); splashImage.setImageResource(splashResId); }
            splashImage.setLayoutParams(params);


            //Create errorImage.
            errorImage = new ImageView(context);
            errorImage.setScaleType(ImageView.ScaleType.FIT_XY);
            errorImage.setVisibility(View.GONE);
            errorImage.setLayoutParams(params);

            // Later children draw above earlier ones, so the error image covers the loading image,
            // which covers the splash.
            addView(splashImage);
            addView(loadingImage);
            addView(errorImage);

            // The whole overlay stays hidden until a setter receives a nonzero id.
            this.setVisibility(View.GONE);

        } catch (Exception e) {
            Log.e(TAG, "Error while initializing LoadingView. " + e.getMessage());
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //Register Local receiver to listen for Portal messages.
        if (portalReceiver != null) {
            // This pairs with the unregister in onDetachedFromWindow, so events are received only
            // while the view is attached.
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(portalReceiver,
                    new IntentFilter(InFlightIntentActions.ACTION_SHELLAPP_EVENT.getIntentAction()));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The receiver is unregistered here and registered again on the next attach.
        if (portalReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(portalReceiver);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Handle clearing the class resources.
     */
    protected final void release() {

        try {
            // Unregistering here stops events even if the view is still attached when release
            // runs.
            if (portalReceiver != null) {
                //Unregister portal receiver.
                LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(portalReceiver);
            }

            //Clean up loadingImage.
            if (loadingImage != null && loadingImage.getParent() != null) {
                ( (ViewGroup) loadingImage.getParent()).removeView(loadingImage);
            }

            //Clean up errorImage.
            if (errorImage != null && errorImage.getParent() != null) {
                ( (ViewGroup) errorImage.getParent()).removeView(errorImage);
            }

            //Clean up splashImage.
            if (splashImage != null && splashImage.getParent() != null) {
                ( (ViewGroup) splashImage.getParent()).removeView(splashImage);
            }

            // The setters and receiver dereference these images without checks, so they must not
            // be called after release.
            loadingImage = null;
            errorImage = null;
            splashImage = null;

        } catch (Exception e) {
            Log.e(TAG, "Error while clearing LoadingView. " + e.getMessage());
        }
    }


    /**
     * Sets loadingImage resource.
     */
    protected final void setLoadingResId(final int value) {
        Log.i("setLoadingResId: ", String.valueOf(value));
        // A zero value is ignored entirely, leaving both the stored id and all visibility
        // untouched.
        if (value != 0) {
            setVisibility(View.VISIBLE);

            loadingResId = value;

            errorImage.setVisibility(View.GONE);

            // Before any start or error event the id is only stored and PORTAL_LOADING_STARTED
            // applies it later. Once splashHidden is true the drawable is applied now, and
            // portalError decides the view: after an error event, the error image is shown again
            // even though it was just hidden above.
            if (splashHidden) {
                loadingImage.setImageResource(loadingResId);
                loadingImage.setScaleType(ImageView.ScaleType.FIT_XY);

                if (!portalError) {
                    loadingImage.setVisibility(View.VISIBLE);
                    errorImage.setVisibility(View.GONE);
                } else {
                    loadingImage.setVisibility(View.GONE);
                    errorImage.setVisibility(View.VISIBLE);
                }
            } else {
                loadingImage.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Sets errorImage resource.
     */
    protected final void setErrorResId(final int value) {
        Log.i("setErrorResId: ", String.valueOf(value));
        if (value != 0) {
            setVisibility(View.VISIBLE);

            // The id is stored here and put on errorImage while splashHidden is true; otherwise a
            // PORTAL_LOADING_ERROR event puts it on errorImage.
            errorResId = value;

            errorImage.setVisibility(View.GONE);

            // With splashHidden true and no error, this branch also shows the loading and splash
            // images, even if their ids are still zero and they have no drawable.
            if (splashHidden) {
                errorImage.setImageResource(errorResId);
                errorImage.setScaleType(ImageView.ScaleType.FIT_XY);

                if (portalError) {
                    errorImage.setVisibility(View.VISIBLE);
                    loadingImage.setVisibility(View.GONE);
                    splashImage.setVisibility(View.GONE);
                } else {
                    errorImage.setVisibility(View.GONE);
                    loadingImage.setVisibility(View.VISIBLE);
                    splashImage.setVisibility(View.VISIBLE);
                }
            } else {
                errorImage.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Sets splashImage resource.
     */
    protected final void setSplashSpinnerResId(final int value) {
        if (value != 0) {
            setVisibility(View.VISIBLE);

            splashResId = value;

            errorImage.setVisibility(View.GONE);

            // In the error state the splash image gets no drawable, and the error image is shown
            // again, undoing the hide above.
            if (splashHidden) {
                splashImage.setScaleType(ImageView.ScaleType.FIT_XY);

                if (!portalError) {
                    errorImage.setVisibility(View.GONE);

                    splashImage.setImageResource(splashResId);
                    splashImage.setVisibility(View.VISIBLE);
                } else {
                    errorImage.setVisibility(View.VISIBLE);

                    splashImage.setVisibility(View.GONE);
                }
            } else {
                splashImage.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Sets whether to wait for the portal acknowledgement before hiding the views.
     */
    protected final void setWaitForPortalACK(final boolean value) {
        waitForPortalAck = value;
    }


    /**
     * BroadcastReceiver to receive shell app portal events.
     */
    private BroadcastReceiver portalReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {

            // The event name selects the branch by matching ShellAppV1Events toString() values;
            // names that match none of them do nothing.
            String messageName = intent.getStringExtra(InFlightIntentExtras.EVENT_NAME.getKeyName());
            Log.i(TAG, "Portal recieved.." + messageName + " isSplashHidden " + splashHidden);
            if(messageName.equals(ShellAppV1Events.PORTAL_LOADING_COMPLETE.toString())) {
                //Capture portal URL.
                portalUrl = intent.getStringExtra( InFlightIntentExtras.EVENT_DATA_SHELLAPP_PORTAL_URL.getKeyName());

                // The URL is stored even while waiting for the acknowledgement, because the
                // notification branch forwards it. Only the images are hidden here; the overlay
                // itself keeps its visibility.
                if(!waitForPortalAck) {
                    splashHidden = false;
                    loadingImage.setVisibility(View.GONE);
                    splashImage.setVisibility(View.GONE);
                    errorImage.setVisibility(View.GONE);
                }
            } else if(messageName.equals(ShellAppV1Events.PORTAL_LOADING_STARTED.toString())) {
                //Hide errorImage, show loadingImage and splashImage.
                portalError = false;
                splashHidden = true;
                errorImage.setVisibility(View.GONE);

                // A missing id hides its image rather than showing an empty one. The overlay's own
                // visibility is not changed, so it stays hidden if no setter has run.
                if (loadingResId != 0) {
                    loadingImage.setVisibility(View.VISIBLE);
                    loadingImage.setImageResource(loadingResId);
                } else {
                    loadingImage.setVisibility(View.GONE);
                }

                if (splashResId != 0) {
                    splashImage.setImageResource(splashResId);
                    splashImage.setVisibility(View.VISIBLE);
                } else {
                    splashImage.setVisibility(View.GONE);
                }

            } else if(messageName.equals(ShellAppV1Events.PORTAL_LOADING_ERROR.toString())) {
                //Show errorImage, hide loadingImage and splashImage.
                portalError = true;
                splashHidden = true;

                // Without an error id the error image keeps whatever visibility it had, while the
                // other two images are hidden.
                if (errorResId != 0) {
                    errorImage.setVisibility(View.VISIBLE);
                    errorImage.setImageResource(errorResId);
                }

                loadingImage.setVisibility(View.GONE);
                splashImage.setVisibility(View.GONE);

            } else if(messageName.equals(ShellAppV1Events.PORTAL_NOTIFICATION.toString())) {
                Log.i(TAG, "Portal notification recieved..");
                //Hide all views, set needed flags.
                Bundle bundle = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA.getKeyName());
                // Absent keys read as "n/a", so a notification without a message skips the version
                // update.
                String notificationMsg = bundle.getString(InFlightIntentExtras.EVENT_DATA_SHELLAPP_PORTAL_NOTIFICATION_MESSAGE.getKeyName(), "n/a");
                String notificationMsgValue = bundle.getString(InFlightIntentExtras.EVENT_DATA_SHELLAPP_PORTAL_NOTIFICATION_VALUE.getKeyName(), "n/a");
                // Only the portal version notification has an effect of its own; every
                // notification then completes the load below.
                if(notificationMsg.equals("ifapi.portal.version")) {
                    Log.i(TAG, "Recieved : "+notificationMsg+"value: "+ notificationMsgValue);
                    Log.setPortalVersion(notificationMsgValue);
                }
                // The completion event carries the URL stored by the last PORTAL_LOADING_COMPLETE,
                // or null if none came. For example, with waitForPortalAck true: STARTED shows
                // loading and splash, COMPLETE records the URL but leaves them up, and this
                // notification re-sends completion with that URL and hides all three.
                Bundle extraBundle = new Bundle();
                extraBundle.putString(InFlightIntentExtras.EVENT_DATA_SHELLAPP_PORTAL_URL.getKeyName(), portalUrl);

                EventBroadcaster.sendEvent(ShellAppV1Events.PORTAL_LOADING_COMPLETE.name(), extraBundle, getContext());

                // Resetting both flags makes later setter calls keep their images hidden until the
                // next start event.
                splashHidden = false;
                portalError = false;

                loadingImage.setVisibility(View.GONE);
                splashImage.setVisibility(View.GONE);
                errorImage.setVisibility(View.GONE);
            }
        }
    };

}
