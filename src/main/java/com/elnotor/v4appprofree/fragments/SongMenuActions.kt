/*
 * Carries out the menu commands for one song in the download fragment, each acting on the song
 * captured at construction. Queue actions go straight to PlaybackHelper, and navigation targets
 * the fragment_container host with an id bundle. The rest open dialogs, a share chooser or a
 * background playlist add.
 */
package com.elnotor.v4appprofree.fragments

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import code.com.music.app.dialogs.DeleteSongsDialog
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.model.Song
import code.com.music.app.util.ShareUtils
import com.elnotor.v4appprofree.R
import com.elnotor.v4appprofree.bottomsheet.SongDetailBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.dialogs.MenuActions

class SongMenuActions(
    private val fragment: DownloadFragment,
    private val song: Song
) : MenuActions {
    override fun playNext() {
        PlaybackHelper.playNext(song)
    }

    override fun openAlbum() {
        // Does nothing when the fragment has no activity.
        fragment.activity?.let { activity ->
            activity.findNavController(R.id.fragment_container).navigate(
                R.id.albumDetailsFragment,
                bundleOf(
                    "extra_album_id" to song.albumId
                )
            )
        }
    }

    override fun deleteSong() {
        val songs = ArrayList<Song>()
        songs.add(song)
        // The single song is copied into a new ArrayList under "extra_songs", and activity!!
        // throws if the fragment is detached.
        DeleteSongsDialog().apply {
            arguments = bundleOf(
                "extra_songs" to ArrayList(songs)
            )
        }.show(fragment.activity!!.supportFragmentManager, "DELETE_SONGS")
    }

    override fun showSongDetails() {
        fragment.context?.let { SongDetailBottomSheet(it, song).show() }
    }

    override fun shareSong() {
        // The early return keeps requireContext below from throwing when the fragment has no
        // context.
        if (fragment.context == null) return
        fragment.startActivity(
            Intent.createChooser(
                ShareUtils.createShareIntent(fragment.requireContext(), song), null
            )
        )
    }

    override fun addToPlaylist() {
        // Launched in a fresh scope on the IO dispatcher, so the call returns before the song is
        // added.
        CoroutineScope(Dispatchers.IO).launch { fragment.addSongToPlaylist(song) }
    }

    override fun addToQueue() {
        PlaybackHelper.enqueue(song)
    }

    override fun openArtist() {
        fragment.activity?.let { activity ->
            activity.findNavController(R.id.fragment_container).navigate(
                R.id.artistDetailsFragment,
                bundleOf(
                    "extra_artist_id" to song.artistId
                )
            )
        }
    }
}
