/*
 * Fills the artist details screen from a loaded artist, as a callback that takes one nullable
 * artist. It first arranges for the fragment's postponed enter transition to start on the next
 * pre-draw. If the artist has no tracks it navigates up. Otherwise it stores the artist on the
 * fragment, starts two Glide bitmap loads into the portrait and background views, and writes the
 * title and summary line. It then hands songs and albums to the fragment's adapters and finally
 * asks the fragment to refresh its now-playing state.
 */
package code.com.music.app.fragments.artists

import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.navigation.fragment.findNavController
import code.com.music.app.util.ShareUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.elnotor.v4appprofree.R
import glide.ImageKeySignature
import app.music.model.Artist
import targets.CoverTarget
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Binds a loaded artist to the artist details screen.
 */
class ArtistInfoBinder(
    private val view: View,
    private val fragment: AbsArtistDetailsFragment,
) : (Artist?) -> Unit {

    override fun invoke(artistWithAlbums: Artist?) {
        // Registered before the early return, so the postponed transition is released both when
        // the screen navigates up and when it is filled.
        view.doOnPreDraw {
            fragment.startPostponedEnterTransition()
        }
        // A null argument throws NullPointerException here; after this statement Kotlin treats the
        // value as non-null for the rest of the method.
        artistWithAlbums!!
        val albumWithSongs = artistWithAlbums.albums
        val songCount: Int = artistWithAlbums.trackCount
        val albumCount: Int = albumWithSongs.size
        // Only trackCount decides this: an artist with albums but a trackCount of 0 still
        // navigates up, and nothing below runs.
        if (songCount == 0) {
            fragment.findNavController().navigateUp()
            return
        }
        // Stored on the fragment before any view is filled or the now-playing refresh is launched.
        fragment.artist = artistWithAlbums
        // Both loads request the same artist URL and signature at original size with low priority
        // and no animation. They differ only in placeholder, target view and the last CoverTarget
        // argument (0 here, 1 below), which is passed as it stands.
        fragment.binding!!.image.let { artistImage ->
            Glide.with(fragment.requireContext())
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .priority(Priority.LOW)
                .placeholder(ImageKeySignature.artistPlaceholder)
                .error(ImageKeySignature.artistPlaceholder)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .apply(ImageKeySignature.forArtist(artistWithAlbums))
                .load(ImageKeySignature.artistUrl(artistWithAlbums))
                .dontAnimate()
                .into(CoverTarget(fragment, artistImage, 0))
        }
        fragment.binding!!.imgCover.let { backgroundImage ->
            Glide.with(fragment.requireContext())
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .priority(Priority.LOW)
                .placeholder(ImageKeySignature.backgroundPlaceholder)
                .error(ImageKeySignature.backgroundPlaceholder)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .apply(ImageKeySignature.forArtist(artistWithAlbums))
                .load(ImageKeySignature.artistUrl(artistWithAlbums))
                .dontAnimate()
                .into(CoverTarget(fragment, backgroundImage, 1))
        }

        fragment.binding!!.artistTitle.text = artistWithAlbums.name
        // getQuantityString picks the plural form from the count and also gets the count as a
        // format argument. The line below then prefixes each text with its count: 12 songs in 3
        // albums gives "12 <songText> • 3 <albumText> • <duration>".
        val songText = fragment.resources.getQuantityString(
            R.plurals.albumSongs,
            songCount,
            songCount
        )
        val albumText = fragment.resources.getQuantityString(
            R.plurals.albums,
            albumCount,
            albumCount
        )
        val duration = ShareUtils.formatDuration(ShareUtils.getTotalDuration(artistWithAlbums.allSongs))
        fragment.binding!!.albumTitle.text =
            "$songCount $songText \u2022 $albumCount $albumText \u2022 $duration"
        // The song list is skipped when songAdapter is null, while albumAdapter is used directly;
        // the album list is fully redrawn after its dataSet is replaced.
        fragment.songAdapter?.swapDataSet(artistWithAlbums.sortedSongs)
        fragment.albumAdapter.dataSet = albumWithSongs
        fragment.albumAdapter.notifyDataSetChanged()

        // Runs in the fragment's lifecycleScope, so it is cancelled if the fragment is destroyed
        // before it finishes.
        fragment.lifecycleScope.launch { fragment.initCurrentPlaying() }

    }
}
