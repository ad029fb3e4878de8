/*
 * Handles clicks for two lists, with the constructor that was used deciding which. One mode flips
 * a song's selection in the add-to-playlist fragment and keeps that fragment's selected count in
 * step. The other mode saves a tapped language's code and title to AppPreferences, then hands the
 * locale to AppCompat. Each constructor stores its inputs in the shared first, second and extra
 * fields. onClick casts those fields back by mode, so they must match the constructor that set
 * them.
 */
package app.recycler

import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat as LocaleTagList
import app.misc.AppPreferences
import code.com.music.app.activities.MainActivity
import code.com.music.app.model.Song
import com.elnotor.v4appprofree.activities.LanguagesActivity
import com.elnotor.v4appprofree.fragments.AddSongsToPlaylistFragment

class ClickListener : View.OnClickListener {
    /**
     * Mode is 0 for song selection and 1 for language rows. onClick treats any value other than 0
     * as a language click.
     */
    val mode: Int
    val first: Any
    val second: Any
    val extra: Int

    constructor(songSelectAdapter: SongSelectAdapter, song: Song, i: Int) {
        this.mode = 0
        this.first = songSelectAdapter
        this.second = song
        this.extra = i
    }

    /**
     * LanguageAdapter passes the title's string resource id as i, so extra ends up holding that id
     * and not a list position.
     */
    constructor(str: String, language: LanguageAdapter, i: Int, i2: Int) {
        this.mode = 1
        this.first = str
        this.second = language
        this.extra = i
    }

    override fun onClick(v: View?) {
        when (this.mode) {
            0 -> {
                val songSelectAdapter = this.first as SongSelectAdapter
                val song = this.second as Song
                val i = this.extra
                val callbacks = songSelectAdapter.callbacks
                val fragment = callbacks.reference
                // The song is looked up again by index in the fragment's own adapter. The
                // callback's fragment must therefore be an AddSongsToPlaylistFragment, or the cast
                // throws. Nothing happens if that adapter is null.
                val songAdapter = (fragment as AddSongsToPlaylistFragment).songSelectAdapter
                songAdapter?.let {
                    val song = it.songs[i] as Song
                    val oldIsSelected = song.isSelected
                    song.isSelected = !oldIsSelected
                    it.notifyItemChanged(i)

                    // The count moves opposite to the old flag. A song that goes from unselected
                    // to selected adds one, and one that goes back subtracts one, so the count
                    // tracks the number of selected songs.
                    if (!oldIsSelected) {
                        fragment.selectedCount++
                    } else {
                        fragment.selectedCount--
                    }
                    fragment.updateSelection(true)
                }
            }
            else -> {
                val code = this.first as String
                val adapter = this.second as LanguageAdapter
                val position = this.extra

                // Tapping the language that is already selected does nothing, so the save and the
                // locale change run only for a different code.
                if (code != adapter.selectedCode) {
                    val host = adapter.host
                    val sharedPreferences = AppPreferences.sharedPreferences

                    // Store language code
                    val editor = sharedPreferences.edit()
                    // The code and the title are written in two separate edits. Each apply commits
                    // in the background without blocking the click.
                    editor.putString("language_code", code)
                    editor.apply()

                    // Resolve the title from its string resource
                    val languageTitle = (host.host as LanguagesActivity).getString(position)
                    val titleEditor = sharedPreferences.edit()
                    titleEditor.putString("language_title", languageTitle)
                    titleEditor.apply()

                    // Apply the new application locales
                    // "device" is no language tag: an empty list follows the device's language.
                    val locale = LocaleTagList.forLanguageTags(if (code == "device") "" else code)
                    // AppCompat keeps the app's locales (stored by itself before API 33) and
                    // recreates the activities.
                    AppCompatDelegate.setApplicationLocales(locale)

                    MainActivity.isInitialized = false
                }
            }
        }
    }
}
