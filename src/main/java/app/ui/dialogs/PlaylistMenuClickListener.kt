/*
 * Runs one action from a playlist's menu sheet, chosen by the mode fixed at construction, on the
 * playlist held by the owner sheet's PlaylistActionListener. Modes 0 to 2 pass the playlist's
 * songs, converted with DurationUtils.toSongs, to PlaybackHelper to play, play next or enqueue.
 * Modes 3 and 4 call removeItem and editItem. Any other value opens a delete confirmation sheet.
 * Every branch dismisses the owner sheet afterwards.
 */
package app.ui.dialogs

import android.content.Context
import android.view.View
import mapping.DurationUtils
import code.com.music.app.db.PlaylistEntity
import code.com.music.app.db.PlaylistWithSongs
import code.com.music.app.fragments.playlists.DeletePlaylistListener
import code.com.music.app.fragments.playlists.PlaylistActionListener
import code.com.music.app.fragments.playlists.PlaylistsFragment
import code.com.music.app.helper.PlaybackHelper

/**
 * Handles the entries of a playlist's menu sheet; [mode] tells which entry was tapped.
 */
class PlaylistMenuClickListener(
    val owner: MediaInfoBottomSheet,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val listener = owner.callback as PlaylistActionListener
                // Position 0 makes the new queue start at the playlist's first song.
                PlaybackHelper.openQueue(0, DurationUtils.toSongs(((listener.item as PlaylistWithSongs).songs)), true)
                owner.dismiss()
            }
            1 -> {
                val listener = owner.callback as PlaylistActionListener
                PlaybackHelper.playNext(DurationUtils.toSongs(((listener.item as PlaylistWithSongs).songs)))
                owner.dismiss()
            }
            2 -> {
                val listener = owner.callback as PlaylistActionListener
                PlaybackHelper.enqueue(DurationUtils.toSongs(((listener.item as PlaylistWithSongs).songs)))
                owner.dismiss()
            }
            3 -> {
                (owner.callback as PlaylistActionListener).removeItem()
                owner.dismiss()
            }
            4 -> {
                (owner.callback as PlaylistActionListener).editItem()
                owner.dismiss()
            }
            else -> {
                // The confirmation sheet gets a one-element list holding this playlist and a
                // DeletePlaylistListener for the fragment. If the fragment has no context, nothing
                // opens, but the menu still closes.
                val listener = owner.callback as PlaylistActionListener
                val fragment = (listener.fragment as PlaylistsFragment)
                val context = fragment.context
                if (context != null) {
                    val entity = (listener.item as PlaylistWithSongs).playlistEntity
                    val list: java.util.ArrayList<PlaylistEntity> = arrayListOf((entity))
                    val requireContext: Context = fragment.requireContext()
                    val callback = DeletePlaylistListener(fragment, list)
                    MediaInfoBottomSheet(requireContext, list, callback).show()
                }
                owner.dismiss()
            }
        }
    }
}
