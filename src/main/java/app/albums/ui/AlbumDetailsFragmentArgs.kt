/*
 * Typed navigation arguments for the album details screen, read from a Bundle.
 */
package app.albums.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class AlbumDetailsFragmentArgs(val extraAlbumId: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlbumDetailsFragmentArgs {
            bundle.classLoader = AlbumDetailsFragmentArgs::class.java
                    .classLoader
            // The check is needed because getLong alone returns 0 for a missing key.
            if (!bundle.containsKey("extra_album_id")) {
                throw IllegalArgumentException("Required argument \"extra_album_id\" is missing and does not have an android:defaultValue")
            }
            return AlbumDetailsFragmentArgs(bundle.getLong("extra_album_id"))
        }
    }
}
