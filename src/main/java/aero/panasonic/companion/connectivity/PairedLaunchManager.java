/*
 * Holds one launch URI in memory, which callers set and read in any order. getLaunchingUri returns
 * null until setLaunchingUri is first called.
 */
package aero.panasonic.companion.connectivity;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PairedLaunchManager {

    private String launchingUri;

    @Inject
    public PairedLaunchManager(){}

    public void setLaunchingUri(String uri){
        this.launchingUri = uri;
    }

    public String getLaunchingUri(){
        return launchingUri;
    }
}
