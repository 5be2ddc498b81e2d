/*
 * Base for widgets with pressed, enabled and disabled images. Setting an image asset on
 * ClickStates posts a BitmapLoadRunnable to a main-looper handler, and those loads fill the bitmap
 * fields and stateListDrawable below. setImageDrawable attaches an ImageButton and later loads
 * reuse it.
 */
package aero.panasonic.inflight.services.shellapp;

import com.android.volley.toolbox.ImageLoader;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageButton;

abstract class WidgetClickable extends Widget {
	private ClickStates clickStates;

	static String TAG = WidgetClickable.class.getSimpleName();

	/**
	 * Static, so each constructor call replaces the loader for every clickable widget, including
	 * posted loads that have not yet run.
	 */
	static ImageLoader imageLoader;

	public WidgetClickable(ImageLoader imageLoader) {
		WidgetClickable.imageLoader = imageLoader;
		// Created once and shared, so loads and drawable updates run on the UI thread in posting
		// order.
		if (handler == null)
			handler = new Handler(Looper.getMainLooper());
	}

	public class ClickStates {
		private BaseAsset upAsset;

		private BaseAsset disabledAsset;

		private BaseAsset downAsset;

		/**
		 * Captures the enclosing widget so the posted loads update it.
		 */
		private WidgetClickable clickable = WidgetClickable.this;

		public BaseAsset getDisabledAsset() {
			return disabledAsset;
		}

		/**
		 * The last constructor argument chooses the button state: 2 disabled, 0 pressed, 1
		 * enabled. Only AssetBitmapFile assets start a load.
		 */
		public void setDisabledAsset(BaseAsset disabledAsset) {
			this.disabledAsset = disabledAsset;
			if ((this.disabledAsset != null)
					&& (this.disabledAsset instanceof AssetBitmapFile)) {
				WidgetClickable.handler.post(new BitmapLoadRunnable(this.clickable,
						(AssetBitmapFile) this.disabledAsset, 2));
			}
		}

		public BaseAsset getDownAsset() {
			return downAsset;
		}

		public void setDownAsset(BaseAsset downAsset) {
			this.downAsset = downAsset;
			if ((this.downAsset != null)
					&& (this.downAsset instanceof AssetBitmapFile)) {
				WidgetClickable.handler.post(new BitmapLoadRunnable(
						this.clickable, (AssetBitmapFile) this.downAsset, 0));
			}
		}

		public BaseAsset getUpAsset() {
			return upAsset;
		}

		public void setUpAsset(BaseAsset upAsset) {
			this.upAsset = upAsset;
			if ((this.upAsset != null)
					&& (this.upAsset instanceof AssetBitmapFile)) {
				WidgetClickable.handler.post(new BitmapLoadRunnable(this.clickable,
						(AssetBitmapFile) this.upAsset, 1));
			}
		}

	}

	private static Handler handler;

	public ClickStates getClickStates() {
		if (this.clickStates == null) {
			this.clickStates = new ClickStates();
		}
		return this.clickStates;
	}

	StateListDrawable stateListDrawable;

	/**
	 * Scratch slot that each load overwrites before copying its result into a state field.
	 */
	Bitmap bitmap;

	Bitmap pressedBitmap;

	Bitmap enabledBitmap;

	Bitmap disabledBitmap;

	ImageButton imageButton;

	@SuppressLint("NewApi")
	public void setImageDrawable(ImageButton button) {

		this.imageButton = button;
		// Without a drawable nothing is posted, but the button is kept so the first successful
		// load can call back here. The drawable is read when the runnable runs, not when it is
		// posted.
		if (this.stateListDrawable != null) {
			final ImageButton button12 = button;
			this.handler.post(new Runnable() {
				@Override
				public void run() {
					// setBackground exists only from Jelly Bean on, so older releases clear the
					// background with setBackgroundDrawable.
					button12.setImageDrawable(WidgetClickable.this.stateListDrawable);

					// Change the background of the image button to show no
					// background
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
						button12.setBackground(null);
					else
						button12.setBackgroundDrawable(null);
				}
			});
		}
	}
}
