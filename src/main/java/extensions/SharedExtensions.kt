/*
 * Static helpers for Java callers: float rounding, a one-element immutable list, and the Koin
 * container reached from a component.
 */
package extensions

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin

object SharedExtensions {
    /**
     * Math.round rounds halves up: 2.5f gives 3, -2.5f gives -2.
     */
    @JvmStatic
    fun roundToInt(x: Float): Int = Math.round(x)

    @JvmStatic
    fun <T> listOfOne(element: T): List<T> = java.util.Collections.singletonList(element)

    @JvmStatic
    fun getKoin(callbacks: ComponentCallbacks): Koin = callbacks.getKoin()
}
