package code.com.music.app.fragments.playlists

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** The playlists list's header: "new playlist" opens the create sheet. */
class PlaylistsHeaderCallback(val fragment: PlaylistsFragment) {
    fun createPlaylist() {
        fragment.lifecycleScope.launch { fragment.collectAndShowNewPlaylistSheet() }
    }
}
