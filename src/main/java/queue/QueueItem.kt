package queue

/** An object a key pool can take back (Glide's package-private Poolable). */
interface QueueItem {
    fun offer()
}
