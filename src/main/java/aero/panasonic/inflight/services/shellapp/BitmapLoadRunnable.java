/*
 * Loads one state image of a clickable widget through the shared Volley ImageLoader, crops it to
 * the asset's rectangle, scales it for the device and merges it into the widget's
 * StateListDrawable. WidgetClickable.ClickStates posts one instance per bitmap asset to its
 * main-looper handler, with index 0 for pressed, 1 for enabled and 2 for disabled. The three loads
 * share the widget's bitmap field as scratch space. Each writes its result into pressedBitmap,
 * enabledBitmap or disabledBitmap, and the pressed branch reads those fields when it rebuilds the
 * drawable. Once a button is attached, each accepted image is pushed to it through
 * setImageDrawable.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.Utils;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;

final class BitmapLoadRunnable implements Runnable {
	/**
	 * Widget whose package-private bitmap fields and drawable this load writes directly, without
	 * setters.
	 */
	final WidgetClickable clickable;

	final AssetBitmapFile asset;

	/**
	 * Selects the state slot: 0 pressed, 1 enabled, 2 disabled. Any other value still loads, crops
	 * and scales the image but leaves it only in the scratch bitmap field.
	 */
	final int index;

	BitmapLoadRunnable(final WidgetClickable clickable, final AssetBitmapFile asset,
			final int i) {
		this.clickable = clickable;
		this.asset = asset;
		this.index = i;
	}

	@Override
	public final void run() {
		// The request key is the asset's url.
		WidgetClickable.imageLoader.get(this.asset.getUrl(),
				new ImageLoader.ImageListener() {
					@Override
					public final void onErrorResponse(final VolleyError error) {
						Log.e(WidgetClickable.TAG, "onErrorResponse: "
								+ error.getMessage());
					}

					@Override
					public final void onResponse(
							ImageLoader.ImageContainer imageContainer,
							boolean isImmediate) {

						Log.v(WidgetClickable.TAG, "imageContainer: "
								+ imageContainer);
						Log.v(WidgetClickable.TAG, "imageContainer requesturl: "
								+ imageContainer.getRequestUrl());

						// Volley's ImageLoader may call back at once with a null bitmap when the
						// image is not cached, and again when it arrives. The scratch field is
						// therefore filled and checked before anything else changes.
						BitmapLoadRunnable.this.clickable.bitmap = imageContainer
								.getBitmap();
						Log.v(WidgetClickable.TAG, "Bitmap: "
								+ BitmapLoadRunnable.this.clickable.bitmap);
						if (BitmapLoadRunnable.this.clickable.bitmap != null) {
							// The first successful response creates the drawable; later responses
							// add states to it, and the pressed image rebuilds it.
							if (BitmapLoadRunnable.this.clickable.stateListDrawable == null)
								BitmapLoadRunnable.this.clickable.stateListDrawable = new StateListDrawable();

							// clip bitmap
							Bitmap bitmap = BitmapLoadRunnable.this.clickable.bitmap;
							Log.v(WidgetClickable.TAG, "Clipping the Bitmap: "
									+ BitmapLoadRunnable.this.asset.getName() + ", "
									+ bitmap + " bitmaptop "
									+ BitmapLoadRunnable.this.asset.getTop()
									+ " left "
									+ BitmapLoadRunnable.this.asset.getLeft()
									+ " width "
									+ BitmapLoadRunnable.this.asset.getWidth()
									+ " height "
									+ BitmapLoadRunnable.this.asset.getHeight());
							// The crop happens only if both sizes are positive and the rectangle
							// fits. Example: a 200x100 image with left 50, top 0, width 100 and
							// height 50 yields a 100x50 crop. Otherwise the full image is kept.
							if ((BitmapLoadRunnable.this.asset.getWidth() > 0 && BitmapLoadRunnable.this.asset.getHeight() > 0)
									&& !(BitmapLoadRunnable.this.asset.getWidth()
											+ BitmapLoadRunnable.this.asset
											.getLeft() > bitmap
											.getWidth())
									&& !(BitmapLoadRunnable.this.asset.getHeight()
											+ BitmapLoadRunnable.this.asset.getTop() > bitmap
											.getHeight())) {
								bitmap = Bitmap.createBitmap(
										bitmap,
										BitmapLoadRunnable.this.asset.getLeft(),
										BitmapLoadRunnable.this.asset.getTop(),
										BitmapLoadRunnable.this.asset.getWidth(),
										BitmapLoadRunnable.this.asset.getHeight());
							}
							// The cropped or full image replaces the scratch field so that scaling
							// and the state branches read the same bitmap. Scaling is skipped when
							// there is no application context, which leaves the image at its
							// source size; filtering is on for a smoother resize.
							BitmapLoadRunnable.this.clickable.bitmap = bitmap;

							// Scale the bitmap as per resolution of the
							// device
							if (BitmapLoadRunnable.this.clickable.bitmap != null
									&& ShellAppV1.getApplicationContext() != null)
								BitmapLoadRunnable.this.clickable.bitmap = Bitmap
										.createScaledBitmap(
												BitmapLoadRunnable.this.clickable.bitmap,
												Utils.convertSizeToDeviceDependent(
														BitmapLoadRunnable.this.clickable.bitmap
																.getWidth(),
														ShellAppV1.getApplicationContext()),
												Utils.convertSizeToDeviceDependent(
														BitmapLoadRunnable.this.clickable.bitmap
																.getHeight(),
														ShellAppV1.getApplicationContext()),
												true);

							// Each branch assigns its state field before checking the context, so
							// a later pressed rebuild can still use the image.
							if (BitmapLoadRunnable.this.index == 0) {
								BitmapLoadRunnable.this.clickable.pressedBitmap = BitmapLoadRunnable.this.clickable.bitmap;
								Log.v(WidgetClickable.TAG, "Pressed Bitmap: "
										+ BitmapLoadRunnable.this.clickable.pressedBitmap);
								if (ShellAppV1.getApplicationContext() != null) {
									// Index 0 is the pressed image. The drawable is rebuilt so the
									// pressed state is matched before the enabled state.
									if (BitmapLoadRunnable.this.clickable.pressedBitmap != null) {
										BitmapLoadRunnable.this.clickable.stateListDrawable = new StateListDrawable();
										BitmapLoadRunnable.this.clickable.stateListDrawable
												.addState(
														new int[] { android.R.attr.state_pressed },
														new BitmapDrawable(
																ShellAppV1.getApplicationContext()
																		.getResources(),
																BitmapLoadRunnable.this.clickable.pressedBitmap));
										// Enabled is added before disabled. A StateListDrawable
										// uses the first matching entry, and a disabled button
										// fails state_enabled and falls through to the
										// -state_enabled entry.
										if (BitmapLoadRunnable.this.clickable.enabledBitmap != null)
											BitmapLoadRunnable.this.clickable.stateListDrawable
													.addState(
															new int[] { android.R.attr.state_enabled },
															new BitmapDrawable(
																	ShellAppV1.getApplicationContext()
																			.getResources(),
																	BitmapLoadRunnable.this.clickable.enabledBitmap));
										if (BitmapLoadRunnable.this.clickable.disabledBitmap != null)
											BitmapLoadRunnable.this.clickable.stateListDrawable
													.addState(
															new int[] { -android.R.attr.state_enabled },
															new BitmapDrawable(
																	ShellAppV1.getApplicationContext()
																			.getResources(),
																	BitmapLoadRunnable.this.clickable.disabledBitmap));
									}
									// Refreshes an already attached button. If no button is
									// attached yet, the drawable is shown when setImageDrawable is
									// first called.
									if (BitmapLoadRunnable.this.clickable.imageButton != null)
										BitmapLoadRunnable.this.clickable
												.setImageDrawable(BitmapLoadRunnable.this.clickable.imageButton);
								}
							} else if (BitmapLoadRunnable.this.index == 1) {
								BitmapLoadRunnable.this.clickable.enabledBitmap = BitmapLoadRunnable.this.clickable.bitmap;
								Log.v(WidgetClickable.TAG, "Enabled Bitmap: "
										+ BitmapLoadRunnable.this.clickable.enabledBitmap);
								if (ShellAppV1.getApplicationContext() != null) {
									// Enabled and disabled images are appended to the current
									// drawable. If the pressed image arrives later, its branch
									// rebuilds the drawable and adds both again from the stored
									// fields, so arrival order loses no state.
									if (BitmapLoadRunnable.this.clickable.enabledBitmap != null)
										BitmapLoadRunnable.this.clickable.stateListDrawable
												.addState(
														new int[] { android.R.attr.state_enabled },
														new BitmapDrawable(
																ShellAppV1.getApplicationContext()
																		.getResources(),
																BitmapLoadRunnable.this.clickable.enabledBitmap));
									if (BitmapLoadRunnable.this.clickable.imageButton != null)
										BitmapLoadRunnable.this.clickable
												.setImageDrawable(BitmapLoadRunnable.this.clickable.imageButton);
								}
							} else if (BitmapLoadRunnable.this.index == 2) {
								// Example: pressed, then disabled, then enabled gives entries in
								// that order. An enabled button still skips the -state_enabled
								// entry and reaches state_enabled.
								BitmapLoadRunnable.this.clickable.disabledBitmap = BitmapLoadRunnable.this.clickable.bitmap;
								Log.v(WidgetClickable.TAG, "Disabled Bitmap: "
										+ BitmapLoadRunnable.this.clickable.disabledBitmap);
								if (ShellAppV1.getApplicationContext() != null) {
									if (BitmapLoadRunnable.this.clickable.disabledBitmap != null)
										BitmapLoadRunnable.this.clickable.stateListDrawable
												.addState(
														new int[] { -android.R.attr.state_enabled },
														new BitmapDrawable(
																ShellAppV1.getApplicationContext()
																		.getResources(),
																BitmapLoadRunnable.this.clickable.disabledBitmap));
									if (BitmapLoadRunnable.this.clickable.imageButton != null)
										BitmapLoadRunnable.this.clickable
												.setImageDrawable(BitmapLoadRunnable.this.clickable.imageButton);
								}
							}
						}
					}

				});
	}
}
