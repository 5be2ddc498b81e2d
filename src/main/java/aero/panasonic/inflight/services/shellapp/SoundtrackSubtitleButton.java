/*
 * A clickable widget for the soundtrack and subtitle button that holds a title, language names,
 * language, description and label set from outside. Only setTitle changes its input; the other
 * setters store values as given, including null.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.toolbox.ImageLoader;

class SoundtrackSubtitleButton
extends WidgetClickable {

	private AssetLanguageNames languageNames;
	private String title;
	private static final String TAG = "SoundtrackSubtitleButton";

	public SoundtrackSubtitleButton(ImageLoader imageLoader) {
		super(imageLoader);
	}

	@Override
	public Widget.WIDGET_TYPE getType() {
		return Widget.WIDGET_TYPE.SOUNDTRACK_SUBTITLE_BUTTON;
	}

	@Override
	public Widget.WIDGET_BASE_TYPE getBaseType() {
		// getType gives the specific widget kind, and this method gives its clickable base
		// category.
		return Widget.WIDGET_BASE_TYPE.WIDGET_CLICKABLE;
	}

	protected final AssetLanguageNames getLanguageNames() {
		return languageNames;
	}

	protected final void setLanguageNames(AssetLanguageNames languageNames) {
		this.languageNames = languageNames;
	}

	/**
	 * Returns null until setTitle has been called, because the field has no initializer.
	 */
	protected final String getTitle() {
		return title;
	}

	protected final void setTitle(String title) {

		// A null or empty title becomes "Audio & Subtitles". A blank title such as " " is not
		// empty, so it is kept.
		this.title = title == null || title.isEmpty() ? "Audio & Subtitles" : title;
		Log.v(TAG, "Language asset Title : " + this.title);

	}

	private String language;
	public final void setLanguage( String language ) 
	{ 
		this.language = language; 
	}
	public final String getLanguage() 
	{ 
		return language; 
	}

	private String description;
	public final void setDescription( String description )
	{
		this.description = description;
	}
	public final String getDescription()
	{
		return description;
	}

	private String label;
	public final void setLabel( String label )
	{
		this.label = label;
	}
	public final String getLabel()
	{
		return label;
	}

}
