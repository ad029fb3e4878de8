/*
 * Resets the playback helper first, then opens the songs as the queue starting at index 0.
 */
package code.com.music.app.fragments

import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.model.Song

suspend fun shuffleSongsInner(songs: List<Song>) {
    PlaybackHelper.reset()
    PlaybackHelper.openQueue(0, songs, true)
}
