/*
 * Reports playback progress to the listener on the main looper and reschedules itself with message
 * 1. Calling scheduleNext starts the loop, and handleMessage keeps it going. Each tick takes its
 * gap from computeNextDelay.
 */
package app.playback2

import android.os.Handler
import android.os.Looper
import android.os.Message
import code.com.music.app.helper.PlaybackHelper

class PeriodicUpdateHandler(private val callback: ProgressListener?) : Handler(Looper.getMainLooper()) {
    private val intervalMs = 500

    private var firstTick: Boolean = true

    private var idleDelayMs = 500 // used if not playing

    /**
     * Only raises the paused delay to 1000 ms; dummy is never read.
     */
    constructor(callback: ProgressListener?, dummy: Int) : this(callback) {
        idleDelayMs = 1000
    }

    /**
     * Reports progress only when duration is positive. While paused after the first report, it
     * waits idleDelayMs. Otherwise it aims for the next 500 ms boundary of position: position 1234
     * gives remainder 234 and delay 266, and the delay never drops below 20.
     */
    fun computeNextDelay(): Int {
        val position = PlaybackHelper.position()
        val duration = PlaybackHelper.duration()
        if(duration > 0){
            firstTick = false
            callback?.onProgress(position,duration)
        }

        if (!PlaybackHelper.isPlaying && !firstTick) return idleDelayMs

        val remainder = position % intervalMs
        val delay = maxOf(20, intervalMs - remainder)
        return delay
    }

    fun scheduleNext() {
        val delay = computeNextDelay().toLong()
        val message = obtainMessage(1)
        // Clearing pending ticks first keeps at most one scheduled message.
        removeMessages(1)
        sendMessageDelayed(message, delay)
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == 1) {
            val delay = computeNextDelay().toLong()
            val message = obtainMessage(1)
            removeMessages(1)
            sendMessageDelayed(message, delay)
        }
    }
}
