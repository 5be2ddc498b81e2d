package aero.panasonic.companion.configuration;

/**
 * The header module source for the kids zone.
 */
public class KidsZoneHeaderModuleSource1 implements FeaturedModuleSource {

    /**
     * The movie category id
     */
    public final String movieId;

    /**
     * The tv category id
     */
    public final String tvId;

    /**
     * The music category id
     */
    public final String musicId;

    /**
     * Each id is stored as given, and any of them may be null. Nothing is validated here.
     */
    public KidsZoneHeaderModuleSource1(String movieId, String tvId, String musicId) {
        this.movieId = movieId;
        this.tvId = tvId;
        this.musicId = musicId;
    }
}
