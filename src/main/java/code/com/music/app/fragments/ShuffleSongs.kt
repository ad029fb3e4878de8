package code.com.music.app.fragments

import app.dispatch2.toQueueItems
import code.com.music.app.helper.PlaybackHelper
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LibraryViewModel.shuffleSongs() {
    val songs = repository.query.getAllSongs()
    withContext(Dispatchers.Main) {
        // An empty library does nothing here, and the check also keeps nextInt from getting a
        // bound of zero, which throws.
        if (songs.isNotEmpty()) {
            val list = songs.toMutableList()
            list.shuffle()
            val s = list[Random().nextInt(list.size)]
            // The active queue item (the media session's) is set by the service when the queue opens.
            // setQueue receives the list without s, then s goes back in front so openQueue starts
            // on it.
            list.remove(s)
            PlaybackHelper.musicService?.mediaSession?.setQueue(ArrayList(list).toQueueItems())
            list.add(0, s)
            PlaybackHelper.openQueue(0, list, true)
            PlaybackHelper.play()
        }
    }
}
