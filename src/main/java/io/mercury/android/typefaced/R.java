package io.mercury.android.typefaced;

public final class R {
  private R() {}

  public static final class attr {
    public static final int typefaceFamily = 2130969456;

    public static final int typefaceStyle = 2130969457;

    private attr() {}
  }

  public static final class id {
    public static final int black = 2131361923;

    public static final int blackItalic = 2131361924;

    public static final int bold = 2131361927;

    public static final int boldCondensed = 2131361928;

    public static final int boldCondensedItalic = 2131361929;

    public static final int boldItalic = 2131361930;

    public static final int condensed = 2131361993;

    public static final int condensedItalic = 2131361994;

    public static final int custom1 = 2131362035;

    public static final int custom2 = 2131362036;

    public static final int italic = 2131362262;

    public static final int light = 2131362295;

    public static final int lightItalic = 2131362296;

    public static final int medium = 2131362339;

    public static final int mediumCondensed = 2131362340;

    public static final int mediumItalic = 2131362341;

    public static final int regular = 2131362537;

    public static final int thin = 2131362706;

    public static final int thinItalic = 2131362707;

    private id() {}
  }

  public static final class string {
    public static final int blah = 2131820576;

    private string() {}
  }

  public static final class styleable {
    public static final int CustomTypefaceTextView_typefaceFamily = 0;

    public static final int CustomTypefaceTextView_typefaceStyle = 1;

    public static final int[] CustomTypefaceTextView = { 2130969456, 2130969457 };

    private styleable() {}
  }
}
