/*
 * Supplies a MetadataListener whose onCategoryReceived ignores every category it receives, so
 * categories reported through it go nowhere.
 */
package aero.panasonic.inflight.services.data.callbackmanager;

import aero.panasonic.inflight.services.data.listener.MetadataListener;

public class MetadataCallbackManager {

    private final MetadataListener metadataListener = new MetadataListener(){

        @Override
        public void onCategoryReceived(String category) {
        }
    };


    public MetadataListener getMetadataListener(){
        return metadataListener;
    }

}
