package interfaces

import android.view.View

/** A details screen with an albums row and a song list: album taps, and the now-playing mark. */
interface SongListListener {
    fun onAlbumClick(albumId: Long, view: View)

    /** Marks the song now playing in the list again. */
    fun refreshSongAdapter()
}
