package code.com.music.app.helper.menu

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import code.com.music.app.dialogs.DeleteSongsDialog
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.model.Song
import code.com.music.app.util.ShareUtils
import com.elnotor.v4appprofree.R

/** The actions on several selected songs (menu_media_selection). */
object MultiSongMenu {
    @JvmStatic
    fun handleMenuClick(activity: FragmentActivity, selection: List<Any?>, menuItemId: Int): Boolean {
        val songs = selection.filterIsInstance<Song>()
        when (menuItemId) {
            R.id.action_play_next -> PlaybackHelper.playNext(songs)
            R.id.action_add_to_current_playing -> PlaybackHelper.enqueue(songs)
            R.id.action_add_to_playlist -> AddToPlaylist.show(activity, songs)
            R.id.action_share -> activity.startActivity(ShareUtils.buildShareIntent(activity, songs))
            R.id.action_delete_from_device -> DeleteSongsDialog().apply {
                arguments = bundleOf("extra_songs" to ArrayList(songs))
            }.show(activity.supportFragmentManager, "DELETE_SONGS")
            else -> return false
        }
        return true
    }
}
