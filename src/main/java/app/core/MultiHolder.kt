/*
 * MultiHolder is one class that plays many unrelated roles, picked by the integer type that each
 * constructor sets, with field1 and field2 holding that role's state. The roles include a lazy
 * cross-fade cache, emoji span application, flow wrappers, a block counter, transport backend
 * lookup, a grouped LRU map of pooled keys, a clamped page transformer, keyframe parameters,
 * file-locked SQLite opening, lock screen dismissal, install referrer storage, DRM provisioning
 * queuing, typeface delivery, work state reporting, app shortcuts and gradient stops. Only the
 * methods that match the constructor used can be called, because every method casts the fields to
 * that role's types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import android.animation.ArgbEvaluator
import android.app.Application
import android.app.KeyguardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.BaseBundle
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.preference.PreferenceManager
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import androidx.room.RoomDatabase
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.n_2
import androidx.work.Operation
import androidx.work.t_2
import arrays.ArrayHelper
import code.com.music.app.activities.LockScreenActivity
import code.com.music.app.appshortcuts.AppShortcutLauncherActivity
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.bumptech.glide.c_2
import com.bumptech.glide.load.DataSource
import com.elnotor.v4appprofree.R
import com.google.android.datatransport.runtime.backends.BackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.common.base.Preconditions
import com.google.common.collect.ImmutableList
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.internal.FidListener
import com.google.firebase.installations.internal.FidListenerHandle
import compat.SystemServices
import dblock.ExclusiveLock
import dbopen.ConnectionConfigurator
import drm.ProvisioningSession
import drm.RequestTask
import emoji.ConnectionCallback
import emoji.EmojiCallback
import emoji.EmojiRasterizer
import emoji.GlyphSpan
import emoji.ModificationSpannable
import emoji.SpanFactory
import fonts.TypefaceResult
import fontui.TypefaceCallback
import frames.FrameInfo
import functions.Action
import functions.FlowPredicate
import keyguard.KeyguardHelper
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import lockscreen.SlideCallback
import media.LoadEvents
import pool.LinkedEntry
import pool.Poolable
import shortcuts.ShortcutBuilders
import sqlexec.SqlStatements
import sqlite.SqlConnection
import sqlite.SqlDriver
import app.common.AppHelpers
import support.DatabaseConfiguration
import swipe.SwipeListener
import app.receivers.TaskRunnable
import textinput.EmojiInputWatcher
import textinput.WatcherEditableFactory
import textutil.TextConcat
import transitions.CrossFade
import transitions.NoOpTransition
import transitions.TransitionProvider
import transitions.ViewTransition
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.reflect.InvocationTargetException
import java.net.URLEncoder
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Shared holder whose behaviour depends on [type]; [field1] and [field2] hold the state for that role.
 */
class MultiHolder : EmojiCallback, ViewPager.PageTransformer, Flow<Any?>, TransitionProvider, InstallReferrerStateListener,
    FidListenerHandle, t_2, SwipeListener, SqlDriver {

    /**
     * Role selector set by every constructor, for example 28 for the grouped map, 27 for a lock
     * file, 23 for the database driver and 9 for gradient stops; collect and toString switch on
     * it.
     */
    @JvmField
    val type: Int
    /**
     * Role-specific first slot; for type 28 it is the sentinel head of the circular entry list,
     * and for type 26 it is the block counter.
     */
    @JvmField
    var field1: Any? = null
    /**
     * Role-specific second slot; for type 28 it is the key-to-entry map, and for type 27 it is the
     * open lock channel, or null when no lock is held.
     */
    @JvmField
    var field2: Any? = null

    /**
     * Generic constructor that stores first into field1 and second into field2 without checking
     * them.
     */
    constructor(type: Int, first: Any?, second: Any?) {
        this.type = type
        field1 = first
        field2 = second
    }

    /**
     * Gives a cross-fade only when the data did not come from the memory cache and this is the
     * first resource. The fade is built once from the template in field1, stored in field2 and
     * reused afterwards. Any MEMORY_CACHE load, or a later resource, gets the no-op transition.
     */
    override fun resolveCache(source: DataSource, isFirstResource: Boolean): ViewTransition {
        if (source != DataSource.MEMORY_CACHE && isFirstResource) {
            if (field2 as CrossFade? == null) {
                field2 = CrossFade(field1 as CrossFade)
            }
            return field2 as CrossFade
        }
        return NoOpTransition.instance
    }

    /**
     * Skips metadata that has bit 4 of cacheFlags set and returns true. Otherwise it wraps the
     * source once, reusing it when it is already Spannable and copying it into a SpannableString
     * when it is not, then adds a GlyphSpan over start..end. getResult returns that wrapper, which
     * stays null when no span was added.
     */
    override fun applySpan(source: CharSequence, start: Int, end: Int, metadata: EmojiRasterizer): Boolean {
        if ((metadata.cacheFlags and 4) > 0) {
            return true
        }
        if (field1 as ModificationSpannable? == null) {
            field1 = ModificationSpannable(if (source is Spannable) source else SpannableString(source))
        }
        field2 as SpanFactory
        val span = GlyphSpan(metadata)
        (field1 as ModificationSpannable).setSpan(span, start, end, 33)
        return true
    }

    /**
     * Type 6 collects from the MultiHolder in field1 through a wrapping collector built from a
     * fresh BooleanRef, the downstream collector and the FlowPredicate in field2. Type 7 wraps the
     * collector with the predicate and ends on its own abort. Any other type wraps the collector
     * with the constant 3 and the value in field2.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (type) {
            6 -> {
                val ref = Ref.BooleanRef()
                (field1 as MultiHolder).collect(
                    kotlinx.coroutines.flow.e_2(ref, collector, field2 as FlowPredicate, 0)
                )
            }
            7 -> {
                // The wrapper's identity is kept so that the catch below can tell this collector's
                // abort from one raised by an enclosing operator, which must keep propagating.
                val limitCollector = androidx.slidingpanelayout.widget.b_2(field2 as FlowPredicate, collector)
                try {
                    (field1 as Flow<Any?>).collect(limitCollector)
                } catch (e: AbortFlowException) {
                    // Only the abort raised by this collector ends the flow quietly.
                    if (e.owner !== limitCollector) {
                        throw e
                    }
                }
            }
            else -> {
                (field1 as Flow<Any?>).collect(androidx.slidingpanelayout.widget.b_2(3, collector, field2))
            }
        }
    }

    /**
     * Under this instance's monitor, the counter in field1 is incremented only while the
     * AtomicBoolean in field2 is false, and then true is returned. Each successful call should be
     * balanced by one unblock.
     */
    fun tryBlock(): Boolean {
        synchronized(this) {
            if (!(field2 as AtomicBoolean).get()) {
                (field1 as AtomicInteger).incrementAndGet()
                return true
            }
        }
        return false
    }

    /**
     * Builds the backend map on the first call and caches it in field2, including an empty map
     * when there is no meta-data, so the service lookup runs only once. It then instantiates the
     * mapped class through its no-arg constructor.
     */
    fun getBackendFactory(name: String): BackendFactory? {
        if (field2 as Map<*, *>? == null) {
            val context = field1 as Context
            var metaData: BaseBundle?
            try {
                val packageManager = context.packageManager
                if (packageManager != null) {
                    val serviceInfo = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), 128
                    )
                    if (serviceInfo != null) {
                        metaData = serviceInfo.metaData
                    } else {
                        metaData = null
                    }
                } else {
                    metaData = null
                }
            } catch (e: PackageManager.NameNotFoundException) {
                metaData = null
            }
            val map: Map<String, String>
            if (metaData == null) {
                map = Collections.emptyMap()
            } else {
                val backends = HashMap<String, String>()
                for (key in metaData.keySet()) {
                    val value = metaData.get(key)
                    // Only String values under keys beginning "backend:" count. Example: key
                    // "backend:a.B" with value " x, y ,," maps x and y to "a.B" and skips the
                    // empty parts. A name listed under two keys keeps whichever key is iterated
                    // last.
                    if (value is String && key.startsWith("backend:")) {
                        val parts = value.split(",")
                        for (part in parts) {
                            val trimmed = part.trim()
                            if (trimmed.isNotEmpty()) {
                                // The 8 removed characters are the "backend:" prefix, so the class
                                // name that remains is the key's suffix.
                                backends[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
                map = backends
            }
            field2 = map
        }
        // A name with no mapping returns null before any reflection is tried, and a reflective
        // failure below also ends in null.
        val className = (field2 as Map<*, *>)[name] as String? ?: return null
        try {
            return Class.forName(className).asSubclass(BackendFactory::class.java).getDeclaredConstructor()
                .newInstance()
        } catch (e: ClassNotFoundException) {
            StringBuilder("Class ").append(className).append(" is not found.")
        } catch (e: IllegalAccessException) {
            StringBuilder("Could not instantiate ").append(className).append(".")
        } catch (e: InstantiationException) {
            StringBuilder("Could not instantiate ").append(className).append(".")
        } catch (e: NoSuchMethodException) {
            "Could not instantiate " + className
        } catch (e: InvocationTargetException) {
            "Could not instantiate " + className
        }
        return null
    }

    override fun getResult(): Any? {
        return field1 as ModificationSpannable?
    }

    /** Returns the last value stored for [key] and moves its entry to the head of the list. */
    fun takeFromKey(key: Poolable): Any? {
        // When the key already has an entry, the passed key is offered back to its pool and the
        // stored one is kept. Values come off the end of the list, so after putEntry(k,a) and
        // putEntry(k,b) the calls return b, then a, then null.
        val map = field2 as HashMap<Poolable, LinkedEntry>
        var entry = map[key]
        if (entry == null) {
            entry = LinkedEntry(key)
            map[key] = entry
        } else {
            key.offer()
        }
        // The entry is unlinked from its neighbours and spliced in right after the head, and the
        // four pointer writes keep both directions consistent. Entries near the head are the most
        // recently used; pollEntry starts from the other end.
        val prev = entry.prev
        prev.next = entry.next
        entry.next.prev = prev
        val head = field1 as LinkedEntry
        entry.prev = head
        entry.next = head.next
        entry.next.prev = entry
        entry.prev.next = entry
        val values = entry.values
        var size = values?.size ?: 0
        if (size > 0) {
            size--
            return entry.values.removeAt(size)
        }
        return null
    }

    /**
     * Clamps the position so pages past the last index are transformed as if they were at it. With
     * count 3, a position of 4.2 becomes 2.0; with count 0 every position is capped at -1.
     */
    override fun transformPage(page: View, position: Float) {
        (field1 as ViewPager.PageTransformer).transformPage(page, min(position, ((field2 as PagerAdapter).count - 1).toFloat()))
    }

    /**
     * Ignores the frame and returns the constant value that the type 4 constructor put in field2.
     */
    fun getValue(frameInfo: FrameInfo): Any? {
        return field2
    }

    /**
     * Overwrites the single FrameInfo kept in field1 rather than allocating one per call, so
     * callers must not hold on to it across calls.
     */
    fun setParams(
        min: Float,
        max: Float,
        obj3: Any?,
        someValue: Any?,
        baseRadius: Float,
        cosa: Float,
        sina: Float
    ): Any? {
        val frameInfo = field1 as FrameInfo
        frameInfo.startFrame = min
        frameInfo.endFrame = max
        frameInfo.startValue = obj3
        frameInfo.endValue = someValue
        frameInfo.linearProgress = baseRadius
        frameInfo.interpolatedProgress = cosa
        frameInfo.overallProgress = sina
        return getValue(frameInfo)
    }

    /**
     * Opens field1's path, which is name plus ".lck". It creates parent directories and stores the
     * channel before the blocking lock() so that the catch can close it. While a channel is held a
     * repeat call does nothing. On failure field2 is cleared so a later call can retry.
     */
    @Throws(IOException::class)
    fun openLockFile() {
        val path = field1 as String
        if (field2 as FileChannel? == null) {
            try {
                val file = File(path)
                val parentFile = file.parentFile
                parentFile?.mkdirs()
                val channel = FileOutputStream(file).channel
                field2 = channel
                channel?.lock()
            } catch (e: Throwable) {
                val channel = field2 as FileChannel?
                channel?.close()
                field2 = null
                throw IllegalStateException(TextConcat.concat("Unable to lock file: '", path, "'."), e)
            }
        }
    }

    /**
     * Delegates to the driver wrapped in field1.
     */
    override fun hasPool(): Boolean {
        return (field1 as SqlDriver).hasPool()
    }

    /**
     * When the inner holder carries a SlideCallback, the callback's owner activity finishes, and
     * on API 26+ it first asks the KeyguardManager to dismiss the keyguard. Otherwise the activity
     * in field1 finishes with both transition animations set to 0.
     */
    fun finish() {
        val callback = (field2 as MultiHolder).field2 as SlideCallback?
        if (callback != null) {
            val activity = callback.owner as LockScreenActivity
            if (Build.VERSION.SDK_INT >= 26) {
                val manager = SystemServices.get(activity, KeyguardManager::class.java)
                if (manager != null) {
                    KeyguardHelper.requestDismiss(manager, activity)
                }
            }
            activity.finish()
            return
        }
        val activity = field1 as LockScreenActivity
        activity.finish()
        activity.overridePendingTransition(0, 0)
    }

    fun releaseHost() {
        val callback = (field2 as MultiHolder).field2 as SlideCallback?
        if (callback != null) {
            callback.javaClass
        }
    }

    override fun onInstallReferrerServiceDisconnected() {}

    /**
     * Only response code 0 proceeds. The referrer is URL-encoded as UTF-8 and saved under the
     * package name plus "referrerUrl" with apply, which writes asynchronously. Any exception is
     * swallowed, so nothing is stored.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val context: Context = field2 as Application
        if (responseCode != 0) {
            return
        }
        try {
            val details = (field1 as InstallReferrerClient).installReferrer
            c_2.g = details.installReferrer
            details.referrerClickTimestampSeconds
            details.installBeginTimestampSeconds
            details.googlePlayInstantParam
            c_2.g = URLEncoder.encode(c_2.g, "utf-8")
            val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
            editor.putString(context.applicationContext.packageName + "referrerUrl", c_2.g)
            editor.apply()
            System.currentTimeMillis()
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Type 23 opens connections through the driver in field1, serialized by a per-path thread lock
     * and optionally by a file lock. The first connection configures the database; later ones get
     * prepared, have their synchronous mode set and are reported to the callback.
     */
    override fun open(fileName: String): SqlConnection {
        var path = fileName
        val configurator = field2 as ConnectionConfigurator
        // ":memory:" passes through unresolved, and it never gets a file lock, because the flag
        // below is false for it.
        if (path != ":memory:") {
            path = (configurator.configuration as DatabaseConfiguration).context.getDatabasePath(path).absolutePath
        }
        // The file lock is requested only for a file database that is neither configured nor being
        // initialized, so that only first-time setup is guarded across processes.
        val exclusiveLock = ExclusiveLock(
            path,
            !configurator.isConfigured && !configurator.isInitializing && path != ":memory:"
        )
        val threadLock = exclusiveLock.threadLock
        threadLock.lock()
        try {
            val fileLock = exclusiveLock.fileLock
            try {
                fileLock?.openLockFile()
            } catch (e: Throwable) {
                throw IllegalStateException(
                    "Unable to open database '" + path +
                        "'. Was a proper path / name used in Room's database builder?", e
                )
            }
            try {
                // isInitializing is true only while configureDatabase runs below, so a callback
                // that opens the database during configuration ends up here.
                if (configurator.isInitializing) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }
                val connection = (field1 as SqlDriver).open(path)
                if (!configurator.isConfigured) {
                    try {
                        // The finally resets the flag even when configuration throws, so a later
                        // open can try configuring again instead of reporting recursion.
                        configurator.isInitializing = true
                        ConnectionConfigurator.configureDatabase(configurator, connection)
                    } finally {
                        configurator.isInitializing = false
                    }
                } else {
                    ConnectionConfigurator.prepareConnection(connection)
                    // Write-ahead-logging databases use synchronous NORMAL and every other journal
                    // mode uses FULL.
                    if ((configurator.configuration as DatabaseConfiguration).journalMode ==
                        RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING
                    ) {
                        SqlStatements.execute(connection, "PRAGMA synchronous = NORMAL")
                    } else {
                        SqlStatements.execute(connection, "PRAGMA synchronous = FULL")
                    }
                    (configurator.callback as ConnectionCallback).onOpened(connection)
                }
                return connection
            } finally {
                // Release the file lock held while opening.
                if (fileLock != null) {
                    // Closing the channel also releases its FileLock. Clearing field2 lets
                    // openLockFile on the same object open a fresh channel next time. The file
                    // lock is dropped before the thread lock is unlocked.
                    val channel = fileLock.field2 as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            fileLock.field2 = null
                        }
                    }
                }
            }
        } finally {
            threadLock.unlock()
        }
    }

    /**
     * Clears the pending session first and snapshots the set before clearing it. A callback that
     * calls addRequest then lands in an empty live set with no pending session, so it starts a new
     * request instead of being wiped.
     */
    fun notifyFailure(e: Exception?, notifyOfInitialRequest: Boolean) {
        field2 = null
        val sessions = field1 as HashSet<ProvisioningSession>
        val list = ImmutableList.copyOf(sessions)
        sessions.clear()
        for (session in list) {
            session.onProvisionError(e, if (notifyOfInitialRequest) 1 else 3)
        }
    }

    fun setProgress(progress: Float) {
        field2 as MultiHolder
    }

    /**
     * Both outcomes are posted to the handler in field2, so the callback runs on that handler's
     * thread. Code 0 carries the typeface, and any other code is forwarded as it is.
     */
    fun deliverResult(result: TypefaceResult) {
        val handler = field2 as Handler
        val callback = field1 as TypefaceCallback
        val resultCode = result.resultCode
        if (resultCode == 0) {
            val typeface = result.typeface
            handler.post(TaskRunnable(29, callback, typeface, false))
            return
        }
        handler.post(n_2(resultCode, 7, callback))
    }

    /**
     * Every session joins the set, where duplicates are ignored, but only one with no pending
     * session becomes field2 and triggers a provisioning request. Later sessions wait on that
     * request until notifyFailure clears it. checkNotNull throws when the DRM returns no request.
     */
    fun addRequest(session: ProvisioningSession) {
        (field1 as HashSet<ProvisioningSession>).add(session)
        if (field2 as ProvisioningSession? != null) {
            return
        }
        field2 = session
        val request = session.mediaDrm.getProvisionRequest()
        session.currentProvisionRequest = request
        val handler = session.requestHandler
        val checked = Preconditions.checkNotNull(request)
        handler.obtainMessage(
            1,
            RequestTask(LoadEvents.idCounter.getAndIncrement(), true, SystemClock.elapsedRealtime(), checked)
        ).sendToTarget()
    }

    /** Appends [value] to the entry for [key], adding the entry at the tail when it is new. */
    fun putEntry(key: Poolable, value: Any?) {
        // A new entry is linked just before the head, which is the end pollEntry reads first.
        // Putting into an existing entry does not move it; only takeFromKey promotes.
        val map = field2 as HashMap<Poolable, LinkedEntry>
        var entry = map[key]
        if (entry == null) {
            entry = LinkedEntry(key)
            entry.prev = entry
            val head = field1 as LinkedEntry
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            map[key] = entry
        } else {
            key.offer()
        }
        if (entry.values == null) {
            entry.values = ArrayList()
        }
        entry.values.add(value)
    }

    override fun toString(): String {
        return when (type) {
            // Type 11 prints both bodies, and type 28 walks the list from head.next back to the
            // head.
            11 -> "OSOutcomeSource{directBody=" + field1 + ", indirectBody=" + field2 + "}"
            28 -> {
                val builder = StringBuilder("GroupedLinkedMap( ")
                val head = field1 as LinkedEntry
                var current = head.next
                var hadEntries = false
                while (current != head) {
                    builder.append('{')
                    builder.append(current.key)
                    builder.append(':')
                    val values = current.values
                    builder.append(values?.size ?: 0)
                    builder.append("}, ")
                    current = current.next
                    hadEntries = true
                }
                if (hadEntries) {
                    // Only a non-empty walk leaves a trailing ", " to trim. Example:
                    // "GroupedLinkedMap( {k1:2}, {k2:0} )", while an empty map gives
                    // "GroupedLinkedMap(  )".
                    builder.delete(builder.length - 2, builder.length)
                }
                builder.append(" )").toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Undoes acquireFidLock: it releases the lock in field2 before closing the channel in field1,
     * and ignores an IOException.
     */
    fun releaseLock() {
        try {
            (field2 as FileLock).release()
            (field1 as FileChannel).close()
        } catch (e: IOException) {
        }
    }

    override fun unregister() {
        synchronized(field2 as FirebaseInstallations) {
            // fidListeners is private to FirebaseInstallations, so the listener can't be removed here.
            field1 as FidListener
        }
    }

    /** Removes and returns a value from the least recently used entry, dropping emptied entries. */
    fun pollEntry(): Any? {
        // Scans from the tail, the least recently used entry, toward the head. It returns the last
        // value of the first entry that yields a non-null one. Each entry it passes is unlinked,
        // removed from the map and has its key offered back to the pool. Reaching the head returns
        // null.
        val head = field1 as LinkedEntry
        var last = head.prev
        while (true) {
            val atHead = last == head
            val key = last.key
            var value: Any? = null
            if (atHead) {
                return null
            }
            val values = last.values
            var size = values?.size ?: 0
            if (size > 0) {
                size--
                value = last.values.removeAt(size)
            }
            if (value != null) {
                return value
            }
            val prev = last.prev
            prev.next = last.next
            last.next.prev = prev
            (field2 as HashMap<*, *>).remove(key)
            (key as Poolable).offer()
            // Unlinking leaves last.prev intact, so the walk continues from the removed node to
            // its former predecessor.
            last = last.prev
        }
    }

    /**
     * Every state is posted to the LiveData, which delivers asynchronously. SUCCESS completes the
     * future normally and FAILURE completes it with the state's throwable. Any other state only
     * updates the LiveData.
     */
    fun setState(state: Operation.State) {
        val future = field2 as androidx.work.impl.utils.futures.SettableFuture<Operation.State.SUCCESS>
        (field1 as MutableLiveData<Operation.State>).postValue(state)
        if (state is Operation.State.SUCCESS) {
            future.set(state)
            return
        }
        if (state is Operation.State.FAILURE) {
            future.setException(state.throwable)
        }
    }

    fun unblock() {
        synchronized(this) {
            (field1 as AtomicInteger).decrementAndGet()
            // The decrement happens before the check, so after an unbalanced call the counter
            // stays negative while the exception is thrown.
            if ((field1 as AtomicInteger).get() < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }

    /**
     * Replaces the dynamic shortcuts with three: shuffle all, top tracks and last added. Each one
     * opens AppShortcutLauncherActivity with the VIEW action and a ShortcutType extra of 0, 1 or 2
     * in that order. It does nothing when no ShortcutManager was obtained.
     */
    fun addShortcuts() {
        val manager = field2 as ShortcutManager?
        if (manager != null) {
            val infos = arrayOfNulls<ShortcutInfo>(3)
            val context = field1 as Context
            ShortcutBuilders.prepare()
            val builder = ShortcutBuilders.shuffleAll(context)
                .setShortLabel(context.getString(R.string.app_shortcut_shuffle_all_short))
                .setLongLabel(context.getString(R.string.app_shortcut_shuffle_all_long))
                .setIcon(AppHelpers.createAppShortcutIcon(R.drawable.ic_app_shortcut_shuffle_all, context))
            val intent = Intent(context, AppShortcutLauncherActivity::class.java)
            intent.action = "android.intent.action.VIEW"
            val pairs = arrayOf(Pair("code.com.music.app.appshortcuts.ShortcutType", 0L))
            intent.putExtras(c_2.K(pairs))
            infos[0] = builder.setIntent(intent).build()
            ShortcutBuilders.prepare()
            val builder1 = ShortcutBuilders.topTracks(context)
                .setShortLabel(context.getString(R.string.app_shortcut_top_tracks_short))
                .setLongLabel(context.getString(R.string.app_shortcut_top_tracks_long))
                .setIcon(AppHelpers.createAppShortcutIcon(R.drawable.ic_app_shortcut_top_tracks, context))
            val intent1 = Intent(context, AppShortcutLauncherActivity::class.java)
            intent1.action = "android.intent.action.VIEW"
            val pairs1 = arrayOf(Pair("code.com.music.app.appshortcuts.ShortcutType", 1L))
            intent1.putExtras(c_2.K(pairs1))
            infos[1] = builder1.setIntent(intent1).build()
            ShortcutBuilders.prepare()
            val builder2 = ShortcutBuilders.lastAdded(context)
                .setShortLabel(context.getString(R.string.app_shortcut_last_added_short))
                .setLongLabel(context.getString(R.string.app_shortcut_last_added_long))
                .setIcon(AppHelpers.createAppShortcutIcon(R.drawable.ic_app_shortcut_last_added, context))
            val intent2 = Intent(context, AppShortcutLauncherActivity::class.java)
            intent2.action = "android.intent.action.VIEW"
            val pairs2 = arrayOf(Pair("code.com.music.app.appshortcuts.ShortcutType", 2L))
            intent2.putExtras(c_2.K(pairs2))
            infos[2] = builder2.setIntent(intent2).build()
            ShortcutBuilders.setDynamicShortcuts(manager, ArrayHelper.asList(infos))
        }
    }

    /**
     * The boolean only selects this overload. The first argument goes to field2 and the following
     * one to field1.
     */
    constructor(type: Int, second: Any?, first: Any?, swapped: Boolean) {
        this.type = type
        field2 = second
        field1 = first
    }

    /**
     * Leaves both fields null.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * Type 19: holder is read by finish and releaseHost for its SlideCallback.
     */
    constructor(activity: LockScreenActivity, holder: MultiHolder) {
        type = 19
        ArgbEvaluator()
        field1 = activity
        field2 = holder
    }

    /**
     * Type 24: the set compares members by reference, so two equal but distinct objects are both
     * kept.
     */
    constructor(tracker: RoomDatabase) {
        type = 24
        field1 = tracker
        val set = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
        field2 = set
    }

    /**
     * Type 27: field2 stays null until openLockFile opens the lock channel.
     */
    constructor(name: String) {
        type = 27
        field1 = name + ".lck"
    }

    constructor(action: Action) {
        type = 26
        field1 = AtomicInteger(0)
        field2 = AtomicBoolean(false)
    }

    /**
     * Type 4: getValue returns the value stored here.
     */
    constructor(value: Any?) {
        type = 4
        field1 = FrameInfo()
        field2 = value
    }

    constructor(keyBytes: ByteArray) {
        type = 3
        field1 = keyBytes
    }

    /**
     * Type 23: the configurator and the driver that open delegates to.
     */
    constructor(configurator: ConnectionConfigurator, driver: SqlDriver) {
        type = 23
        field2 = configurator
        field1 = driver
    }

    /**
     * Type 14 fetches the ShortcutManager, which may be null; every other type stores only the
     * context.
     */
    constructor(context: Context, type: Int) {
        this.type = type
        when (type) {
            14 -> {
                field1 = context
                field2 = SystemServices.get(context, ShortcutManager::class.java) as ShortcutManager?
            }
            else -> {
                field2 = null
                field1 = context
            }
        }
    }

    /**
     * Type 9: copies the stops into primitive arrays. positions must have at least as many
     * elements as colors, and its extra elements are ignored. Elements must be Int and Float, or
     * the casts throw.
     */
    constructor(colors: ArrayList<*>, positions: ArrayList<*>) {
        type = 9
        val size = colors.size
        field1 = IntArray(size)
        field2 = FloatArray(size)
        for (i in 0 until size) {
            (field1 as IntArray)[i] = colors[i] as Int
            (field2 as FloatArray)[i] = positions[i] as Float
        }
    }

    /**
     * Two stops at positions 0 and 1.
     */
    constructor(startColor: Int, endColor: Int) {
        type = 9
        field1 = intArrayOf(startColor, endColor)
        field2 = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * Three stops at positions 0, 0.5 and 1.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        type = 9
        field1 = intArrayOf(startColor, centerColor, endColor)
        field2 = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * Type 12 attaches an emoji watcher and installs one shared editable factory. Double-checked
     * locking means concurrent constructors create only one factory. If the class lookup fails,
     * watcherClass stays unset but the factory is still installed.
     */
    constructor(text: EditText) {
        type = 12
        field1 = text
        val watcher = EmojiInputWatcher(text)
        field2 = watcher
        text.addTextChangedListener(watcher)
        if (WatcherEditableFactory.instance == null) {
            val lock = WatcherEditableFactory.lock
            synchronized(lock) {
                if (WatcherEditableFactory.instance == null) {
                    val factory = WatcherEditableFactory()
                    try {
                        WatcherEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            WatcherEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                    }
                    WatcherEditableFactory.instance = factory
                }
            }
        }
        text.setEditableFactory(WatcherEditableFactory.instance)
    }

    /**
     * Type 4 stores a FrameInfo with a null value. Type 10 stores the CrossFade(2) template for
     * resolveCache. Type 18 sets up the LiveData and future and reports an initial state. Type 28
     * stores the sentinel head and its map. Every other type gets a HashSet, such as the DRM
     * session set.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            4 -> {
                field1 = FrameInfo()
                field2 = null
            }
            10 -> {
                val crossFade = CrossFade(2)
                field1 = crossFade
            }
            18 -> {
                field1 = MutableLiveData<Operation.State>()
                field2 = androidx.work.impl.utils.futures.SettableFuture.create<Operation.State.SUCCESS>()
                setState(t_2.d7)
            }
            28 -> {
                field1 = LinkedEntry(null)
                field2 = HashMap<Any?, LinkedEntry>()
            }
            else -> field1 = HashSet<Any?>()
        }
    }

    companion object {
        @JvmStatic
        fun acquireFidLock(context: Context): MultiHolder? {
            var lock: FileLock? = null
            var channel: FileChannel? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                lock = channel.lock()
                return MultiHolder(15, channel, lock)
            } catch (e: IOException) {
            } catch (e: Error) {
            } catch (e: OverlappingFileLockException) {
            }
            if (lock != null) {
                try {
                    lock.release()
                } catch (e: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (e: IOException) {
                }
            }
            return null
        }
    }
}
