/*
 * Holds a callback and last value; subclasses implement requestUpdate.
 */
package app.tracking

/** WorkManager's ConstraintController. */
abstract class StateController(@JvmField val callback: Any?) {
    @JvmField var currentValue: Any? = null
    abstract fun requestUpdate(callback: Any?, value: Any?)
}
