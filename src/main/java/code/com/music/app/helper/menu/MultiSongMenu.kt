/*
 * Turns menu item ids into actions on a group of songs. The playlist-row overload handles four
 * playlist items itself and passes any other id to the list overload, with the playlist's songs
 * converted to Song. The list overload keeps only the Song items of the selection and returns
 * false for ids it does not know, so callers can fall back to their own handling.
 */
package code.com.music.app.helper.menu

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import android.view.MenuItem
import code.com.music.app.db.PlaylistWithSongs
import code.com.music.app.dialogs.DeletePlaylistDialog
import code.com.music.app.dialogs.DeleteSongsDialog
import code.com.music.app.dialogs.RenamePlaylistDialog
import code.com.music.app.dialogs.SavePlaylistDialog
import mapping.DurationUtils
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.model.Song
import code.com.music.app.util.ShareUtils
import com.elnotor.v4appprofree.R

/** The actions on several selected songs (menu_media_selection). */
object MultiSongMenu {
    /** The menu of one playlist row (menu_item_playlist). */
    @JvmStatic
    fun handleMenuClick(activity: FragmentActivity, playlist: PlaylistWithSongs, item: MenuItem): Boolean {
        // Converted before the when, so every branch, including the fallback, works on the same
        // Song list.
        val songs = DurationUtils.toSongs(playlist.songs)
        when (item.itemId) {
            // Plays from the first song; if this same list is already the unshuffled queue,
            // PlaybackHelper only jumps to index 0.
            R.id.action_play -> PlaybackHelper.openQueue(0, songs, true)
            // The rename dialog gets the PlaylistEntity, the save dialog the whole
            // PlaylistWithSongs, and the delete dialog a one-item ArrayList of entities.
            R.id.action_rename_playlist -> RenamePlaylistDialog().apply {
                arguments = bundleOf("extra_playlist_id" to playlist.playlistEntity)
            }.show(activity.supportFragmentManager, "RENAME_PLAYLIST")
            R.id.action_save_playlist -> SavePlaylistDialog().apply {
                arguments = bundleOf("extra_playlist" to playlist)
            }.show(activity.supportFragmentManager, "SAVE_PLAYLIST")
            R.id.action_delete_playlist -> DeletePlaylistDialog().apply {
                arguments = bundleOf("extra_playlist" to arrayListOf(playlist.playlistEntity))
            }.show(activity.supportFragmentManager, "DELETE_PLAYLIST")
            else -> return handleMenuClick(activity, songs, item.itemId)
        }
        // Reached only through the four playlist branches.
        return true
    }

    @JvmStatic
    fun handleMenuClick(activity: FragmentActivity, selection: List<Any?>, menuItemId: Int): Boolean {
        // Non-Song items are dropped, so a mixed selection acts on its songs only, and an empty
        // result still reaches its branch.
        val songs = selection.filterIsInstance<Song>()
        when (menuItemId) {
            // With an empty queue, both queue actions open the songs as a new queue without
            // starting playback.
            R.id.action_play_next -> PlaybackHelper.playNext(songs)
            R.id.action_add_to_current_playing -> PlaybackHelper.enqueue(songs)
            R.id.action_add_to_playlist -> AddToPlaylist.show(activity, songs)
            R.id.action_share -> activity.startActivity(Intent.createChooser(ShareUtils.buildShareIntent(activity, songs), null))
            R.id.action_delete_from_device -> DeleteSongsDialog().apply {
                // The songs are copied into an ArrayList to go into the bundle under extra_songs.
                arguments = bundleOf("extra_songs" to ArrayList(songs))
            }.show(activity.supportFragmentManager, "DELETE_SONGS")
            else -> return false
        }
        // Reached only for the five known ids.
        return true
    }
}
