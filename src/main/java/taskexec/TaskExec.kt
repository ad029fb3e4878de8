package taskexec

import android.os.Handler
import com.google.common.reflect.b0_2
import java.util.concurrent.Executor

/** WorkManager's TaskExecutor. */
interface TaskRunner

/** Runs tasks on the main Handler kept by the task executor. */
class MainThreadExecutor(private val owner: b0_2, private val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        (owner.Z as Handler).post(command)
    }
}
