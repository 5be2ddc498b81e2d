/*
 * Declares one visit overload for each of twelve media types, so an implementation handles each
 * type in its own method. Java picks the overload from the argument's static type at compile time.
 */
package aero.panasonic.companion.model.media;

import aero.panasonic.companion.model.media.livetv.LiveTVChannel;
import aero.panasonic.companion.model.media.livetv.LiveTVShow;

public interface MediaVisitor {
    void visit(Movie movie);

    void visit(TVSeason season);

    void visit(TVEpisode episode);

    void visit(Game game);

    void visit(Magazine magazine);

    void visit(MusicAlbum album);

    void visit(MusicSong song);

    void visit(MediaBundle mediaBundle);

    void visit(RadioCategory radioCategory);

    void visit(Audiobook audiobook);

    void visit(LiveTVChannel liveTVChannel);

    void visit(LiveTVShow liveTVShow);
}
