package androidx.window.layout

import android.app.Activity
import androidx.core.util.Consumer
import java.util.concurrent.CopyOnWriteArrayList

/** Sidecar extension listener; b is its window backend. */
class u_2(@JvmField val b: Any?)

/** Sidecar window backend; b holds the layout-change callbacks. */
class p_2 {
    @JvmField val b = CopyOnWriteArrayList<o_2>()
}

/** A layout-change callback for one activity with the last info sent to it. */
class o_2(@JvmField val a: Activity, @JvmField val b: Consumer<WindowLayoutInfo>) {
    @JvmField var c: WindowLayoutInfo? = null
}
