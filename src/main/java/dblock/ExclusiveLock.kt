package dblock

import app.core.MultiHolder
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/** A lock per database file for this process, plus a file lock across processes when asked. */
class ExclusiveLock(name: String, useFileLock: Boolean) {
    @JvmField
    val threadLock: Lock = synchronized(threadLocks) { threadLocks.getOrPut(name) { ReentrantLock() } }
    @JvmField
    val fileLock: MultiHolder? = if (useFileLock) MultiHolder(name) else null

    companion object {
        private val threadLocks = HashMap<String, Lock>()
    }
}
