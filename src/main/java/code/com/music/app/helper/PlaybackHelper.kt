package code.com.music.app.helper

import android.content.Context
import android.content.Intent
import code.com.music.app.model.Song
import code.com.music.app.repository.RealRoomRepository
import code.com.music.app.service.MusicService
import org.koin.core.context.GlobalContext

/**
 * What the screens call to drive playback. Every call goes to the bound [MusicService]; with no
 * service bound, the calls do nothing and the queries answer as for an empty queue.
 */
object PlaybackHelper {

    /** Set by ForwardingServiceConnection while an activity is bound to the service. */
    @JvmStatic
    var musicService: MusicService? = null

    val currentSong: Song
        get() = musicService?.currentSong ?: Song.EMPTY

    val playingQueue: List<Song>
        get() = musicService?.playingQueue ?: ArrayList()

    val isPlaying: Boolean
        get() = musicService?.isPlaying == true

    val shuffleMode: Int
        get() = musicService?.shuffleMode ?: MusicService.SHUFFLE_MODE_NONE

    val repeatMode: Int
        get() = musicService?.repeatMode ?: MusicService.REPEAT_MODE_NONE

    /** The queue index of the current song. */
    val queuePosition: Int
        get() = musicService?.position ?: -1

    fun isPlaying(song: Song): Boolean = isPlaying && song.id == currentSong.id

    /** Played time of the current song in ms. */
    fun position(): Int = musicService?.getSongProgressMillis() ?: -1

    /** Length of the current song in ms. */
    fun duration(): Int = musicService?.getSongDurationMillis() ?: -1

    fun seekTo(millis: Int): Int = musicService?.seek(millis) ?: -1

    fun play() {
        musicService?.play()
    }

    fun pause() {
        musicService?.pause()
    }

    fun stop() {
        musicService?.stop()
    }

    fun playNextSong() {
        musicService?.playNextSong(true)
    }

    fun back() {
        musicService?.back(true)
    }

    fun cycleRepeatMode() {
        musicService?.cycleRepeatMode()
    }

    fun playSongAt(position: Int) {
        musicService?.playSongAt(position)
    }

    /** Plays [queue] from [startPosition]; with the same queue already playing it only jumps there. */
    fun openQueue(startPosition: Int, queue: List<Song>, startPlaying: Boolean) {
        val service = musicService ?: return
        if (!tryToHandleOpenPlayingQueue(queue, startPosition, startPlaying)) {
            service.openQueue(queue, startPosition, startPlaying)
        }
    }

    /** Plays [queue] shuffled, from a random song. */
    fun openAndShuffleQueue(queue: List<Song>, startPlaying: Boolean = true) {
        val service = musicService ?: return
        if (queue.isEmpty()) return
        val start = queue.indices.random()
        if (!tryToHandleOpenPlayingQueue(queue, start, startPlaying)) {
            service.openQueue(queue, start, startPlaying)
        }
        if (service.shuffleMode != MusicService.SHUFFLE_MODE_SHUFFLE) {
            service.updateShuffleMode(MusicService.SHUFFLE_MODE_SHUFFLE)
        }
    }

    private fun tryToHandleOpenPlayingQueue(queue: List<Song>, startPosition: Int, startPlaying: Boolean): Boolean {
        val service = musicService ?: return false
        if (service.shuffleMode == MusicService.SHUFFLE_MODE_NONE && queue == service.playingQueue) {
            if (startPlaying) service.playSongAt(startPosition) else service.openTrackAt(startPosition)
            return true
        }
        return false
    }

    /** Puts [song] right after the current one. */
    fun playNext(song: Song) {
        playNext(listOf(song))
    }

    @JvmStatic
    fun playNext(songs: List<Song>) {
        val service = musicService ?: return
        if (service.playingQueue.isEmpty()) {
            openQueue(0, songs, false)
        } else {
            service.addSongs(service.position + 1, songs)
        }
    }

    /** Adds [song] at the end of the queue. */
    fun enqueue(song: Song) {
        enqueue(listOf(song))
    }

    @JvmStatic
    fun enqueue(songs: List<Song>) {
        val service = musicService ?: return
        if (service.playingQueue.isEmpty()) {
            openQueue(0, songs, false)
        } else {
            service.addSongs(songs)
        }
    }

    fun isSongInQueue(song: Song): Boolean = playingQueue.any { it.id == song.id }

    /** Takes deleted songs out of the queue. */
    fun delete(songs: List<Song>) {
        musicService?.removeSongs(songs)
    }

    /** Stops and empties the queue. */
    fun reset() {
        musicService?.clearQueue()
    }

    /** Whether [song] is in the Favorites playlist (blocking: call off the main thread). */
    fun isFavorite(context: Context, song: Song): Boolean = GlobalContext.get().get<RealRoomRepository>().isFavorite(song)

    /** Adds [song] to the Favorites playlist or takes it out (blocking: call off the main thread). */
    fun toggleFavorite(context: Context, song: Song) {
        GlobalContext.get().get<RealRoomRepository>().toggleFavorite(song)
        favoriteStateChanged(context)
    }

    /** A song's favourite state may have changed: the player's and drive mode's hearts check it again. */
    fun favoriteStateChanged(context: Context) =
        context.sendBroadcast(Intent(MusicService.FAVORITE_STATE_CHANGED).setPackage(context.packageName))
}
