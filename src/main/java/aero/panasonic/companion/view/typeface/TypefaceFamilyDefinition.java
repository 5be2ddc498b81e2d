/*
 * Holds a family name and its set of TypefaceDefinition entries, the same two inputs the
 * TypefaceFamily constructor takes. The fields are public and are also reachable through getters
 * and setters.
 */
package aero.panasonic.companion.view.typeface;

import java.util.Set;

public class TypefaceFamilyDefinition {

    public String name;
    public Set<TypefaceDefinition> typefaceDefinitions;

    public TypefaceFamilyDefinition(String name, Set<TypefaceDefinition> typefaceDefinitions) {
        this.name = name;
        this.typefaceDefinitions = typefaceDefinitions;
    }

    /**
     * Both fields stay null until set, and typefaceDefinitions must be non-null before anything
     * iterates it.
     */
    public TypefaceFamilyDefinition() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Set<TypefaceDefinition> getTypefaceDefinitions() {
        return typefaceDefinitions;
    }

    public void setTypefaceDefinitions(Set<TypefaceDefinition> typefaceDefinitions) {
        this.typefaceDefinitions = typefaceDefinitions;
    }

}
