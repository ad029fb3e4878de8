/*
 * Bridges a Play services Task to a suspended coroutine by resuming its continuation once, with
 * the result, the failure or a cancellation.
 */
package app.update

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class TaskResultListener(
    val continuation: CancellableContinuation<Any?>,
) : OnFailureListener, OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        // Exception and cancellation are both checked before task.result, which is read only after
        // both are ruled out.
        task.exception?.let { exception ->
            continuation.resumeWithException(exception)
            return
        }
        if (task.isCanceled) {
            continuation.cancel(null)
            return
        }

        continuation.resume(task.result)
    }

    override fun onFailure(exception: Exception) {
        continuation.resumeWithException(exception)
    }
}
