/*
 * Wraps a Kotlin function as a LiveData Observer that passes each new value to it. Every type code
 * behaves the same in all four methods.
 */
package app.albums.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val type: Int, val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> function.invoke(value)
            1 -> function.invoke(value)
            2 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }

    override fun equals(other: Any?): Boolean {
        return when (type) {
            // Equality and hash come from the wrapped function alone, so two wrappers around the
            // same function are equal whatever their type codes. The other object must be both an
            // Observer and a FunctionAdapter.
            0 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            1 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            2 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            else -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        }
    }

    /**
     * Returns value of the [hashCode][Any.hashCode] function of the delegate.
     */
    override fun hashCode(): Int {
        return when (type) {
            0 -> function.hashCode()
            1 -> function.hashCode()
            2 -> function.hashCode()
            else -> function.hashCode()
        }
    }

    /**
     * Returns function being observed.
     */
    override fun getFunctionDelegate(): Function<*> {
        return when (type) {
            0 -> function
            1 -> function
            2 -> function
            else -> function
        }
    }
}
