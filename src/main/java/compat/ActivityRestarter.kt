/*
 * Finds, by reflection, the platform members needed to stop a recreated activity early, and
 * watches lifecycle callbacks to decide when to post that stop. ActivityRestarter looks each
 * member up once, when the object is first used; a failed lookup leaves a method null or a field
 * unset. RestartCallbacks reads tokenField and mainThreadField when its activity pauses, and posts
 * a TaskRunnable to the front of the main handler's queue. It queues that stop at most once, and
 * only after the tracked activity was destroyed without having started.
 */
package compat

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.receivers.TaskRunnable
import app.recreate.RecreationCallbacks
import java.lang.reflect.Field
import java.lang.reflect.Method

/** AppCompat's ActivityRecreator reflection data (null where the platform lacks it). */
object ActivityRestarter {
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A missing ActivityThread class gives null here.
     */
    private val activityThread: Class<*>? = runCatching { Class.forName("android.app.ActivityThread") }.getOrNull()
    /**
     * On a null activityThread the !! throws inside runCatching, so every lookup then yields null
     * instead of failing.
     */
    private fun method(name: String, vararg types: Class<*>?): Method? =
        runCatching { activityThread!!.getDeclaredMethod(name, *types).apply { isAccessible = true } }.getOrNull()
    private fun field(name: String): Field? =
        runCatching { Activity::class.java.getDeclaredField(name).apply { isAccessible = true } }.getOrNull()

    /** Unset (and failing when read) where the platform lacks the field. */
    lateinit var tokenField: Field
    lateinit var mainThreadField: Field
    /**
     * Two signatures of performStopActivity are tried, with and without the trailing String;
     * either or both may be null.
     */
    @JvmField val stopMethod: Method? = method("performStopActivity", android.os.IBinder::class.java, Boolean::class.javaPrimitiveType, String::class.java)
    @JvmField val legacyStopMethod: Method? = method("performStopActivity", android.os.IBinder::class.java, Boolean::class.javaPrimitiveType)
    @JvmField val requestRelaunchMethod: Method? = method(
        "requestRelaunchActivity", android.os.IBinder::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, android.content.res.Configuration::class.java, android.content.res.Configuration::class.java,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType
    )

    /**
     * Each field is assigned only when found; reading an unassigned lateinit field throws
     * UninitializedPropertyAccessException.
     */
    init {
        field("mToken")?.let { tokenField = it }
        field("mMainThread")?.let { mainThreadField = it }
    }
}

/** AppCompat's LifecycleCheckCallbacks: queues the stop of [activity] once it is recreated. */
class RestartCallbacks(private var activity: Activity?) : RecreationCallbacks() {
    /**
     * The hash is captured now, so the later check still works after onActivityDestroyed nulls the
     * activity; a null activity hashes to 0.
     */
    private val activityHash = activity.hashCode()
    private var started = false
    private var destroyed = false
    private var stopQueued = false

    override fun onActivityStarted(a: Activity) { if (a === activity) started = true }
    override fun onActivityDestroyed(a: Activity) { if (a === activity) { activity = null; destroyed = true } }
    override fun onActivityPaused(a: Activity) {
        // The stop is queued only for a destroyed, never-started activity with no stop yet queued;
        // any reflection failure, including an unset field, is caught and counts as false.
        if (destroyed && !stopQueued && !started && runCatching {
                val token = ActivityRestarter.tokenField.get(a)
                if (token === currentToken && a.hashCode() == activityHash) {
                    // Posting at the front of the queue runs the stop before messages already
                    // waiting on the main thread.
                    ActivityRestarter.mainHandler.postAtFrontOfQueue(TaskRunnable(21, ActivityRestarter.mainThreadField.get(a), token, false))
                    true
                } else false
            }.getOrDefault(false)
        ) {
            stopQueued = true
            // Clearing the token keeps any later pause from matching again.
            currentToken = null
        }
    }
    override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(a: Activity) {}
    override fun onActivityStopped(a: Activity) {}
    override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {}
}
