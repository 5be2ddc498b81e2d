/*
 * Registers each injected TypefaceFamily with the TypefaceManager under the family's name. load()
 * adds them all and then sets a static flag, which isLoaded() reports and which makes later load()
 * calls skip the work.
 */
package aero.panasonic.companion.view.typeface;

import io.mercury.android.typefaced.TypefaceManager;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TypefaceLoader {

    /**
     * Static, so one flag covers every TypefaceLoader instance.
     */
    private static final AtomicBoolean loaded = new AtomicBoolean(false);

    private final TypefaceManager typefaceManager;
    private final Set<TypefaceFamily> typefaceFamilies;

    @Inject
    public TypefaceLoader(TypefaceManager typefaceManager,
                          Set<TypefaceFamily> typefaceFamilies) {
        this.typefaceManager = typefaceManager;
        this.typefaceFamilies = typefaceFamilies;
    }

    public boolean isLoaded() {
        return loaded.get();
    }

    public synchronized void load() {
        if (!isLoaded()) {
            // apply typefaces
            for (TypefaceFamily typefaceFamily : typefaceFamilies) {
                typefaceManager.addTypefaceFamily(typefaceFamily.name, typefaceFamily);
            }
            // Set only after every family has been added, so if addTypefaceFamily throws, the flag
            // stays false and a later load() starts over.
            loaded.set(true);
        }
    }

}
