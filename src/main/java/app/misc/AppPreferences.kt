package app.misc

import android.content.Context
import android.content.SharedPreferences
import net.NetworkProbe
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import code.com.music.app.App

/** The app's settings, kept in the default shared preferences. */
object AppPreferences {

    @JvmStatic
    val sharedPreferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(App.instance)

    @JvmStatic
    val preferences: SharedPreferences
        get() = sharedPreferences

    /** 0 light, 1 dark, 2 follow the system (ThemeActivity). */
    @JvmStatic
    fun getThemeMode(): Int = sharedPreferences.getInt("app_theme", 0)

    val savedTheme: Int
        get() = getThemeMode()

    /** The language code chosen in the languages screen, "device" for the device's own. */
    @JvmStatic
    fun getLanguage(): String = sharedPreferences.getString("language_code", "device") ?: "device"

    fun isFullScreenToggled(): Boolean = sharedPreferences.getBoolean("toggle_full_screen", false)

    fun isTintDisabled(): Boolean = sharedPreferences.getBoolean("disable_tint", false)

    fun useAdaptiveColor(): Boolean = sharedPreferences.getBoolean("adaptive_color_app", false)

    fun isLyricsShown(): Boolean = sharedPreferences.getBoolean("show_lyrics", false)

    val songSortOrder: String
        get() = songSortOrder()

    fun songSortOrder(): String = sharedPreferences.getString("song_sort_order", "title_key") ?: "title_key"

    fun setSongSortOrder(sortOrder: String) = sharedPreferences.edit { putString("song_sort_order", sortOrder) }

    fun albumSortOrder(): String = sharedPreferences.getString("album_sort_order", "album_key") ?: "album_key"

    fun setAlbumSortOrder(sortOrder: String) = sharedPreferences.edit { putString("album_sort_order", sortOrder) }

    /** The song order of the artist details screen (one of the five orders Artist.sortedSongs knows). */
    var artistDetailSongSortOrder: String
        get() = sharedPreferences.getString("artist_detail_song_sort_order", "title_key") ?: "title_key"
        set(value) = sharedPreferences.edit { putString("artist_detail_song_sort_order", value) }

    val artistSortOrder: String
        get() = sharedPreferences.getString("artist_sort_order", "artist_key") ?: "artist_key"

    fun albumDetailSortOrder(): String =
        sharedPreferences.getString("album_detail_song_sort_order", "track, title_key") ?: "track, title_key"

    fun albumSongSortOrder(): String = albumDetailSortOrder()

    fun getAlbumDetailSongSortOrder(): String = albumDetailSortOrder()

    fun playlistSortOrder(): String = sharedPreferences.getString("playlist_sort_order", "name") ?: "name"

    fun downloadSortOrder(): String =
        sharedPreferences.getString("downloaded_song_sort_order", "title_key") ?: "title_key"

    /** The sort order of the songs list (media-store ORDER BY). */
    @JvmStatic
    fun getSortOrder(): String = songSortOrder()

    var gridSize: Int
        get() = sharedPreferences.getInt("song_grid_size", 1)
        set(value) = sharedPreferences.edit().putInt("song_grid_size", value).apply()

    /** The folder downloads are saved to: MusicDownload in Downloads (API 30+) or in the storage root, as the settings screen shows. */
    @JvmStatic
    fun getDownloadPath(): String = (if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
        android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS)
    else android.os.Environment.getExternalStorageDirectory()).toString() + "/" + "MusicDownload"

    /**
     * Whether a sleep timer is counting down. The home screen and the player read this flag as
     * "sleep_timer_finish_song", so it is stored under that key.
     */
    fun setTimerActive(active: Boolean) = sharedPreferences.edit().putBoolean("sleep_timer_finish_song", active).apply()

    /** A new process holds no running countdown, so the splash resets the timer flag. */
    fun resetFlags(active: Boolean) = setTimerActive(active)

    fun isNetworkAvailable(context: Context): Boolean = NetworkProbe.isOnline(context)
}
