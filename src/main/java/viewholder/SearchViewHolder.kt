package viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.music.model.Album
import app.music.model.Artist
import code.com.music.app.adapter.SearchAdapter
import code.com.music.app.db.PlaylistWithSongs
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.model.Genre
import code.com.music.app.model.Song
import com.airbnb.lottie.LottieAnimationView
import com.elnotor.v4appprofree.R

/** A row of the local search results; a tap opens the album, artist, genre or playlist, or plays the song. */
class SearchViewHolder(val adapter: SearchAdapter, itemView: View, val itemType: Int) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener {
    val background: View? = itemView.findViewById(R.id.equalizer_background)
    val equalizer: LottieAnimationView? = itemView.findViewById(R.id.equalizer)
    val title: TextView? = itemView.findViewById(R.id.text)
    val subtitle: TextView? = itemView.findViewById(R.id.title)
    val image: ImageView? = itemView.findViewById(R.id.image)
    val menu: View? = itemView.findViewById(R.id.menu)

    init {
        if (itemType != 0) itemView.setOnClickListener(this)
        menu?.visibility = if (itemType == 3) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View?) {
        val fragment = adapter.listener.fragment
        val item = adapter.itemAt(bindingAdapterPosition) ?: return
        val navController = fragment.findNavController()
        when (item) {
            is Album -> navController.navigate(R.id.albumDetailsFragment, bundleOf("extra_album_id" to item.id))
            is Artist -> if (item.isAlbumArtist) navController.navigate(R.id.albumArtistDetailsFragment, bundleOf("extra_album_artist" to item.albumArtistName))
                else navController.navigate(R.id.artistDetailsFragment, bundleOf("extra_artist_id" to item.id))
            is Song -> PlaybackHelper.openQueue(0, listOf(item), true)
            is Genre -> navController.navigate(R.id.genreDetailsFragment, bundleOf("extra_genre" to item))
            is PlaylistWithSongs -> navController.navigate(R.id.playlistDetailsFragment, bundleOf("extra_playlist" to item))
        }
    }
}
