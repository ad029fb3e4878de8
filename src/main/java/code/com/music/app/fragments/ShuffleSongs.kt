package code.com.music.app.fragments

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
            Musicinator.mediaMaster.currentQueueID = s.localID
            // setQueue receives the list without s, then s goes back in front so openQueue starts
            // on it.
            list.remove(s)
            Musicinator.mediaMaster.setQueue(list)
            list.add(0, s)
            PlaybackHelper.openQueue(0, list, true)
            PlaybackHelper.play()
        }
    }
}
