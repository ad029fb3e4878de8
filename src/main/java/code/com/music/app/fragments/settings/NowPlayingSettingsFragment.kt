/*
 * Builds one settings screen from two preference XML files and attaches a change handler to seven
 * keys. Through bind, each of those keys that is a list also shows its chosen entry as the
 * summary.
 */
package code.com.music.app.fragments.settings

import android.os.Bundle
import app.launch.VariantHandler
import com.elnotor.v4appprofree.R

/** The player settings: now playing (lyrics, adaptive colour, coloured notification) and the library's orders. */
class NowPlayingSettingsFragment : AbsSettingsFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.pref_now_playing_screen)
        // Both resources add to the same screen, so keys from either file can be bound below.
        addPreferencesFromResource(R.xml.pref_library)
        bind("colored_notification", VariantHandler(this, 6))
        bind("show_lyrics", VariantHandler(this, 7))
        // show_lyrics and adaptive_color_app get handlers built with the same arguments.
        bind("adaptive_color_app", VariantHandler(this, 7))
        bind("song_sort_order", VariantHandler(this, 8))
        bind("album_sort_order", VariantHandler(this, 9))
        bind("artist_sort_order", VariantHandler(this, 10))
        bind("playlist_sort_order", VariantHandler(this, 11))
    }
}
