/*
 * Packs many unrelated deferred jobs into one Runnable: the integer kind picks the job, and the
 * two untyped slots, primary and secondary, carry its inputs, which run casts back to their real
 * types. Callers build an instance, often through a constructor that fixes the kind, and hand it
 * to a handler, executor, view or dispatcher that later calls run. The jobs include resuming
 * coroutines from futures, finishing background work, restarting postponed fragment transitions,
 * wrapping tasks for thread factories and serial queues, startup tracking and splash-screen config
 * loading. Kind 24 changes its own slot and redispatches, and kind 1 may repost itself.
 */
package app.receivers

import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.os.StrictMode
import android.preference.PreferenceManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.u_2
import androidx.recyclerview.widget.RecyclerView.ItemAnimator
import androidx.recyclerview.widget.z_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.o_2
import code.com.music.app.fragments.albums.AlbumDetailsFragment
import code.com.music.app.fragments.artists.AbsArtistDetailsFragment
import code.com.music.app.fragments.base.AbsRecyclerViewFragment
import code.com.music.app.fragments.genres.GenreDetailsFragment
import code.com.music.app.fragments.home.HomeFragment
import code.com.music.app.fragments.other.DetailListFragment
import code.com.music.app.fragments.playlists.PlaylistDetailsFragment
import code.com.music.app.fragments.search.SearchFragment
import code.com.music.app.service.MusicService
import com.elnotor.v4appprofree.SplashActivity
import com.elnotor.v4appprofree.utils.ads.InterstitialAdsUtils
import com.google.common.util.concurrent.ListenableFuture
import com.onesignal.OneSignal
import com.rensator.lib.LuaCallback
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.io.Writer
import java.lang.reflect.Method
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import kotlin.coroutines.EmptyCoroutineContext
import app.batch.BatchProcessor
import app.batchitem.BatchItem
import callbacks.InitCallback as LoadCallback
import app.common.EmptyValue
import config.ConfigLoader
import app.config.DeviceUtils
import app.coroutines.CoroutineExceptions
import app.coroutines.TaskContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.android.HandlerDispatcher
import app.coroutines.limited.QueuedDispatcher
import app.drawing.FirstDrawListener
import config.ConfigEntity
import app.executor.TaskQueue
import app.fonts.FontCallback
import splash.LanguagePresenter
import splash.SplashAction
import app.recreate.RecreationCallbacks
import app.recreate.RecreationHelper
import app.ref.FragmentRef
import app.select.SelectClause
import app.select.Selection
import app.startup.StartupTracker
import app.threading.MainThreadCheck
import app.threads.TaskThreadFactory
import app.tracking.StateController
import app.util4.AppUtils
import app.work.WorkRunner
import androidx.work.impl.model.WorkSpec as WorkItem
import org.json.JSONObject
import scheduling.DelayedWorkTracker

/**
 * Holds no state beyond the kind and the two slots, so each instance does exactly one job; a slot
 * of the wrong type for its kind fails with a ClassCastException when run, not when the object is
 * built.
 */
class TaskRunnable(
    @JvmField val kind: Int,
    @JvmField val primary: Any?,
    @JvmField var secondary: Any?
) : Runnable {
    /**
     * Chooses the job by kind; any kind not matched below, including negative values, falls
     * through to the typeface-delivery branch at the end.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Kinds 4, 7, 9, 11 and 13 to 16 all just restart a postponed fragment enter transition
        // and differ only in the fragment type cast.
        when (kind) {
            0 -> {
                // The tracker state is read again for every controller, so each controller gets
                // the value current at the moment it is updated.
                val list = secondary as ArrayList<*>
                for (index in list.indices) {
                    val controller = list[index] as StateController
                    val value = (primary as StateTracker).state
                    controller.currentValue = value
                    controller.requestUpdate(controller.callback, value)
                }
            }
            1 -> {
                // Returns without posting again when the RecyclerView is missing or detached, when
                // the u_2 flag k is set, or when the holder stored in e has no adapter position
                // (-1).
                val animation: u_2 = secondary as u_2
                val helper: z_2 = primary as z_2
                val r: RecyclerView? = helper.r
                if (r != null && r.isAttachedToWindow && !animation.k && animation.e.absoluteAdapterPosition != -1) {
                    val itemAnimator: ItemAnimator? = helper.r.itemAnimator
                    // Returns when the item animator is idle and every entry in helper.p has its l
                    // flag set; any entry with l unset, or a running animator, leads to the repost
                    // below.
                    if (itemAnimator == null || !itemAnimator.isRunning) {
                        val animations = helper.p
                        val size = animations.size
                        var i = 0
                        while (true) {
                            if (i >= size) {
                                helper.m!!
                                return
                            }
                            if (!(animations[i] as u_2).l) {
                                break
                            }
                            i++
                        }
                    }
                    // Try again once pending animations have settled
                    helper.r.post(this)
                }
            }
            2 -> {
                val continuation = secondary as TaskContinuation<Any?>
                try {
                    // get() is called on the thread running this job; its value, null included,
                    // resumes the continuation as a success.
                    continuation.resumeWith(Result.success((primary as ListenableFuture<*>).get()))
                } catch (e: Throwable) {
                    // Exceptions are unwrapped one level: an ExecutionException wrapping an
                    // IOException resumes the continuation with the IOException, while an
                    // exception with no cause is passed on as itself.
                    var cause: Throwable? = e.cause
                    if (cause == null) {
                        cause = e
                    }
                    // A cancelled future cancels the continuation rather than resuming it with a
                    // failure, so the coroutine sees cancellation instead of an error.
                    if (e is CancellationException) {
                        continuation.cancel(cause)
                    } else {
                        continuation.resumeWith(Result.failure(cause))
                    }
                }
            }
            3 -> {
                val factory = primary as TaskThreadFactory
                // With strict mode on, any network access from the wrapped task crashes the
                // thread, because penaltyDeath is set on the policy.
                if (factory.strictMode) {
                    StrictMode.setThreadPolicy(
                        StrictMode.ThreadPolicy
                            .Builder()
                            .detectNetwork()
                            .penaltyDeath()
                            .build())
                }
                // The policy is set before the wrapped task starts, so the whole task runs under
                // it.
                try {
                    (secondary as Runnable).run()
                } catch (e: Throwable) {
                    // Exceptions from the wrapped task go to the factory's handler and are not rethrown.
                    (factory.exceptionHandler as Thread.UncaughtExceptionHandler).uncaughtException(Thread.currentThread(), e)
                }
            }
            4 -> (primary as AlbumDetailsFragment).startPostponedEnterTransition()
            5 -> {
                val service = secondary as MusicService
                service.refreshState()
                service.notifyChange("code.com.music.app.playstatechanged")
            }
            6 -> {
                val queue = secondary as TaskQueue
                // The finally block moves the queue on to its next task even when this one throws,
                // so a failing task never stalls the tasks behind it.
                try {
                    (primary as Runnable).run()
                } finally {
                    queue.scheduleNext()
                }
            }
            7 -> (primary as AbsArtistDetailsFragment).startPostponedEnterTransition()
            8 -> {
                val processor = primary as BatchProcessor
                val batch = secondary as ArrayList<*>
                // Every item in the batch is processed before the list is cleared and dropped from
                // the processor's pending batches, so an item that throws leaves the batch both
                // filled and pending.
                for (index in batch.indices) {
                    processor.process(batch[index] as BatchItem)
                }
                batch.clear()
                processor.pendingBatches.remove(batch)
            }
            9 -> (primary as AbsRecyclerViewFragment<*, *>).startPostponedEnterTransition()
            10 -> {
                val worker = primary as ConstraintTrackingWorker
                // Both branches run while holding the monitor of worker.Y, so reading the Z flag
                // and the call that follows it happen as one step; a set Z chooses the retry
                // result over the secondary future.
                synchronized(worker.Y) {
                    if (worker.Z) {
                        worker.e0.h(androidx.work.ListenableWorker.Result.retry())
                    } else {
                        worker.e0.j(secondary as ListenableFuture<*>)
                    }
                }
            }
            11 -> (primary as PlaylistDetailsFragment).startPostponedEnterTransition()
            12 -> {
                val content = primary as String
                try {
                    // The target file is the name in secondary resolved under the app directory,
                    // written as UTF-8; existing content is replaced, since the stream is not
                    // opened in append mode.
                    val path: String =
                        LuaCallback.getAppDir().toString() + "/" + (secondary as String)
                    val stream = FileOutputStream(path)
                    val writer = OutputStreamWriter(stream, "UTF-8")
                    val bufferedWriter: Writer = BufferedWriter(writer)
                    bufferedWriter.write(content)
                    bufferedWriter.close()
                    writer.close()
                    stream.close()
                    content.length
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            13 -> (primary as GenreDetailsFragment).startPostponedEnterTransition()
            14 -> (primary as HomeFragment).startPostponedEnterTransition()
            15 -> (primary as SearchFragment).startPostponedEnterTransition()
            16 -> (primary as DetailListFragment).startPostponedEnterTransition()
            17 -> {
                val tracker = StartupTracker.getInstance()!!
                // Checks for the main thread before any state changes, so the first-draw flag is
                // set only on that thread.
                MainThreadCheck.ensureMainThread()
                tracker.firstDrawDone.set(true)
                val listener = primary as FirstDrawListener
                listener.state.done = true
                val view: View = listener.view
                // The draw listener is removed so this job runs for the first draw only; the
                // pending actions are then cleared as the listener is marked done.
                view.viewTreeObserver.removeOnDrawListener(secondary as FirstDrawListener)
                listener.state.pendingActions.clear()
            }
            // Kinds 18 and 22 make the same call but keep the continuation and dispatcher in
            // opposite slots, so the constructor arguments must match the kind.
            18 -> (primary as TaskContinuation<*>).resumeUndispatched(secondary as CoroutineDispatcher)
            19 -> (secondary as RecreationCallbacks).currentToken = primary
            20 -> (secondary as Application).unregisterActivityLifecycleCallbacks(primary as RecreationCallbacks)
            21 -> {
                // The primary slot holds the activity token and the secondary slot holds the
                // activity thread, and both are passed unchanged to the reflected stop method.
                val token = primary
                val activityThread = secondary
                try {
                    // The variant that takes a reason string is tried first; the two-argument
                    // performStop is used only when that method is absent.
                    val method: Method? = RecreationHelper.performStopWithReason
                    if (method != null) {
                        method.invoke(activityThread, token, java.lang.Boolean.FALSE, "AppCompat recreation")
                    } else {
                        RecreationHelper.performStop.invoke(activityThread, token, java.lang.Boolean.FALSE)
                    }
                } catch (e: RuntimeException) {
                    val message = e.message
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown; subclasses, other messages and every other Throwable are
                    // swallowed.
                    if (e.javaClass == RuntimeException::class.java && message != null
                        && message.startsWith("Unable to stop")
                    ) {
                        throw e
                    }
                } catch (e: Throwable) {
                }
            }
            22 -> (secondary as TaskContinuation<*>).resumeUndispatched(primary as HandlerDispatcher)
            23 -> {
                val presenter = secondary as LanguagePresenter
                val callback = primary as LoadCallback
                try {
                    // The stored config is read under the package name as key and decrypted; a
                    // non-empty result is parsed as JSON only to check it, and a parse failure
                    // goes to the error reporter without stopping the job.
                    val config = AppUtils.decryptString(
                        PreferenceManager.getDefaultSharedPreferences(ConfigLoader.context)
                            .getString(ConfigLoader.context.packageName, ""))
                    if (!config.equals("")) {
                        JSONObject(config)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    LoadCallback.reportError(e)
                }
                // Readiness defaults to true, so if the check itself throws, loading goes ahead at
                // once.
                var ready = true
                try {
                    ready = DeviceUtils.isReady(ConfigLoader.context)
                } catch (e: Exception) {
                }
                if (!ready) {
                    val activity = presenter.host as SplashActivity
                    val configEntity = activity.adsInitializer.getValue() as ConfigEntity
                    // When the device is not ready, the welcome ad is requested first and the
                    // thread then waits: 500 ms, followed by polls every 1500 ms.
                    InterstitialAdsUtils.getAdsWelcome(activity, configEntity, SplashAction(activity, 2))
                    try {
                        Thread.sleep(500L)
                    } catch (e: InterruptedException) {
                        throw RuntimeException(e)
                    }
                    // Wait until ready, then continue loading
                    while (true) {
                        try {
                            Thread.sleep(1500L)
                            if (DeviceUtils.isReady(ConfigLoader.context)) {
                                ConfigLoader.load(presenter, callback)
                                break
                            }
                        } catch (e: Exception) {
                        }
                    }
                } else {
                    ConfigLoader.load(presenter, callback)
                }
                try {
                    // Tagging runs after config loading on both paths; a stored app set id that is
                    // missing is sent as an empty string, and any failure here is ignored.
                    OneSignal.sendTag("device_id", DeviceUtils.getDeviceId(ConfigLoader.context))
                    OneSignal.sendTag("language", Locale.getDefault().toString())
                    val context: Context = ConfigLoader.context
                    OneSignal.sendTag("appsetid",
                        PreferenceManager.getDefaultSharedPreferences(context)
                            .getString(context.packageName + "AppSetId", ""))
                } catch (e: Exception) {
                }
            }
            24 -> {
                val queue = primary as QueuedDispatcher
                val dispatcher: CoroutineDispatcher = queue.dispatcher
                var count = 0
                // Run queued tasks, handing back to the dispatcher after 16 in a row when it asks for it
                do {
                    try {
                        (secondary as Runnable).run()
                    } catch (e: Throwable) {
                        // A task's exception is handed to the coroutine exception handler so the
                        // remaining queued tasks still run.
                        CoroutineExceptions.handle(EmptyCoroutineContext, e)
                    }
                    // An empty queue ends the job at once without redispatching; otherwise the
                    // next task is kept in secondary, ready for when this runnable is dispatched
                    // again.
                    val next: Runnable = queue.nextTask() ?: return
                    secondary = next
                } while (++count < 16 || !dispatcher.isDispatchNeeded(queue))
                dispatcher.dispatch(queue, this)
            }
            25 -> {
                val worker = primary as WorkRunner
                try {
                    try {
                        // get() waits on the worker's future; a null result is logged and leaves
                        // worker.result unchanged.
                        val result = (secondary as androidx.work.impl.utils.futures.b_2<*>).get() as androidx.work.ListenableWorker.Result?
                        if (result == null) {
                            o_2.e().d()
                            return
                        }
                        val logger = o_2.e()
                        String.format("%s returned a %s result.", worker.workSpec.workerClassName, result)
                        logger.c()
                        // Only a non-null result is stored; cancellation, interruption and
                        // execution failures leave worker.result as it was.
                        worker.result = result
                        return
                    } catch (e: CancellationException) {
                        o_2.e().g(e)
                        return
                    } catch (e: InterruptedException) {
                        o_2.e().d(e)
                    } catch (e: ExecutionException) {
                        o_2.e().d(e)
                    }
                } finally {
                    // Runs on every path, including the early returns and the caught exceptions,
                    // so the worker is always told the work is over.
                    worker.onWorkFinished()
                }
            }
            26 -> {
                val selection = secondary as Selection
                val clause = primary as SelectClause
                val value = EmptyValue.instance
                (selection as kotlinx.coroutines.selects.b_2<*>).g(clause, value)
            }
            27 -> {
                val logger = o_2.e()
                // The single work item is wrapped in an array so it can be spread into the
                // scheduler's vararg schedule call.
                val items = arrayOf(secondary as WorkItem)
                logger.c()
                (primary as DelayedWorkTracker).scheduler.schedule(*items)
            }
            28 -> {
                val view: View = secondary as EditText
                // Focus is requested before the keyboard is shown, because showSoftInput acts on
                // the focused view; flag 1 is InputMethodManager.SHOW_IMPLICIT.
                view.requestFocus()
                val imm = (primary as com.afollestad.materialdialogs.MaterialDialog).windowContext
                    .getSystemService("input_method") as InputMethodManager
                imm.showSoftInput(view, 1)
            }
            else -> {
                val holder = secondary as FragmentRef
                val typeface = primary as Typeface
                // The callback is read from the reference when this job runs, so a reference
                // cleared by then means the typeface is dropped without error.
                val callback = holder.reference as FontCallback?
                callback?.onTypefaceReady(typeface)
            }
        }
    }

    /**
     * The parameters come as secondary then primary and are swapped into the main constructor's
     * order; the flag does not affect the result.
     */
    constructor(
        kind: Int,
        secondary: Any?,
        primary: Any?,
        flag: Boolean
    ) : this(kind, primary, secondary)

    /**
     * Builds a kind 23 job with the callback as primary and the presenter as secondary.
     */
    constructor(
        loader: ConfigLoader,
        presenter: LanguagePresenter,
        callback: LoadCallback
    ) : this(23, callback, presenter)

    /**
     * Builds a kind 25 job with the worker as primary and the future as secondary.
     */
    constructor(
        worker: WorkRunner,
        future: androidx.work.impl.utils.futures.b_2<*>,
        tag: String
    ) : this(25, worker, future)

    /**
     * Builds a kind 1 job with the helper as primary and the animation as secondary.
     */
    constructor(
        helper: z_2,
        animation: u_2,
        index: Int
    ) : this(1, helper, animation)
}
