package androidx.media3.exoplayer.source

import app.loader.LoadEvent

/** MediaSourceEventListener.EventDispatcher: delivers a load event to its listeners. */
abstract class b_2 {
    abstract fun s(event: LoadEvent)
}
