/*
 * Maps each entry of a searched song's option sheet onto playback, playlist, navigation, sharing
 * or deletion. The search fragment supplies the context, activity, NavController and child
 * fragment manager these actions need.
 */
package code.com.music.app.fragments.search

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.ui.dialogs.MenuActions
import code.com.music.app.dialogs.DeleteSongsDialog
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.helper.menu.AddToPlaylist
import code.com.music.app.model.Song
import code.com.music.app.util.ShareUtils
import com.elnotor.v4appprofree.R
import com.elnotor.v4appprofree.bottomsheet.SongDetailBottomSheet

/** The option sheet of a song found by the local search. */
class SearchSongCallback(val fragment: SearchFragment, val song: Song) : MenuActions {
    override fun showSongDetails() = SongDetailBottomSheet(fragment.requireContext(), song).show()
    /**
     * If the queue is empty, both queue actions open this song as a new queue without starting it
     * (see PlaybackHelper).
     */
    override fun playNext() = PlaybackHelper.playNext(song)
    override fun addToQueue() = PlaybackHelper.enqueue(song)
    override fun addToPlaylist() = AddToPlaylist.show(fragment.requireActivity(), listOf(song))
    /**
     * The album and artist screens get only the song's albumId or artistId under their extra keys.
     */
    override fun openAlbum() = fragment.findNavController().navigate(R.id.albumDetailsFragment, bundleOf("extra_album_id" to song.albumId))
    override fun openArtist() = fragment.findNavController().navigate(R.id.artistDetailsFragment, bundleOf("extra_artist_id" to song.artistId))
    override fun shareSong() = fragment.startActivity(Intent.createChooser(ShareUtils.createShareIntent(fragment.requireContext(), song), null))
    override fun deleteSong() = DeleteSongsDialog().apply {
        // The dialog is shown in the search fragment's child manager, while SingleSongMenu uses
        // the activity's manager.
        arguments = bundleOf("extra_songs" to arrayListOf(song))
    }.show(fragment.childFragmentManager, "DELETE_SONGS")
}
