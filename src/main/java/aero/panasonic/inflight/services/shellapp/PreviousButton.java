package aero.panasonic.inflight.services.shellapp;

import com.android.volley.toolbox.ImageLoader;

/**
 * The implementation class for the Previous Button widget.
 *
 */
final class PreviousButton extends WidgetClickable {
  /**
   * Instantiates a new implementation of the PreviousButton widget.
   *
   * @param imageLoaderArg
   *        Volley's ImageLoader object, which loads images from the IFE
   *        portal.
   */
  public PreviousButton(final ImageLoader imageLoaderArg) {
    super(imageLoaderArg);
  }

  /**
   * Both types are constants: PREVIOUS_BUTTON always reports the clickable base type.
   */
  @Override
  public Widget.WIDGET_TYPE getType() {
    return Widget.WIDGET_TYPE.PREVIOUS_BUTTON;
  }

  @Override
  public Widget.WIDGET_BASE_TYPE getBaseType() {
    return Widget.WIDGET_BASE_TYPE.WIDGET_CLICKABLE;
  }
}
