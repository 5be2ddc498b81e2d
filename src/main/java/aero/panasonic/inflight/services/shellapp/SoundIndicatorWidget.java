/*
 * A sound indicator widget that holds a list of assets ordered by volume and picks one for a
 * volume level from 0 to 100. setAssets must be called before getAssetForVolume.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.utils.Log;

import java.util.ArrayList;

class SoundIndicatorWidget extends Widget {

	private static String TAG = SoundIndicatorWidget.class.getSimpleName();

    private ArrayList<BaseAsset> assets;

	public final void setAssets(ArrayList<BaseAsset> assets) {
		this.assets = assets;
	}

	public final BaseAsset getAssetForVolume(int volume) {
		Log.v(TAG, "Getting asset for the volume level.");

		// Splits 0 to 100 into equal steps and returns the first asset whose step start is at or
		// above the volume. With 4 assets the step is 25, so volume 30 gives index 2 (50), volume
		// 0 gives index 0, and anything above 75 falls through to the last asset.
		float step = 100.0F / assets.size();

		for (int i = 0; i < assets.size(); i++) {
			if (volume <= step * i) {
				return assets.get(i);
			}
		}

		// With an empty list the loop is skipped, and get(-1) throws IndexOutOfBoundsException.
		return assets.get(assets.size() - 1);
	}

	@Override
	public WIDGET_TYPE getType() {
		return Widget.WIDGET_TYPE.SOUND_INDICATOR;
	}

	@Override
	public WIDGET_BASE_TYPE getBaseType() {
		return Widget.WIDGET_BASE_TYPE.WIDGET;
	}
}
