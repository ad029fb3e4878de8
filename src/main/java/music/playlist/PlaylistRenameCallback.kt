/*
 * Applies a string result to a playlist through the fragment's library view model. Kind 0 creates
 * a new playlist of that name holding the given playlist's songs, and any other kind renames the
 * existing playlist.
 */
package music.playlist

import android.content.Intent
import code.com.music.app.db.PlaylistWithSongs
import code.com.music.app.fragments.ReloadType
import code.com.music.app.fragments.playlists.PlaylistsFragment
import mapping.DurationUtils

class PlaylistRenameCallback(
    val fragment: PlaylistsFragment,
    val playlist: PlaylistWithSongs,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {

        when (kind) {
            0 -> {
                fragment.libraryViewModel().createPlaylist(
                    fragment.requireContext(), p1 as String,
                    DurationUtils.toSongs(playlist.songs)
                )
            }
            else -> {
                val name = p1 as String
                fragment.libraryViewModel().renamePlaylist(playlist.playlistEntity.playlistId, name)
                // After the rename, the playlists are reloaded and a broadcast carries the new
                // name. A null context on the fragment skips the broadcast.
                fragment.libraryViewModel().reload(ReloadType.Playlists)
                Intent("ACTION_CHANGE_NAME_PLAYLIST").apply {
                    putExtra("PLAYLIST_NAME", name)
                }.run { fragment.context?.sendBroadcast(this) }
            }
        }
    }
}
