package app.build

/** A cancel callback (transition cancelled). */
interface ChangeListener {
    fun onCancel()
}
