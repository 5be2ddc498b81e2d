package aero.panasonic.companion.model.media;

import org.jetbrains.annotations.NotNull;

/**
 * Objects that can be visited by a {@link aero.panasonic.companion.model.media.MediaVisitor}
 */
public interface MediaVisitable {
    /**
     * The visitor must not be null, as the annotation states.
     */
    void accept(@NotNull MediaVisitor visitor);
}
