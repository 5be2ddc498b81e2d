/*
 * Stores the layout description of a UI element built from text values: id, size, position,
 * padding, alignment, background asset and child widgets. The numeric setters convert their text
 * with Integer.valueOf. generate later turns the raw alignment text, or failing that the position
 * offsets, into the enums read by getHorAlignment and getVerticalAlignment. Subclasses override
 * getType and getBaseType to name their kind, and the child list lets widgets form a tree.
 */
package aero.panasonic.inflight.services.shellapp;

import java.util.ArrayList;
import java.util.Arrays;

class Widget {
	private String id;

	/**
	 * Width and height start at -1 and report that value until a setter supplies a number; the
	 * percent sizes start at 0.
	 */
	private int height = -1;

	private int width = -1;

	private int top;

	private int left;

	private int bottom;

	private int right;

	private BaseAsset backgroundAsset;

	private int paddingTop;

	private int paddingBottom;

	private int paddingLeft;

	private int paddingRight;

	/**
	 * Alignment text defaults to empty rather than null so generate can call equals on it. Passing
	 * null to either setter makes generate throw NullPointerException.
	 */
	private String verticalAlign = "";

	private String horizontalAlign = "";

	/**
	 * These defaults hold if generate is never called or no case in it applies.
	 */
	private HORIZONTAL_ALIGNMENT horAlignment = HORIZONTAL_ALIGNMENT.LEFT;

	private VERTICAL_ALIGNMENT verticalAlignment = VERTICAL_ALIGNMENT.TOP;

	/**
	 * setWidgets stores the given list itself and getWidgets returns it, so changes through either
	 * reference reach this widget.
	 */
	private ArrayList<Widget> widgets = new ArrayList<Widget>();

	private int percentHeight;

	private int percentWidth;

	private String playerId;

	private String accessibilityLabel;

	private String widgetAutohideDelay;

	public Widget() {
	}

	public String getPlayerId() {
		return this.playerId;
	}

	public void setPlayerId(String playerId) {
		this.playerId = playerId;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getHeight() {
		return this.height;
	}

	/**
	 * Integer.valueOf throws NumberFormatException for null or non-numeric text such as "50%" or
	 * "12.5". The same holds for every numeric setter in this class.
	 */
	public void setHeight(String height) {
		this.height = Integer.valueOf(height);
	}

	public int getPercentHeight() {
		return this.percentHeight;
	}

	public void setPercentHeight(String percentHeight) {
		this.percentHeight = Integer.valueOf(percentHeight);
	}

	public int getWidth() {
		return this.width;
	}

	public void setWidth(String width) {
		this.width = Integer.valueOf(width);
	}

	public int getPercentWidth() {
		return this.percentWidth;
	}

	public void setPercentWidth(String percentWidth) {
		this.percentWidth = Integer.valueOf(percentWidth);
	}

	public int getTop() {
		return this.top;
	}

	public void setTop(String top) {
		this.top = Integer.valueOf(top);
	}

	public int getLeft() {
		return this.left;
	}

	public void setLeft(String left) {
		this.left = Integer.valueOf(left);
	}

	public int getRight() {
		return this.right;
	}

	public void setRight(String right) {
		this.right = Integer.valueOf(right);
	}

	public int getBottom() {
		return this.bottom;
	}

	public void setBottom(String bottom) {
		this.bottom = Integer.valueOf(bottom);
	}

	public BaseAsset getBackgroundAsset() {
		return this.backgroundAsset;
	}

	public void setBackgroundAsset(BaseAsset backgroundAsset) {
		this.backgroundAsset = backgroundAsset;
	}

	public int getPaddingBottom() {
		return this.paddingBottom;
	}

	public void setPaddingBottom(String paddingBottom) {
		this.paddingBottom = Integer.valueOf(paddingBottom);
	}

	public int getPaddingLeft() {
		return this.paddingLeft;
	}

	public void setPaddingLeft(String paddingLeft) {
		this.paddingLeft = Integer.valueOf(paddingLeft);
	}

	public int getPaddingRight() {
		return this.paddingRight;
	}

	public void setPaddingRight(String paddingRight) {
		this.paddingRight = Integer.valueOf(paddingRight);
	}

	public int getPaddingTop() {
		return this.paddingTop;
	}

	public void setPaddingTop(String paddingTop) {
		this.paddingTop = Integer.valueOf(paddingTop);
	}

	public String getVerticalAlign() {
		return this.verticalAlign;
	}

	public void setVerticalAlign(String verticalAlign) {
		this.verticalAlign = verticalAlign;
	}

	public String getHorizontalAlign() {
		return this.horizontalAlign;
	}

	public void setHorizontalAlign(String horizontalAlign) {
		this.horizontalAlign = horizontalAlign;
	}

	public ArrayList<Widget> getWidgets() {
		return this.widgets;
	}

	public void setWidgets(ArrayList<Widget> widgets) {
		this.widgets = widgets;
	}

	protected enum WIDGET_TYPE {
		WIDGET, AUTOHIDE, BUFFERING_OVERLAY, CURRENT_TIME_LABEL, REMAINING_TIME_LABEL, DURATION_LABEL, HYPERLINK_BUTTON, LABEL, NEXT_BUTTON, PAUSE_BUTTON, PLAYBUTTON, PLAY_BUTTON_OVERLAY, PREVIOUS_BUTTON, SCRUB_BAR, SOUND_INDICATOR, STOP_BUTTON, VOLUME_BAR, FULLSCREEN_ENTER_BUTTON, FULLSCREEN_EXIT_BUTTON, BORDER, SUBTITLE_BUTTON, SOUNDTRACK_BUTTON, SOUNDTRACK_SUBTITLE_BUTTON, PA_OVERLAY
	}

	@Override
	public String toString() {
		// Each child prints through its own toString, so the whole subtree appears, and a null
		// child prints as null.
		return "Widget: " + this.id + ", "
				+ Arrays.toString(this.widgets.toArray());
	}

	public WIDGET_TYPE getType() {
		return WIDGET_TYPE.WIDGET;
	}

	protected enum WIDGET_BASE_TYPE {
		WIDGET_CLICKABLE, WIDGET_SCRUBBABLE, WIDGET, WIDGET_FONT
	}

	public WIDGET_BASE_TYPE getBaseType() {
		return WIDGET_BASE_TYPE.WIDGET;
	}

	public void generate() {
		// Matching is exact and case-sensitive, so "Left" falls through to the offset fallback.
		// Since left defaults to 0, the fallback picks LEFT unless a negative left was set. It
		// picks RIGHT only when left is negative and right is 0 or more; if both are negative, the
		// previous alignment stays.
		if (this.horizontalAlign.equals("left")) {
			this.horAlignment = HORIZONTAL_ALIGNMENT.LEFT;
		} else if (this.horizontalAlign.equals("center")) {
			this.horAlignment = HORIZONTAL_ALIGNMENT.CENTRE;
		} else if (this.horizontalAlign.equals("right")) {
			this.horAlignment = HORIZONTAL_ALIGNMENT.RIGHT;
		} else if (this.left >= 0) {
			this.horAlignment = HORIZONTAL_ALIGNMENT.LEFT;
		} else if (this.right >= 0) {
			this.horAlignment = HORIZONTAL_ALIGNMENT.RIGHT;
		}
		// "middle" is accepted as well as "center". Example: empty text with top 0 gives TOP; top
		// -1 with bottom 10 gives BOTTOM.
		if (this.verticalAlign.equals("top")) {
			this.verticalAlignment = VERTICAL_ALIGNMENT.TOP;
		} else if (this.verticalAlign.equals("center")) {
			this.verticalAlignment = VERTICAL_ALIGNMENT.CENTRE;
		} else if (this.verticalAlign.equals("bottom")) {
			this.verticalAlignment = VERTICAL_ALIGNMENT.BOTTOM;
		} else if (this.verticalAlign.equals("middle")) {
			this.verticalAlignment = VERTICAL_ALIGNMENT.CENTRE;
		} else if (this.top >= 0) {
			this.verticalAlignment = VERTICAL_ALIGNMENT.TOP;
		} else if (this.bottom >= 0) {
			this.verticalAlignment = VERTICAL_ALIGNMENT.BOTTOM;
		}
	}

	public enum VERTICAL_ALIGNMENT {
		TOP, CENTRE, BOTTOM, MIDDLE
	}

	public enum HORIZONTAL_ALIGNMENT {
		LEFT, CENTRE, RIGHT
	}

	public VERTICAL_ALIGNMENT getVerticalAlignment() {
		return this.verticalAlignment;
	}

	public HORIZONTAL_ALIGNMENT getHorAlignment() {
		return this.horAlignment;
	}
	
	public String getAccessibilityLabel() {
		return accessibilityLabel;
	}

	public void setAccessibilityLabel(String accessibilityLabel) {
		this.accessibilityLabel = accessibilityLabel;
	}

	public String getWidgetAutohideDelay() {
		// Empty text counts as unset, so callers get null for both a missing and an empty delay.
		return widgetAutohideDelay != null && !widgetAutohideDelay.isEmpty() ? widgetAutohideDelay : null;
	}

	public void setWidgetAutohideDelay(String widgetAutohideDelay) {
		this.widgetAutohideDelay = widgetAutohideDelay;
	}
}
