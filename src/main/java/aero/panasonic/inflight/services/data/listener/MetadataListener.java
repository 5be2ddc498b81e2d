package aero.panasonic.inflight.services.data.listener;

/**
 * Receives categories of metadata.
 */
public interface MetadataListener {
    void onCategoryReceived(String category);
}
