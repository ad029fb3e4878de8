package androidx.work

/** Marks a WorkManager operation whose state a holder tracks; [d7] is the starting state. */
interface t_2 {
    companion object {
        @JvmField
        val d7: Operation.State = Operation.IN_PROGRESS
    }
}
