package app.drawing

import android.view.View
import android.view.ViewTreeObserver

/** Waits for the first draw of [view]. */
abstract class FirstDrawListener(@JvmField val view: View) : ViewTreeObserver.OnDrawListener {
    @JvmField val state = State()

    class State {
        @JvmField var done = false
        @JvmField val pendingActions = ArrayList<Runnable>()
    }
}
