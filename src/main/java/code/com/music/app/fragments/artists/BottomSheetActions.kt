/*
 * Carries out the actions of the song and artist info sheets, reading its two untyped constructor
 * values according to type. For type 0 the fragment value is an AbsArtistDetailsFragment and the
 * item a Song. Every other type is handled only by addToPlaylist, which reads the fragment value
 * as an Artist and the item as an ArtistsFragment. Casts happen when an action runs, so a
 * mismatched pairing throws ClassCastException then. Adding to a playlist fetches playlists on the
 * IO dispatcher and shows the chooser sheet on Main only if the screen still has a context.
 */
package code.com.music.app.fragments.artists

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import code.com.music.app.dialogs.DeleteSongsDialog
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.model.Song
import code.com.music.app.repository.ArtistRepository
import com.google.common.reflect.b0_2
import code.com.music.app.util.ShareUtils
import com.elnotor.v4appprofree.R
import com.elnotor.v4appprofree.bottomsheet.SongDetailBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.music.model.Artist
import org.koin.android.ext.android.get
import app.ui.dialogs.MenuActions
import app.ui.dialogs.PlaylistChooserSheet

/**
 * Bottom sheet actions for a song item (type 0) or an artist item (any other type).
 */
class BottomSheetActions(
    private val type: Int,
    private val fragment: Any,
    private val item: Any
) :
    MenuActions {
    /**
     * Holds the same object as the fragment parameter: the details fragment for type 0, the Artist
     * for other types.
     */
    @JvmField
    val host: Any = fragment

    /** The artist sheet's list screen (ArtistsFragment) for types other than 0. */
    @JvmField
    val payload: Any = item

    override fun addToPlaylist() {
        when (type) {
            0 -> {
                val detailsFragment = fragment as AbsArtistDetailsFragment
                val song = item as Song
                // This scope is not tied to any lifecycle, so the fetch goes on after the fragment
                // is gone; the context check on Main then skips the sheet.
                CoroutineScope(Dispatchers.IO).launch {
                    val playlists = detailsFragment.get<ArtistRepository>().fetchPlaylists()
                    withContext(Dispatchers.Main) {
                        if (detailsFragment.context == null) return@withContext
                        PlaylistChooserSheet(detailsFragment.requireContext(), playlists,
                            b0_2(detailsFragment, playlists, song, 13)
                        ).show()
                    }
                }
            }
            else -> {
                val artistsFragment = item as ArtistsFragment
                val artist = fragment as Artist
                // Launched in the list fragment's lifecycleScope, so this fetch is cancelled when
                // that fragment is destroyed.
                artistsFragment.lifecycleScope.launch(Dispatchers.IO) {
                    val playlists = artistsFragment.get<ArtistRepository>().fetchPlaylists()
                    withContext(Dispatchers.Main) {
                        if (artistsFragment.context == null) return@withContext
                        PlaylistChooserSheet(artistsFragment.requireContext(), playlists,
                            b0_2(artistsFragment, playlists, artist, 14)
                        ).show()
                    }
                }
            }
        }
    }

    override fun playNext() {
        // Casts item to Song whatever the type; only the type 0 pairing passes a Song here.
        PlaybackHelper.playNext(item as Song)
    }

    override fun addToQueue() {
        PlaybackHelper.enqueue(item as Song)
    }

    override fun showSongDetails() {
        // A bare cast: it smart-casts fragment for the next line and throws if fragment is any
        // other type.
        fragment as AbsArtistDetailsFragment
        fragment.context?.let { SongDetailBottomSheet(it, item as Song).show() }
    }

    override fun deleteSong() {
        fragment as AbsArtistDetailsFragment
        val dialog = DeleteSongsDialog()
        // The one song goes in as a single-element ArrayList under the extra_songs key.
        dialog.arguments = bundleOf("extra_songs" to ArrayList(arrayListOf(item as Song)))
        // Throws NullPointerException when the fragment has no activity.
        dialog.show(fragment.activity?.supportFragmentManager!!, "DELETE_SONGS")
    }

    override fun openAlbum() {
        // Navigates through the activity's nav host at R.id.fragment_container rather than the
        // fragment's own controller. Nothing happens if the fragment is detached.
        val act = (fragment as AbsArtistDetailsFragment).activity
        if (act != null) {
            Navigation.findNavController(act, R.id.fragment_container)
                .navigate(
                    R.id.albumDetailsFragment,
                    bundleOf("extra_album_id" to (item as Song).albumId),
                    null,
                    null
                )
        }
    }

    override fun openArtist() {
        // Uses the song's artistId, so the details screen opens for that song's artist.
        val act = (fragment as AbsArtistDetailsFragment).activity
        if (act != null) {
            Navigation.findNavController(act, R.id.fragment_container)
                .navigate(
                    R.id.artistDetailsFragment,
                    bundleOf("extra_artist_id" to (item as Song).artistId),
                    null,
                    null
                )
        }
    }

    override fun shareSong() {
        fragment as Fragment
        // Returns early while detached, because requireContext below would throw.
        if (fragment.context == null) return
        fragment.apply {
            startActivity(
                Intent.createChooser(
                    ShareUtils.createShareIntent(requireContext(), item as Song),
                    null
                )
            )
        }
    }

}
