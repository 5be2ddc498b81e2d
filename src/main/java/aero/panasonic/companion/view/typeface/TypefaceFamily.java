/*
 * Builds a typeface family from a name and a set of TypefaceDefinition entries, handing each
 * filename and style to addTypeface in set iteration order. TypefaceLoader registers the family
 * under the name kept here.
 */
package aero.panasonic.companion.view.typeface;

import android.content.Context;

import java.util.Set;

public class TypefaceFamily
        extends io.mercury.android.typefaced.TypefaceFamily {

    public final String name;

    public TypefaceFamily(Context context, String name,
                          Set<TypefaceDefinition> typefaceDefinitions) {
        super(context);
        this.name = name;
        for (TypefaceDefinition typefaceDefinition : typefaceDefinitions) {
            addTypeface(typefaceDefinition.filename, typefaceDefinition.style);
        }
    }

}
