package app.listeners

/** Told which item was selected. */
interface Listener {
    fun onItemSelected(position: Int)
}
