package androidx.viewpager2.widget

import fontui.TypefaceCallback

/** Reports a failed typeface request to its callback on the callback's handler. */
class n_2(private val reason: Int, private val kind: Int, private val callback: TypefaceCallback) : Runnable {
    override fun run() {
        callback.onTypefaceRequestFailed(reason)
    }
}
