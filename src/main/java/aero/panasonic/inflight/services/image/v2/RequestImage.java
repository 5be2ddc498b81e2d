package aero.panasonic.inflight.services.image.v2;

import aero.panasonic.inflight.services.utils.RequestType;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Request allowing to retrieve an image based on its Url
 */
public class RequestImage extends Request<FilterImage, ImageFetcher.onImageReceivedListener> {

    /**
     * Constructor.
     *
     * @param pController the controller
     * @param pListener the listener for the response
     */
    public RequestImage(final ImageFetcherController pController, final ImageFetcher.onImageReceivedListener pListener) {
        super(pController,
                RequestType.REQUEST_MEDIA_META_IMAGE_V2,
                new FilterImage(),
                pListener);
    }

    @Override
    final void onSuccess(final Bundle pData) {
        super.onSuccess(pData);

        // The bitmap is read from "data_response", the same key the local-file path writes.
        final Bitmap b = (Bitmap) pData.getParcelable("data_response");

        // Only called if the data is not null
        if (b != null) {
            // Deliver the result on the client thread
            post(new Runnable() {
                @Override
                public void run() {
                    // Call the listener only if one is set
                    if ((mClientListener != null)) {
                        mClientListener.onImageReceived(b, RequestImage.this);
                    }
                }
            });

        } else {
            // A missing bitmap, including a local file that fails to decode, is reported as
            // ERROR_SERVER_ERROR.
            onError(ImageFetcher.Error.ERROR_SERVER_ERROR);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void executeAsync() {
        final String formUrl = mFilter.getMediaUri();
        // A null or empty URI starts nothing and no listener is called.
        if (formUrl != null && !formUrl.isEmpty()){
            // Both http and https URLs go through the service; any other value is treated as a
            // local file path.
            if (formUrl.startsWith("http")){
                super.executeAsync();
            }else{
                // Bind the handler to the calling thread's looper (or the main looper) when the thread changes
                if (Thread.currentThread().getId() != mCurrentThreadId) {
                    mClientHandler = new Handler((Looper.myLooper() != null) ? Looper.myLooper() : Looper.getMainLooper());
                    mCurrentThreadId = Thread.currentThread().getId();
                }

                // This path never sets mRequestInProgress, so cancel() does not stop the decoding
                // thread.
                final RequestImage request = this;
                Thread runner = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Decode the local file at a reduced sample size
                        File imgFile = new File(formUrl);
                        if(imgFile.exists()){
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // Decodes at 1/16 of each side, 1/256 of the pixels: a 1920x1080 file
                            // gives about 120x68.
                            options.inSampleSize = 16;
                            Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
                            // Send the Bundle
                            Bundle b = new Bundle();
                            b.putParcelable("data_response", bitmap);
                            // onSuccess and onError post to the client handler, so listeners do
                            // not run on this worker thread.
                            request.onSuccess(b);
                        }else {
                            request.onError(ImageFetcher.Error.ERROR_IMAGE_NOT_FOUND);
                        }
                    }
                });
                runner.start();
            }
        }
    }

    /**
     * Cancel the current request.
     */
    @Override
    public void cancel() {
        super.cancel();
    }

    public String getMediaUri() {
        return mFilter.getMediaUri();
    }

    public void setImageUri(String mediaUri) {
        mFilter.setImageUri(mediaUri);
    }
}
