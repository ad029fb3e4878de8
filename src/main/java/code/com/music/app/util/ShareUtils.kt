package code.com.music.app.util

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import app.music.model.Artist
import code.com.music.app.model.Song
import com.elnotor.v4appprofree.R
import java.text.DateFormat
import java.util.Date
import java.util.Locale

/** Formatting of song facts for the lists, and the share intents (the callers open the chooser). */
object ShareUtils {
    /**
     * The shared-element extras of a list-to-details navigation: the tapped cover flies to the
     * details image named [name]. A view without a transition name can't be shared, so then none.
     */
    @JvmStatic
    fun transitionExtras(view: android.view.View, name: String): androidx.navigation.Navigator.Extras? =
        if (view.transitionName != null) androidx.navigation.fragment.FragmentNavigatorExtras(view to name) else null


    @JvmStatic
    fun getAlbumArtUri(albumId: Long): Uri =
        ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId)

    @JvmStatic
    fun getSongFileUri(songId: Long): Uri =
        ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songId)

    @JvmStatic
    fun createShareIntent(context: Context, song: Song): Intent =
        Intent(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_STREAM, getSongFileUri(song.id))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .setType("audio/*")

    @JvmStatic
    fun buildShareIntent(context: Context, songs: List<Song>): Intent =
        Intent(Intent.ACTION_SEND_MULTIPLE)
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(songs.map { getSongFileUri(it.id) }))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .setType("audio/*")

    /** "m:ss", or "h:mm:ss" from one hour on. */
    @JvmStatic
    fun formatDuration(millis: Long): String {
        val seconds = millis / 1000
        val hours = seconds / 3600
        return if (hours > 0) String.format(Locale.getDefault(), "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60)
        else String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60)
    }

    @JvmStatic
    fun getTotalDuration(songs: List<Song>): Long = songs.sumOf { it.duration }

    @JvmStatic
    fun formatDate(millis: Long): String = DateFormat.getDateTimeInstance().format(Date(millis))

    /** The letter the fast scroller shows for [text]; with [stripPrefix] a leading "the "/"a "/"an " is skipped. */
    @JvmStatic
    fun getSectionName(text: String?, stripPrefix: Boolean): String {
        var name = text?.trim()?.lowercase() ?: return ""
        if (stripPrefix) name = name.removePrefix("the ").removePrefix("an ").removePrefix("a ")
        return name.firstOrNull()?.uppercase() ?: ""
    }

    @JvmStatic
    fun isArtistNameUnknown(name: String?): Boolean =
        name.isNullOrBlank() || name.trim().equals("<unknown>", true) || name.trim().equals("unknown", true) ||
            name.trim().equals("Unknown Artist", true)

    @JvmStatic
    fun formatSongCount(count: Int, context: Context): String =
        "$count " + context.getString(if (count == 1) R.string.song else R.string.songs)

    @JvmStatic
    fun formatAlbumCount(count: Int, context: Context): String =
        "$count " + context.getString(if (count == 1) R.string.album else R.string.albums)

    @JvmStatic
    fun formatArtistInfo(context: Context, artist: Artist): String =
        "${artist.albums.size} " + context.getString(if (artist.albums.size == 1) R.string.album else R.string.albums) +
            " • " + formatSongCount(artist.trackCount, context)
}
