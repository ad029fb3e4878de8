package memory

/** Told when the system is low on memory. */
interface MemoryCallback {
    fun clearMemory()
    fun trimMemory(level: Int)
}
