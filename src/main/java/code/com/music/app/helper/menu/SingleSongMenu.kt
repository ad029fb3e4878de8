/*
 * Handles one song's menu. Each item id maps to a queue, playlist, share, delete, details,
 * tag-editor or navigation action, and unknown ids return false so the caller can handle them.
 */
package code.com.music.app.helper.menu

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import code.com.music.app.activities.tageditor.SongTagEditorActivity
import code.com.music.app.dialogs.DeleteSongsDialog
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.model.Song
import code.com.music.app.util.ShareUtils
import com.elnotor.v4appprofree.R
import com.elnotor.v4appprofree.bottomsheet.SongDetailBottomSheet

/** The actions of one song's menu (menu_item_song). */
object SingleSongMenu {
    /**
     * The menu whose item ids handleMenuItem answers.
     */
    @JvmField
    val MENU_RES = R.menu.menu_item_song

    @JvmStatic
    fun handleMenuItem(activity: FragmentActivity, song: Song, menuItemId: Int): Boolean {
        when (menuItemId) {
            R.id.action_play_next -> PlaybackHelper.playNext(song)
            R.id.action_add_to_current_playing -> PlaybackHelper.enqueue(song)
            R.id.action_add_to_playlist -> AddToPlaylist.show(activity, listOf(song))
            R.id.action_share -> activity.startActivity(Intent.createChooser(ShareUtils.createShareIntent(activity, song), null))
            // Shown in the activity's fragment manager, so the dialog does not depend on any
            // fragment.
            R.id.action_delete_from_device -> DeleteSongsDialog().apply {
                arguments = bundleOf("extra_songs" to arrayListOf(song))
            }.show(activity.supportFragmentManager, "DELETE_SONGS")
            R.id.action_details -> SongDetailBottomSheet(activity, song).show()
            // The tag editor gets only the song id, under extra_id.
            R.id.action_tag_editor -> activity.startActivity(
                Intent(activity, SongTagEditorActivity::class.java).putExtra("extra_id", song.id)
            )
            // findNavController throws unless the activity hosts a NavController at
            // fragment_container.
            R.id.action_go_to_album -> activity.findNavController(R.id.fragment_container)
                .navigate(R.id.albumDetailsFragment, bundleOf("extra_album_id" to song.albumId))
            R.id.action_go_to_artist -> activity.findNavController(R.id.fragment_container)
                .navigate(R.id.artistDetailsFragment, bundleOf("extra_artist_id" to song.artistId))
            else -> return false
        }
        // Reached only for the ids matched above.
        return true
    }
}
