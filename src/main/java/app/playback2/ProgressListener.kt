package app.playback2

/** Gets the played time and the length of the current song (ms) on every PeriodicUpdateHandler tick. */
interface ProgressListener {
    fun onProgress(progress: Int, total: Int)
}
