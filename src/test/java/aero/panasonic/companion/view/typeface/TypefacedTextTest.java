package aero.panasonic.companion.view.typeface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import aero.panasonic.companion.R;
import aero.panasonic.companion.view.layoutinflator.CustomTypefaceViewInflatorFactory;
import aero.panasonic.companion.view.widget.PanasonicTypefaceTextView;

import android.app.Application;
import android.graphics.Typeface;
import android.widget.TextView;

import io.mercury.android.typefaced.TypefaceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

/**
 * The fonts the splash loads (ST2), as the screens' inflater applies them: the airline's family
 * from the assets, one file per style.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TypefacedTextTest {

    private static final int REGULAR = io.mercury.android.typefaced.TypefaceFamily.STYLE_REGULAR;
    private static final int BOLD = io.mercury.android.typefaced.TypefaceFamily.STYLE_BOLD;
    private static final int ITALIC = io.mercury.android.typefaced.TypefaceFamily.STYLE_ITALIC;

    @Test
    public void inflatedTextGetsTheLoadedFamilysFaceForItsStyle() {
        Application context = RuntimeEnvironment.getApplication();
        Set<TypefaceDefinition> definitions = new HashSet<>();
        definitions.add(new TypefaceDefinition("LufthansaText-Regular.otf", REGULAR));
        definitions.add(new TypefaceDefinition("LufthansaText-Bold.otf", BOLD));
        TypefaceManager typefaceManager = new TypefaceManager();
        // As TypefaceLoader registers each configured family (its flag is per process, so a
        // test can't run it twice).
        TypefaceFamily family = new TypefaceFamily(context, "luftBetaFont", definitions);
        typefaceManager.addTypefaceFamily(family.name, family);

        TextView text = (TextView) new CustomTypefaceViewInflatorFactory(typefaceManager)
                .onCreateView("TextView", context, null);
        Typeface regular = text.getTypeface();
        ((PanasonicTypefaceTextView) text).setTypefaceStyle(BOLD);
        Typeface bold = text.getTypeface();
        ((PanasonicTypefaceTextView) text).setTypefaceStyle(ITALIC);

        assertNotNull(regular);
        assertSame(typefaceManager.getTypeface("luftBetaFont", REGULAR), regular);
        assertNotSame(regular, bold);
        // The family has no italic file: the regular one stands in.
        assertSame(regular, text.getTypeface());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void aTextAppearanceGivesTheTextItsSizeAndColour() {
        Application context = RuntimeEnvironment.getApplication();
        TextView text = (TextView) new CustomTypefaceViewInflatorFactory(new TypefaceManager())
                .onCreateView("TextView", context, null);
        // As the guide styles the programme on air (EPGItemView).
        text.setTextAppearance(context, R.style.pacm_live_current_title);

        // Subhead's 16sp at density 2.
        assertEquals(32f, text.getTextSize(), 0f);
        assertEquals(context.getColor(R.color.pacm_white), text.getCurrentTextColor());
    }
}
