package task

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

/** Work done off the main thread for an activity; the result is dropped once the activity is gone. */
open class ActivityTask(activity: FragmentActivity) {
    val activityRef: WeakReference<FragmentActivity> = WeakReference(activity)

    fun <T> execute(work: () -> T, done: (T) -> Unit) {
        val activity = activityRef.get() ?: return
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val result = work()
            withContext(Dispatchers.Main) { if (activityRef.get() != null) done(result) }
        }
    }
}
