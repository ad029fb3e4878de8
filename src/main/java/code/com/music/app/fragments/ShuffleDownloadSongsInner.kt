/*
 * Passes the songs to the playback helper's open-and-shuffle queue call with the flag set to true.
 */
package code.com.music.app.fragments

import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.model.Song

suspend fun shuffleDownloadSongsInner(songs: List<Song>) {
    PlaybackHelper.openAndShuffleQueue(songs, true)
}
