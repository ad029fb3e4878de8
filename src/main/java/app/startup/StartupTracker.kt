package app.startup

import java.util.concurrent.atomic.AtomicBoolean

/** Tracks app start-up: whether the first frame was drawn. */
class StartupTracker {
    @JvmField val firstDrawDone = AtomicBoolean(false)

    companion object {
        private var instance: StartupTracker? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): StartupTracker? {
            if (instance == null) instance = StartupTracker()
            return instance
        }
    }
}
