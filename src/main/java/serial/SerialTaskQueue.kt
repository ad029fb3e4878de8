/*
 * Wraps each task so that its end starts the next one, which runs tasks one at a time, in
 * submission order, on the wrapped executor.
 */
package serial

import java.util.ArrayDeque
import java.util.concurrent.Executor

/** Runs the submitted tasks one after another on the given executor. */
class SerialTaskQueue(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(command: Runnable) {
        tasks.add(Runnable {
            try {
                command.run()
            } finally {
                scheduleNext()
            }
        })
        // Starts the chain only when idle; otherwise the running task's finally block polls this
        // task later.
        if (active == null) scheduleNext()
    }

    @Synchronized
    private fun scheduleNext() {
        active = tasks.poll()
        active?.let { executor.execute(it) }
    }
}
