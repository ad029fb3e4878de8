/*
 * Handles clicks on the playlist detail header, choosing the work by action. Action 0 goes back
 * through the host activity, 1 opens the playlist menu in a popup, 2 plays the adapter's songs
 * from the first, 3 plays them shuffled, and any other value asks the fragment to add songs.
 * Actions other than 2 and 3 require the adapter's multiAdapter target to be a
 * PlaylistDetailsFragment, or the cast throws.
 */
package app.adapter.queue

import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import code.com.music.app.adapter.song.SongAdapter
import code.com.music.app.fragments.playlists.PlaylistDetailsFragment
import code.com.music.app.helper.PlaybackHelper
import com.elnotor.v4appprofree.R
import androidx.appcompat.view.SupportMenuInflater
import app.core2.ResourceHolder

class PlaylistClickListener(val adapter: SongAdapter,
    val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> ((adapter.multiAdapter.target) as PlaylistDetailsFragment)
                .hostActivity().onBackPressed()
            1 -> {
                val f = adapter.multiAdapter
                    .target as PlaylistDetailsFragment
                // The popup is built only while the fragment has a context, and v must be
                // non-null.
                if (f.context != null) {
                    val context = f.requireContext()
                    val popup = ResourceHolder(context, v!!)
                    SupportMenuInflater(context)
                        .inflate(R.menu.menu_playlist_detail, popup.menu as MenuBuilder)
                    popup.onMenuItemClickListener = com.google.gson.internal.c_2(f, 9)
                    popup.showMenuPopup()
                }
            }
            2 -> PlaybackHelper.openQueue(0, adapter.songs, true)
            3 -> PlaybackHelper.openAndShuffleQueue(adapter.songs, true)
            else -> (adapter.multiAdapter.target as PlaylistDetailsFragment)
                .addSongs()
        }
    }
}
