/*
 * Runs one action from the menu of a song inside a playlist, chosen by the mode fixed at
 * construction. The owner sheet's callback is a PlaylistActionListener: its item is the Song and
 * its fragment the PlaylistDetailsFragment. Branches that need a context or activity first check
 * that the fragment still has one. The modes cover details, play next, enqueue, remove, opening
 * the album or artist screen, sharing, and, for any other value, a follow-up sheet for this song.
 * Every branch dismisses the owner sheet, whether or not its action ran.
 */
package app.ui.dialogs

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.navigation.Navigation
import mapping.DurationUtils
import code.com.music.app.db.SongEntity
import code.com.music.app.fragments.playlists.PlaylistActionListener
import code.com.music.app.fragments.playlists.PlaylistDetailsFragment
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.model.Song
import code.com.music.app.util.ShareUtils
import com.elnotor.v4appprofree.R
import com.elnotor.v4appprofree.bottomsheet.SongDetailBottomSheet
import actions.SongsActionCallback
import kotlin.Pair

/**
 * Handles the entries of a song's menu sheet inside a playlist; [mode] tells which entry was tapped.
 */
class SongMenuClickListener(
    val owner: MediaInfoBottomSheet,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val listener = owner.callback as PlaylistActionListener
                val context = (listener.fragment as PlaylistDetailsFragment).context
                if (context != null) {
                    val song = listener.item as Song
                    SongDetailBottomSheet(context, song).show()
                }
                owner.dismiss()
            }
            1 -> {
                val listener = owner.callback as PlaylistActionListener
                // Unlike the playlist menu, the playback calls here get a single Song rather than
                // a converted list.
                PlaybackHelper.playNext(listener.item as Song)
                owner.dismiss()
            }
            2 -> {
                val listener = owner.callback as PlaylistActionListener
                PlaybackHelper.enqueue(listener.item as Song)
                owner.dismiss()
            }
            3 -> {
                (owner.callback as PlaylistActionListener).removeItem()
                owner.dismiss()
            }
            4 -> {
                val listener = owner.callback as PlaylistActionListener
                val activity = (listener.fragment as PlaylistDetailsFragment).activity
                if (activity != null) {
                    // The album ID goes under the key extra_album_id into
                    // com.bumptech.glide.c_2.K. The result becomes the arguments for navigating to
                    // albumDetailsFragment on the activity's controller for fragment_container.
                    val navPair = Pair("extra_album_id", (listener.item as Song).albumId)
                    val args = com.bumptech.glide.c_2.K(navPair)
                    Navigation
                        .findNavController(activity, R.id.fragment_container)
                        .navigate(R.id.albumDetailsFragment, args, null, null)
                }
                owner.dismiss()
            }
            5 -> {
                val listener = owner.callback as PlaylistActionListener
                val activity = (listener.fragment as PlaylistDetailsFragment).activity
                if (activity != null) {
                    // Same as the album branch, with extra_artist_id and artistDetailsFragment.
                    val navPair = Pair("extra_artist_id", (listener.item as Song).artistId)
                    val args = com.bumptech.glide.c_2.K(navPair)
                    Navigation
                        .findNavController(activity, R.id.fragment_container)
                        .navigate(R.id.artistDetailsFragment, args, null, null)
                }
                owner.dismiss()
            }
            6 -> {
                val listener = owner.callback as PlaylistActionListener
                val fragment = listener.fragment as PlaylistDetailsFragment
                val context = fragment.context
                if (context != null) {
                    val intent = ShareUtils.createShareIntent(context, listener.item as Song)
                    // A null title leaves the chooser with the system's default heading.
                    fragment.startActivity(Intent.createChooser(intent, null))
                }
                owner.dismiss()
            }
            else -> {
                val listener = owner.callback as PlaylistActionListener
                val fragment = listener.fragment as PlaylistDetailsFragment
                val context = fragment.context
                if (context != null) {
                    val song = listener.item as Song
                    // DurationUtils.toSongEntity pairs the song with the open playlist's ID. The
                    // resulting one-element list and a SongsActionCallback with code 2 for this
                    // fragment go to a new MediaInfoBottomSheet.
                    val playlistEntity = fragment.playlist.playlistEntity.playlistId
                    val list: java.util.ArrayList<SongEntity> = arrayListOf((DurationUtils.toSongEntity(song, playlistEntity)))
                    val requireContext: Context = fragment.requireContext()
                    val callback = SongsActionCallback(2, fragment, list)
                    MediaInfoBottomSheet(requireContext, list, callback).show()
                }
                owner.dismiss()
            }
        }
    }
}
