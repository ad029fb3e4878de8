/*
 * Reads the genre from the "extra_genre" entry; a missing entry throws IllegalArgumentException
 * with the given message.
 */
package code.com.music.app.fragments.genres

import android.os.Bundle
import androidx.navigation.NavArgs
import code.com.music.app.model.Genre

/** The genre the genre details screen opens with ("extra_genre"). */
data class GenreDetailsFragmentArgs(val genre: Genre) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): GenreDetailsFragmentArgs =
            GenreDetailsFragmentArgs(requireNotNull(bundle.getSerializable("extra_genre") as Genre?) { "Required argument \"extra_genre\" is missing" })
    }
}
