package app.work

import androidx.work.ListenableWorker
import workspec.WorkSpecRecord

/** WorkManager's WorkerWrapper: the spec it runs and the worker's result. */
abstract class WorkRunner(@JvmField val workSpec: WorkSpecRecord) {
    @JvmField var result: ListenableWorker.Result? = null
    abstract fun onWorkFinished()
}
