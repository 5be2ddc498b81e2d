package aero.panasonic.inflight.services.shellapp;

/**
 * An asset of a player skin. Widgets refer to assets by the name they have in the skin's
 * "assets" object.
 */
class BaseAsset {

    private String name;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
