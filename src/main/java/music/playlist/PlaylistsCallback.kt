/*
 * Reacts to playlist results for PlaylistsFragment. Kind 0 stores a loaded list and refreshes the
 * adapter, and any other kind creates an empty playlist named by the string result.
 */
package music.playlist

import code.com.music.app.db.PlaylistWithSongs
import code.com.music.app.fragments.playlists.PlaylistsFragment
import playlists.adapter.PlaylistsAdapter
import models.HeaderItem

class PlaylistsCallback(
    val fragment: PlaylistsFragment,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A null list throws NullPointerException and leaves the stored playlists and the
                // adapter untouched.
                val list = p1 as List<PlaylistWithSongs>?
                    ?: throw NullPointerException()

                fragment.playlists = list

                var data = mutableListOf<Any>()
                // The header sits at position 0, so a list of 3 playlists gives the adapter 4
                // items.
                data.add(HeaderItem())
                data.addAll(list)

                (fragment.adapter as PlaylistsAdapter?)?.apply {
                    dataSet = data
                    notifyDataSetChanged()
                }

            }
            else -> {

                fragment.libraryViewModel().createPlaylist(
                    fragment.requireContext(),
                    p1 as String,
                    listOf(),
                )
            }
        }
    }
}
