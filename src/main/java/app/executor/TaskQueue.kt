package app.executor

/** A serial task queue: scheduleNext() starts the next waiting task. */
interface TaskQueue {
    fun scheduleNext()
}
