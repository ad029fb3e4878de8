/*
 * Handles one asynchronous result, and kind picks the branch. Kinds 0 to 2 treat the value as a
 * song list and pass it, with index, to a FoldersFragment song menu. Any other kind treats target
 * as a MusicService and refreshes its playback state.
 */
package music.folder

import android.content.ComponentCallbacks
import code.com.music.app.fragments.folder.FoldersFragment
import code.com.music.app.helper.menu.MultiSongMenu
import code.com.music.app.helper.menu.SingleSongMenu
import code.com.music.app.model.Song
import code.com.music.app.service.MusicService

class FolderActionCallback(
    val target: ComponentCallbacks,
    val index: Int,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as FoldersFragment
                val songs = p1 as List<Song>
                // An empty list is ignored, so no menu action runs.
                if (songs.isNotEmpty()) {
                    fragment.run {
                        MultiSongMenu.handleMenuClick(requireActivity(), songs, index)
                    }
                }
            }
            1 -> {
                val fragment = target as FoldersFragment
                val songs = p1 as List<Song>
                if (songs.isNotEmpty()) {
                    // Only the first song goes to the single-song menu; the rest of the list is
                    // ignored.
                    songs.first().run song@{
                        fragment
                            .run { SingleSongMenu.handleMenuItem(requireActivity(), this@song, index) }
                    }
                }
            }
            2 -> {
                val fragment = target as FoldersFragment
                val songs = p1 as List<Song>
                if (songs.isNotEmpty()) {
                    fragment.run {
                        MultiSongMenu.handleMenuClick(requireActivity(), songs, index)
                    }
                }
            }
            else -> {
                val service = target as MusicService
                p1 as Boolean

                service.refreshState()
                // A position is set only when index is above zero, so zero or a negative index
                // keeps the service's current position.
                if (index > 0) service.position = index
                service.metaChanged = true
                service.notifyChange("code.com.music.app.metachanged")
            }
        }
    }
}
