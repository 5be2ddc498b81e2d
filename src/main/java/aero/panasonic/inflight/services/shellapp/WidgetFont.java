/*
 * Adds a font asset and a text gravity to Widget. generate maps the align text,
 * case-insensitively, to a Gravity value before resolving the base alignments.
 */
package aero.panasonic.inflight.services.shellapp;

import android.view.Gravity;

abstract class WidgetFont extends Widget{
	private AssetFontFormat fontAsset;

	private int gravity = Gravity.LEFT;

	public AssetFontFormat getFontAsset() {
		return fontAsset;
	}

	public void setFontAsset(AssetFontFormat fontAsset) {
		this.fontAsset = fontAsset;
	}

	public int getGravity() {
		return gravity;
	}


	private String align;

	public void setAlign(String align) {
		this.align = align;
	}
	@Override
	public void generate() {
		// A null align throws NullPointerException here, so setAlign must be called first.
		// Unrecognised text keeps the previous gravity.
		if(align.equalsIgnoreCase("left"))
		{
			gravity = Gravity.LEFT;
		}else if(align.equalsIgnoreCase("right"))
		{
			gravity = Gravity.RIGHT;
		}else if(align.equalsIgnoreCase("center"))
		{
			gravity = Gravity.CENTER;
		}
		super.generate();
	}
}
