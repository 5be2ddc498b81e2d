/*
 * A text view that cuts its text to fit a line limit, or a height limit when no line limit is set,
 * and ends it with an ellipsis at a word boundary. setText keeps the full text, asks trimText for
 * the version to show, and tells an optional listener when the shown text differs. The view
 * re-trims from the full text whenever its size changes, or when invalidateText is called, because
 * the fit depends on the measured width. trimText lays the text out with a StaticLayout to find
 * the last line that fits. getLineEnd then picks where on that line the cut search starts.
 */
package aero.panasonic.companion.view.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import io.mercury.android.typefaced.CustomTypefaceTextView;
import io.mercury.android.typefaced.TypefaceManager;

public class TruncationTextView extends CustomTypefaceTextView {

  public interface OnTextTruncatedListener {
    void onTextTruncated();
  }

  /**
   * Single Unicode horizontal ellipsis character.
   */
  private static final String ELLIPSIS = "\u2026";
  private OnTextTruncatedListener listener;
  /**
   * Untrimmed text, kept so every later re-trim starts from the full text and not from an already
   * shortened one.
   */
  private CharSequence originalText;
  /**
   * Zero means no line limit; then maxHeight decides the fit.
   */
  private int maxLines;
  private int maxHeight;

  public TruncationTextView(Context context, TypefaceManager typefaceManager) {
    super(context, typefaceManager);
    setup(context, null, 0);
  }

  public TruncationTextView(Context context, AttributeSet attrs,
      TypefaceManager typefaceManager) {
    super(context, attrs, typefaceManager);
    setup(context, attrs, 0);
  }

  public TruncationTextView(Context context, AttributeSet attrs, int defStyleAttr,
      TypefaceManager typefaceManager) {
    super(context, attrs, defStyleAttr, typefaceManager);
    setup(context, attrs, defStyleAttr);
  }

  private void setup(Context ctx, AttributeSet attrs, int defStyle) {
    // Subpixel positioning makes the measured widths used for trimming closer to the drawn ones.
    setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
  }

  public void setOnTextTruncatedListener(OnTextTruncatedListener listener) {
    this.listener = listener;
  }

  @Override
  public void setMaxLines(int maxlines) {
    super.setMaxLines(maxlines);
    maxLines = maxlines;
  }

  /**
   * Reapplies trimming to the stored full text, for example after a paint or style change.
   */
  public void invalidateText() {
    setText(originalText);
  }

  @Override
  public void setMaxHeight(int maxHeight) {
    super.setMaxHeight(maxHeight);
    this.maxHeight = maxHeight;
  }

  @Override
  public void setText(CharSequence text, TextView.BufferType type) {
    originalText = text;
    CharSequence trimmedText = trimText(text);
    // The listener fires on each setText whose result is shortened, so repeated re-trims can call
    // it several times.
    if (!TextUtils.equals(trimmedText, text) && listener != null) {
      listener.onTextTruncated();
    }
    super.setText(trimmedText, type);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    // Without a line limit, the view height bounds the text.
    if (maxLines == 0) {
      // Also stores h in maxHeight through the override, so trimText bounds the text by the new
      // view height.
      setMaxHeight(h);
    }
    // Width may have changed, so the trimming is redone from the full text.
    setText(originalText);
  }

  private CharSequence trimText(CharSequence source) {
    if (source != null) {
      // Before the first measure the width is 0 or less, and the text is returned untouched.
      final int availableWidth = getMeasuredWidth() - getPaddingStart() - getPaddingEnd();
      if (availableWidth > 0 && (maxLines > 0 || maxHeight > 0)) {
        Layout textLayout = generateLayout(source, availableWidth);
        int lineCount = maxLines;
        if (lineCount == 0) {
          // Assumes equal line heights, for example a layout 120 high with 4 lines gives 30;
          // maxHeight 100 then allows 100 / 30 = 3 lines.
          int lineHeight = textLayout.getHeight() / textLayout.getLineCount();
          lineCount = maxHeight / lineHeight;
        }
        // A height smaller than one line gives lineCount 0, and the text is left unchanged.
        if (textLayout.getLineCount() > lineCount && lineCount > 0) {
          int lastValidLine = lineCount - 1;
          int lineEnd = getLineEnd(textLayout, source, lastValidLine, availableWidth);
          int splitPoint = -1;
          // Scans backward from lineEnd for a space; if none is found before index 0, splitPoint
          // stays -1 and the full text is kept.
          while (lineEnd > 0) {
            // We loop back through the line to see if we can break on a space character,
            // so the ELLIPSIS hangs off the last whole word instead of being attached inside one.
            if (lineEnd < source.length() && source.charAt(lineEnd) == ' ') {
              splitPoint = lineEnd;
              break;
            }

            lineEnd--;
          }

          if (splitPoint != -1) {
            // The result ends just before the space, with the ellipsis right after the last whole
            // word.
            source = new SpannableStringBuilder().append(source.subSequence(0, splitPoint)).append(ELLIPSIS);
          }
        }
      }
    }
    return source;
  }

  /**
   * Returns the offset where the backward search starts, either the end of the last allowed line
   * or three characters before it.
   */
  private int getLineEnd(Layout textLayout, CharSequence source, int lastValidLine, int availableWidth) {
    final int lineStart = textLayout.getLineStart(lastValidLine);

    // Keep the whole last line if it still fits with the ellipsis appended.
    int lineEnd = textLayout.getLineEnd(lastValidLine);
    if (Layout.getDesiredWidth(new SpannableStringBuilder().append(source.subSequence(lineStart, lineEnd)).append
        (ELLIPSIS), getPaint()) <= availableWidth) {
      return lineEnd;
    }

    // Otherwise step back a few characters to make room for the ellipsis.
    lineEnd -= 3;
    return lineEnd;
  }

  private Layout generateLayout(CharSequence source, int availableWidth) {
    // Single-spaced layout at the available width, with font padding included, so its height
    // matches the per-line height math in trimText.
    return new StaticLayout(source, 0, source.length(), getPaint(), availableWidth, Layout
        .Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
  }
}
