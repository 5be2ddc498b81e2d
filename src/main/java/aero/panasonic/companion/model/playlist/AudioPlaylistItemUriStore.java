/*
 * Storage contract holding the audio playlist as a set of media URI strings.
 */
package aero.panasonic.companion.model.playlist;

import java.util.List;
import java.util.Set;

public interface AudioPlaylistItemUriStore {

    Set<String> getAudioPlaylistUris();

    void setAudioPlaylistUris(Set<String> playlistItemUris);

    void removeAllUri(List<PlaylistItem> items);

    void removeUri(String uri);
}
