package callbacks

import android.view.View

/** A tap on an artist of a list. */
interface ArtistListener {
    fun onArtistClick(artistId: Long, imageView: View)
}
