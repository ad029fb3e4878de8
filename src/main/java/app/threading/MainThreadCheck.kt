/*
 * Throws IllegalStateException unless the calling thread's looper is the main looper.
 */
package app.threading

import android.os.Looper

object MainThreadCheck {
    @JvmStatic
    fun ensureMainThread() = check(Looper.myLooper() == Looper.getMainLooper()) { "Must be called on the main thread" }
}
