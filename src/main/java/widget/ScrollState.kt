package widget

/** A layout manager's pending scroll target (-1 = none). */
class ScrollState {
    @JvmField var pendingPosition = -1
}

/** RecyclerView's package-private layout pass. */
interface LayoutRunner {
    fun dispatchLayout()
}
