/*
 * Turns a song list into media session queue items, one per song and in the same order. Each
 * description carries the song's id, title, artist and album art uri.
 */
package app.dispatch2

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import code.com.music.app.model.Song
import code.com.music.app.util.ShareUtils
import java.util.ArrayList

fun ArrayList<Song>.toQueueItems(): ArrayList<MediaSessionCompat.QueueItem> {
    val queueItems = this.map { song ->
        val songArtUri = ShareUtils.getAlbumArtUri(song.albumId)
        val description = MediaDescriptionCompat.Builder()
            .setMediaId(song.id.toString())
            .setTitle(song.title)
            .setSubtitle(song.artistName)
            .setIconUri(songArtUri)
            .build()

        // The queue id is the song's hashCode, so songs with equal hash codes share a queue id.
        MediaSessionCompat.QueueItem(description, song.hashCode().toLong())
    }
    return ArrayList(queueItems)
}
