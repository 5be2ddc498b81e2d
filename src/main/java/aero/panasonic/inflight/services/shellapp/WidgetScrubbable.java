/*
 * Holds a scrub bar's progress and track assets, its track height, and a Scrubber with its own up,
 * down and disabled assets and size. Unlike the clickable widget, these setters only store values
 * and start no loading.
 */
package aero.panasonic.inflight.services.shellapp;

abstract class WidgetScrubbable extends Widget {
	private Scrubber scrubber;

	private BaseAsset progressAsset;

	private BaseAsset trackAsset;

	private String trackHeight;

	public Scrubber getScrubber() {
		// Created on first request, so callers fill it through this getter; there is no setter.
		if (this.scrubber == null) {
			this.scrubber = new Scrubber();
		}
		return this.scrubber;
	}

	public BaseAsset getProgressAsset() {
		return this.progressAsset;
	}

	public void setProgressAsset(BaseAsset progressAsset) {
		this.progressAsset = progressAsset;
	}

	public BaseAsset getTrackAsset() {
		return this.trackAsset;
	}

	public void setTrackAsset(BaseAsset trackAsset) {
		this.trackAsset = trackAsset;
	}

	public String getTrackHeight() {
		return this.trackHeight;
	}

	public void setTrackHeight(String trackHeight) {
		this.trackHeight = trackHeight;
	}

	public static class Scrubber {
		private BaseAsset upAsset;

		/**
		 * Height and width stay as text, unlike Widget's parsed integer sizes.
		 */
		private String height;

		private String width;

		private BaseAsset disabledAsset;

		private BaseAsset downAsset;

		public BaseAsset getDisabledAsset() {
			return this.disabledAsset;
		}

		public void setDisabledAsset(BaseAsset disabledAsset) {
			this.disabledAsset = disabledAsset;
		}

		public BaseAsset getDownAsset() {
			return this.downAsset;
		}

		public void setDownAsset(BaseAsset downAsset) {
			this.downAsset = downAsset;
		}

		public String getHeight() {
			return this.height;
		}

		public void setHeight(String height) {
			this.height = height;
		}

		public BaseAsset getUpAsset() {
			return this.upAsset;
		}

		public void setUpAsset(BaseAsset upAsset) {
			this.upAsset = upAsset;
		}

		public String getWidth() {
			return this.width;
		}

		public void setWidth(String width) {
			this.width = width;
		}
	}
}
