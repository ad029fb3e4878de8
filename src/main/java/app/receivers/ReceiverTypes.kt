package app.receivers

import androidx.work.impl.workers.ConstraintTrackingWorker

/** WorkManager's ConstraintTracker: the state it last read. */
class StateTracker(@JvmField var state: Any?)

// TaskRunnable 10 reads ConstraintTrackingWorker's lock, constraints flag and future, which
// WorkManager keeps private: left out (see README).
private fun leftOut(): Nothing = throw UnsupportedOperationException("private in WorkManager")
internal val ConstraintTrackingWorker.Y: Any get() = leftOut()
internal val ConstraintTrackingWorker.Z: Boolean get() = leftOut()
internal val ConstraintTrackingWorker.e0: androidx.work.impl.utils.futures.b_2<Any?> get() = leftOut()
