package common

import android.content.BroadcastReceiver

/** Media3's AudioBecomingNoisyManager receiver: while [state] is active, noise pauses [callback]'s player. */
abstract class BecomingNoisyReceiver : BroadcastReceiver() {
    @JvmField val state = State()
    abstract val callback: Callback

    class State {
        @JvmField var active = false
    }

    interface Callback {
        val owner: Player
    }

    interface Player {
        fun updatePlayback(reason: Int, playWhenReady: Boolean)
    }
}
