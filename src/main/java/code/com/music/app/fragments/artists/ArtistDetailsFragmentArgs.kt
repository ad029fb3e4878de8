package code.com.music.app.fragments.artists

import android.os.Bundle
import androidx.navigation.NavArgs

/** The artist id the artist details screen opens with ("extra_artist_id"). */
data class ArtistDetailsFragmentArgs(val artist: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ArtistDetailsFragmentArgs {
            require(bundle.containsKey("extra_artist_id")) { "Required argument \"extra_artist_id\" is missing" }
            return ArtistDetailsFragmentArgs(bundle.getLong("extra_artist_id"))
        }
    }
}

/** The album artist name the album artist details screen opens with ("extra_album_artist"). */
data class AlbumArtistDetailsFragmentArgs(val albumArtist: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlbumArtistDetailsFragmentArgs {
            require(bundle.containsKey("extra_album_artist")) { "Required argument \"extra_album_artist\" is missing" }
            return AlbumArtistDetailsFragmentArgs(bundle.getString("extra_album_artist")!!)
        }
    }
}
