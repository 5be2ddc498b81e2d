/*
 * Builds the subtitle line under media titles by joining a type-specific set of fields with
 * MediaDetailActivity.appendIfValid, and marks up the rating part when there is one. Movies,
 * radio, albums, TV seasons and TV episodes each have their own field order, and other media yield
 * null. The description variant differs only for movies, which use the long duration instead of
 * the short one.
 */
package aero.panasonic.companion.view.entertainment;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.Movie;
import aero.panasonic.companion.model.media.MusicAlbum;
import aero.panasonic.companion.model.media.RadioCategory;
import aero.panasonic.companion.model.media.TVEpisode;
import aero.panasonic.companion.model.media.TVSeason;
import aero.panasonic.companion.model.media.filter.FilterOption;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailActivity;

import android.content.Context;
import android.text.SpannableStringBuilder;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FeaturedMediaSubtitleFormatter implements MediaSubtitleFormatter
{
    /**
     * Context, configuration and filter options are used only to build the rating span.
     */
    private final Context context;
    private final AppConfiguration configuration;
    private final List<FilterOption> filterOptions;

    @Inject
    public FeaturedMediaSubtitleFormatter(
            final Context context,
            final AppConfiguration configuration,
            final List<FilterOption> filterOptions)
    {
        this.context = context;
        this.configuration = configuration;
        this.filterOptions = filterOptions;
    }

    /**
     * Format descriptive text under media item titles.
     *
     * @param media media item to process
     * @return Formatted text to display
     */
    @Override
    public CharSequence formatMediaSubtitle(Media media)
    {
        // The order of these checks decides the branch when a media object matches more than one
        // type.
        if (media instanceof Movie) {
            Movie movie = (Movie) media;
            // The rating description comes first so modifyRating can span it from index 0; a movie
            // gives rating, duration, genre and year in that order.
            return modifyRating(MediaDetailActivity.appendIfValid(movie.getRatingDescription(), movie.getDuration(), movie.getGenre(), movie.getYear()),
                                movie.getRatingCode(), movie.getRatingDescription());
        }
        else if (media instanceof RadioCategory) {
            RadioCategory liveRadio = (RadioCategory) media;
            // Radio and albums carry no rating, so their text is returned without a rating span.
            return MediaDetailActivity.appendIfValid(liveRadio.getArtist(), liveRadio.getGenre());
        }
        else if (media instanceof MusicAlbum) {
            MusicAlbum album = (MusicAlbum) media;
            return MediaDetailActivity.appendIfValid(album.getArtist(), album.getYear(), album.getGenre());
        }
        else if (media instanceof TVSeason) {
            TVSeason season = (TVSeason) media;
            // Seasons and episodes use rating, genre and year, with no duration.
            return modifyRating(MediaDetailActivity.appendIfValid(season.getRatingDescription(), season.getGenre(), season.getYear()),
                                season.getRatingCode(), season.getRatingDescription());
        }
        else if (media instanceof TVEpisode) {
            TVEpisode episode = (TVEpisode) media;
            return modifyRating(MediaDetailActivity.appendIfValid(episode.getRatingDescription(), episode.getGenre(), episode.getYear()),
                                episode.getRatingCode(), episode.getRatingDescription());
        }
        else {
            // Media of any other type yields null, which callers must handle.
            return null;
        }
    }

    @Override
    public CharSequence formatMediaSubtitleDescription(Media media)
    {
        if (media instanceof Movie) {
            Movie movie = (Movie) media;
            // Same order as the short subtitle, but with the long duration in place of the short
            // one.
            return modifyRating(MediaDetailActivity.appendIfValid(movie.getRatingDescription(), movie.getLongDuration(), movie.getGenre(), movie.getYear()),
                                movie.getRatingCode(), movie.getRatingDescription());
        }
        else {
            // Non-movie media use the short subtitle unchanged.
            return formatMediaSubtitle(media);
        }
    }

    private CharSequence modifyRating(SpannableStringBuilder builder, int ratingCode, String ratingDescription)
    {
        // The span is applied only when a non-empty rating description exists and the
        // configuration does not hide ratings.
        if (ratingDescription != null && !ratingDescription.isEmpty() && !configuration.hideRating()) {
            // Covers characters from 0 up to the rating description's length; a 5-character
            // description spans indexes 0 to 4, which is the text the callers put first.
            builder.setSpan(MediaDetailActivity.getRating(ratingCode, ratingDescription, context, filterOptions), 0, ratingDescription.length(), 0);
        }
        return builder;
    }
}
