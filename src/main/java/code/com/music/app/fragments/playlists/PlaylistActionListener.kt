package code.com.music.app.fragments.playlists

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import code.com.music.app.db.PlaylistEntity
import code.com.music.app.db.PlaylistWithSongs
import code.com.music.app.fragments.base.AbsMainActivityFragment
import code.com.music.app.helper.menu.AddToPlaylist
import code.com.music.app.model.Song
import kotlinx.coroutines.launch
import listeners.PlaylistPickListener
import mapping.DurationUtils

/**
 * The actions on one item of a playlist screen: [item] is a playlist (playlists screen) or a song
 * (playlist details). [removeItem] puts the item's songs in another playlist, [editItem] renames
 * the playlist; as the chooser's listener it adds them to the picked playlist.
 */
class PlaylistActionListener(val item: Any, val fragment: Fragment) : PlaylistPickListener {

    constructor(fragment: PlaylistsFragment, playlist: PlaylistWithSongs, @Suppress("UNUSED_PARAMETER") kind: Int) :
        this(playlist as Any, fragment)

    private val songs: List<Song>
        get() = if (item is PlaylistWithSongs) DurationUtils.toSongs(item.songs) else listOf(item as Song)

    fun removeItem() {
        val fragment = fragment
        if (fragment is PlaylistsFragment && item is PlaylistWithSongs) {
            fragment.lifecycleScope.launch { fragment.addToPlaylistFlow(item) }
        } else {
            AddToPlaylist.show(fragment.requireActivity(), songs)
        }
    }

    fun editItem() {
        val fragment = fragment as PlaylistsFragment
        fragment.lifecycleScope.launch { fragment.collectAndShowRenameSheet(item as PlaylistWithSongs) }
    }

    override fun onCreatePlaylist() {
        val fragment = fragment as PlaylistsFragment
        fragment.lifecycleScope.launch { fragment.collectAndShowAddToPlaylistSheet(item as PlaylistWithSongs) }
    }

    override fun onPlaylistSelected(entity: PlaylistEntity) {
        (fragment as AbsMainActivityFragment).libraryViewModel()
            .addToPlaylist(fragment.requireContext(), entity.playlistId, songs)
    }
}
