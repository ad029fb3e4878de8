/*
 * One page of the cover pager. It loads the song's album-art uri through Glide into ThemeTinter,
 * with the music avatar as placeholder and on error. Callers ask for the cover's colours through
 * receiveColor, which answers at once or keeps one receiver and its request number until the
 * colours are read.
 */
package code.com.music.app.adapter.album

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.launch.ThemeTinter
import app.palette.ColorScheme
import code.com.music.app.model.Song
import code.com.music.app.util.ShareUtils
import com.bumptech.glide.Glide
import com.elnotor.v4appprofree.R
import com.google.android.material.imageview.ShapeableImageView

/** One page of the player's cover pager: the song's cover, whose colours (ThemeTinter 3) the player asks for. */
class AlbumCoverFragment : Fragment(R.layout.fragment_album_cover) {
    fun interface ColorReceiver {
        fun onColorReady(color: ColorScheme, request: Int)
    }

    var color: ColorScheme? = null
    var isColorLoaded = false
    var colorReceiver: ColorReceiver? = null
    /**
     * Given back to the receiver, so it can tell which request is being answered.
     */
    var request = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires a Song in the arguments, as newInstance sets it; the cast throws otherwise.
        val song = requireArguments().getSerializable(EXTRA_SONG) as Song
        val image = view.findViewById<ShapeableImageView>(R.id.player_image)!!
        Glide.with(this).asBitmap().load(ShareUtils.getAlbumArtUri(song.albumId))
            .placeholder(R.drawable.ic_avatar_music).error(R.drawable.ic_avatar_music)
            .into(ThemeTinter(image, this))
    }

    /** Gives the cover's colours to [receiver] now, or once they are read. */
    fun receiveColor(receiver: ColorReceiver, request: Int) {
        val loaded = color
        if (isColorLoaded && loaded != null) {
            receiver.onColorReady(loaded, request)
        } else {
            // Only one receiver waits: a second call made before the colours arrive replaces the
            // first.
            colorReceiver = receiver
            this.request = request
        }
    }

    companion object {
        private const val EXTRA_SONG = "extra_song"

        fun newInstance(song: Song) = AlbumCoverFragment().apply { arguments = bundleOf(EXTRA_SONG to song) }
    }
}
