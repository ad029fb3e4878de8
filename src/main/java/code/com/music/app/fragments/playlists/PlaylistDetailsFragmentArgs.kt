/*
 * Reads the playlist details screen's one argument out of a navigation Bundle: a serialized
 * PlaylistWithSongs stored under "extra_playlist".
 */
package code.com.music.app.fragments.playlists

import android.os.Bundle
import androidx.navigation.NavArgs
import code.com.music.app.db.PlaylistWithSongs

/** The playlist the playlist details screen opens with ("extra_playlist"). */
data class PlaylistDetailsFragmentArgs(val playlist: PlaylistWithSongs) : NavArgs {
    companion object {
        /**
         * fromBundle fails with IllegalArgumentException when the key is absent or holds null. The
         * cast to a nullable type lets requireNotNull make that check, but a value of another type
         * throws ClassCastException instead.
         */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): PlaylistDetailsFragmentArgs = PlaylistDetailsFragmentArgs(
            requireNotNull(bundle.getSerializable("extra_playlist") as PlaylistWithSongs?) { "Required argument \"extra_playlist\" is missing" }
        )
    }
}
