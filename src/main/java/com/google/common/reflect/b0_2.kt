/*
 * Bundles many unrelated helpers into one class: the integer X chosen by each constructor decides
 * the role, and the untyped slots Y, Z and e0 hold that role's state, cast back to concrete types
 * on every use. Each constructor fills the slots in a layout specific to its kind, and the methods
 * for that kind read the same layout, so calling a method on an instance of another kind typically
 * throws ClassCastException. Roles include detecting image type and decoding bitmaps from a
 * buffer, stream or file descriptor, Room access to system id records, building work requests,
 * integrating a piecewise-linear period over positions, measuring constraint-layout widgets,
 * playlist and interstitial-ad callbacks, window-layout and lifecycle dispatch, button sizing,
 * update results and type-variable equality. Several kinds keep mutable state across calls, such
 * as the work spec builder, the period tables, the shared MeasureSpec and the last posted
 * lifecycle runnable, so call order matters within one instance.
 */
package com.google.common.reflect

import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.albums.ui.AlbumDetailsCallback
import android.app.Activity
import android.content.ClipDescription
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.LocationManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.ViewGroup
import animation.ShapeAnimation
import androidx.appcompat.app.v0_2
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.x0_2
import androidx.work.BackoffPolicy
import androidx.work.NetworkType
import androidx.work.OutOfQuotaPolicy
import androidx.work.OverwritingInputMerger
import androidx.work.WorkInfo.State
import androidx.work.impl.WorkDatabase_Impl
import channels.closeWith
import code.com.music.app.db.PlaylistEntity
import code.com.music.app.fragments.LibraryViewModel
import code.com.music.app.fragments.albums.AlbumDetailsFragment
import code.com.music.app.fragments.albums.AlbumsFragment
import code.com.music.app.fragments.artists.AbsArtistDetailsFragment
import code.com.music.app.fragments.artists.ArtistsFragment
import code.com.music.app.fragments.base.AbsPlayerFragment
import code.com.music.app.fragments.playlists.PlaylistDetailsFragment
import code.com.music.app.fragments.search.SearchFragment
import code.com.music.app.model.Song
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.elnotor.v4appprofree.utils.ads.InterstitialAdsUtils
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallException
import com.google.android.play.core.ktx.AppUpdateResult
import com.google.common.base.Preconditions
import com.google.common.collect.ImmutableList
import com.thinkup.core.api.AdError
import com.thinkup.core.api.TUAdInfo
import com.thinkup.interstitial.api.TUInterstitial
import com.thinkup.interstitial.api.TUInterstitialListener
import cursorutil.CursorColumns
import app.ui.dialogs.PlaylistEditSheet
import functions.Action
import app.music.model.Album
import app.music.model.Artist
import imageheader.HeaderParserUtils
import inputcontent.ContentInfoProvider
import java.io.InputStream
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import listutil.ListFactory
import masks.MaskSpec
import measuring.MeasureCallback
import measuring.MeasureSpec
import listeners.PlaylistPickListener
import queries.PooledQuery
import serial.SerialTaskQueue
import sizing.SizeProvider
import support.BufferInputStream
import support.BufferUtils
import support.Checks
import taskexec.MainThreadExecutor
import taskexec.TaskRunner
import us.shandian.giga.service.DownloadManagerService
import widgets.LayoutWidget
import widgets.LayoutWidgetContainer
import workspec.RecordInsertAdapter
import workspec.RecordStatement
import workspec.SystemIdRecord
import workspec.WorkSpecRecord
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.GenericDeclaration
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.Objects
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.sin

/**
 * Holder whose behaviour is chosen by [X]; [Y], [Z] and [e0] hold the state of that behaviour.
 */
@Suppress("UNCHECKED_CAST")
class b0_2(
    @JvmField val X: Int
) : PlaylistPickListener, com.google.android.material.floatingactionbutton.k_2, ContentInfoProvider,
    TUInterstitialListener, TaskRunner,
    OnSuccessListener<Any?> {
    /**
     * First slot; its type depends on X, for example the pool for kind 24, the random UUID for
     * kind 4 or the Room database for kind 6.
     */
    @JvmField
    var Y: Any? = null
    /**
     * Second slot; for example the parser list for kind 24, the WorkSpecRecord for kind 4 or the
     * lock for kind 3.
     */
    @JvmField
    var Z: Any? = null
    /**
     * Third slot; for example the rewinder for kind 24, the tag set for kind 4, or the last posted
     * runnable for kind 2, which stays null until r() runs.
     */
    @JvmField
    var e0: Any? = null

    override fun getInfo(): Any? {
        return null
    }

    /**
     * Kind 23 layout: Z holds the pool, e0 the parser list and Y an i_2 built from the stream and
     * pool, whose own Y k() and g() later read as a RecyclableBufferedInputStream. A null pool is
     * rejected before any slot is written.
     */
    constructor(stream: InputStream?, parsers: ArrayList<*>?, pool: ArrayPool?) : this(
        23
    ) {
        Checks.checkNotNull(pool, "Argument must not be null")
        Z = pool
        Checks.checkNotNull(parsers, "Argument must not be null")
        e0 = parsers
        Y = com.bumptech.glide.load.data.i_2(stream, pool)
    }

    /**
     * Kind 24 stores pool and parsers in the opposite slots from kind 23 (Y pool, Z parsers) and
     * keeps the descriptor-based i_2 in e0; k() and g() depend on exactly this order.
     */
    constructor(descriptor: ParcelFileDescriptor?, parsers: ArrayList<*>?, pool: ArrayPool?) : this(
        24
    ) {
        Checks.checkNotNull(pool, "Argument must not be null")
        Y = pool
        Checks.checkNotNull(parsers, "Argument must not be null")
        Z = parsers
        e0 = com.bumptech.glide.load.data.i_2(descriptor)
    }

    /**
     * Kind 0 describes a type variable: Y is the declaring element, Z the name and e0 an immutable
     * copy of the bounds, read by toString, equals and hashCode. Preconditions.checkNotNull throws
     * NullPointerException for a null declaration or name.
     */
    constructor(
        declaration: GenericDeclaration?,
        s: String?,
        array: Array<Type>
    ) : this(0) {
        d0_2.b(array, "bound for type variable")
        Y = Preconditions.checkNotNull(declaration)
        Z = Preconditions.checkNotNull(s)
        e0 = ImmutableList.copyOf(array)
    }

    /**
     * Generic constructor for any kind: the three values go into Y, Z and e0 unchanged, so the
     * caller must supply the types that kind's methods cast to, for example a ByteBuffer in Y and
     * a parser list in Z for kind 22.
     */
    constructor(o: Any?, o1: Any?, o2: Any?, kind: Int) : this(kind) {
        Y = o
        Z = o1
        e0 = o2
    }

    /**
     * Builds two lists index-aligned with the masks: entry i of Y is the shape animation of mask
     * i's path keyframes and entry i of Z is its opacity animation. An empty mask list leaves both
     * lists empty.
     */
    constructor(masks: List<*>) : this(17) {
        e0 = masks
        Y = ArrayList<Any?>(masks.size)
        Z = ArrayList<Any?>(masks.size)
        for (i in 0 until masks.size) {
            val animations = Y as ArrayList<Any?>
            val path = (masks[i] as MaskSpec).path
            animations.add(ShapeAnimation(path.keyframes as List<Nothing>))
            val opacity = (masks[i] as MaskSpec).opacity
            (Z as ArrayList<Any?>).add(opacity.createAnimation())
        }
    }

    /**
     * Kind 6 serves m, o and s: Y is the database, Z the insert adapter used by o() and e0 the
     * shared statement used by s().
     */
    constructor(database: WorkDatabase_Impl) : this(6) {
        Y = database
        Z = RecordInsertAdapter(database, 2)
        e0 = RecordStatement(database, 0)
    }

    /**
     * Kind 2 posts lifecycle events through Z on the main looper; e0 is left null so the first r()
     * call has no earlier runnable to run.
     */
    constructor(service: LifecycleService) : this(2) {
        Y = LifecycleRegistry(service)
        Z = Handler(Looper.getMainLooper())
    }

    constructor(service: DownloadManagerService?, s: String?) : this(15) {
        e0 = ArrayList<Any?>()
        Y = service
        Z = s
    }

    /**
     * Kind 20 forwards work through h() into the serial queue in Y, built over the given executor;
     * Z posts to the main looper.
     */
    constructor(service: ExecutorService) : this(20) {
        Z = Handler(Looper.getMainLooper())
        e0 = MainThreadExecutor(this, 0)
        Y = SerialTaskQueue(service)
    }

    constructor(context: Context?, manager: LocationManager?) : this(1) {
        e0 = v0_2()
        Y = context
        Z = manager
    }

    /**
     * Kind 27 reuses one list (Y) for x() and one MeasureSpec (Z) for every p() call, so neither
     * is allocated per widget; e0 is the root container that u() lays out.
     */
    constructor(container: LayoutWidgetContainer?) : this(27) {
        Y = ArrayList<Any?>()
        Z = MeasureSpec()
        e0 = container
    }

    /**
     * Kind 4 starts a work request builder: a fresh random id, a spec keyed by that id and the
     * worker class name, and a tag set that already contains the class name. The input merger is
     * fixed to OverwritingInputMerger until the spec is changed.
     */
    constructor(workerClass: Class<*>) : this(4) {
        val tags = HashSet<String>()
        e0 = tags
        Y = UUID.randomUUID()
        Z = WorkSpecRecord((Y as UUID).toString(), workerClass.name)
        tags.add(workerClass.name)
        (Z as WorkSpecRecord).inputMergerClassName = OverwritingInputMerger::class.java.name
    }

    /**
     * Kind 5 points both slots at the same shared empty list.
     */
    constructor() : this(5) {
        Y = Collections.EMPTY_LIST
        Z = Y
    }

    /**
     * Kind 3 caches the last layout per activity in a WeakHashMap guarded by the lock in Z; weak
     * keys let a destroyed activity be collected without an explicit removal.
     */
    constructor(tracker: androidx.window.layout.u_2?) : this(3) {
        Y = tracker
        Z = ReentrantLock()
        e0 = WeakHashMap<Activity, androidx.window.layout.WindowLayoutInfo>()
    }

    /**
     * Kind 10 sizes the button in e0: Y answers when a stored dimension is -1, and Z is consulted
     * when it is 0 or -2.
     */
    constructor(
        button: ExtendedFloatingActionButton?,
        size: SizeProvider?,
        fallback: com.google.android.material.floatingactionbutton.f_2?
    ) : this(10) {
        e0 = button
        Y = size
        Z = fallback
    }

    private fun v() {}

    /**
     * Content view for a kind whose Y holds the content Uri, Z the ClipDescription and e0 the link
     * Uri; each getter returns its slot unchanged, including null.
     */
    override fun getContentUri(): Uri? {
        return Y as Uri?
    }

    override fun requestPermission() {
    }

    override fun getLinkUri(): Uri? {
        return e0 as Uri?
    }

    /**
     * Returns the first known image type reported by the parsers, reading the same source from its
     * start for each attempt; the way the source is rewound depends on the kind.
     */
    @Throws(IOException::class)
    fun k(): ImageType {
        // Kind 22: the buffer is rewound so the parsers always see its first bytes, even after an
        // earlier call has consumed it.
        if (X == 22) {
            return HeaderParserUtils.typeFromBuffer(
                Z as List<ImageHeaderParser>, BufferUtils.rewind(Y as ByteBuffer)
            )
        }
        // Kind 23: reset() returns the buffered stream to its mark, so a second call does not
        // start where the previous read stopped.
        if (X == 23) {
            val parsers = e0 as List<ImageHeaderParser>
            val stream = (Y as com.bumptech.glide.load.data.i_2).Y as com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
            stream.reset()
            return HeaderParserUtils.typeFromStream(parsers, stream, Z as ArrayPool)
        }
        // Any other kind uses the kind 24 layout and gives each parser its own fresh stream over
        // the descriptor, in list order.
        val list = Z as List<ImageHeaderParser>
        val rewinder = e0 as com.bumptech.glide.load.data.i_2
        val pool = Y as ArrayPool
        val size = list.size
        var j = 0
        while (j < size) {
            val parser = list[j]
            var stream: com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream? = null
            // A new RecyclableBufferedInputStream is opened per parser so one parser's reads
            // cannot shift the starting position for the next.
            val type = try {
                stream = com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream(
                    FileInputStream(rewinder.d().fileDescriptor), pool
                )
                parser.getType(stream)
            } finally {
                stream?.release()
                rewinder.d()
            }
            // The first parser that recognises the data wins; with parsers [A, B], where A answers
            // UNKNOWN and B answers PNG, the result is PNG and no further parser is tried.
            if (type != ImageType.UNKNOWN) {
                return type
            }
            j++
        }
        // Reached when the list is empty or every parser answered UNKNOWN.
        return ImageType.UNKNOWN
    }

    /**
     * Decodes the same source that k() inspects, rewound the same way for each kind, so a call to
     * k() followed by g() reads both from the start. BitmapFactory returns null when the data
     * cannot be decoded.
     */
    fun g(options: BitmapFactory.Options?): Bitmap? {
        if (X == 22) {
            val buffer = BufferUtils.rewind(Y as ByteBuffer)
            return BitmapFactory.decodeStream(BufferInputStream(buffer), null, options)
        }
        // Kind 24 decodes straight from the descriptor that d() returns, with no intermediate
        // buffering.
        if (X != 23) return BitmapFactory.decodeFileDescriptor(
            (e0 as com.bumptech.glide.load.data.i_2).d().fileDescriptor, null, options
        )
        val stream = (Y as com.bumptech.glide.load.data.i_2).Y as com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
        stream.reset()
        return BitmapFactory.decodeStream(stream, null, options)
    }

    private fun w() {
    }

    /**
     * Measures one widget through the shared MeasureSpec in Z: it copies the widget's behaviours
     * and current size in, lets the measurer fill the measured values, then writes size and
     * baseline back to the widget. The return value tells the caller whether the measurer asked
     * for a solver pass.
     */
    fun p(strategy: Int, widget: LayoutWidget, measurer: MeasureCallback): Boolean {
        val measure = Z as MeasureSpec
        val behaviours = widget.dimensionBehaviours
        val matchDefaults = widget.resolvedMatchDefaults
        measure.horizontalBehaviour = behaviours[0]
        measure.verticalBehaviour = behaviours[1]
        measure.horizontalDimension = widget.currentWidth()
        measure.verticalDimension = widget.currentHeight()
        // The MeasureSpec is shared by every call, so this flag is cleared first; otherwise a true
        // left over from a previous widget would be returned for this one.
        measure.measuredNeedsSolverPass = false
        measure.measureStrategy = strategy
        val horizontalMatch = measure.horizontalBehaviour === DimensionBehaviour.MATCH_CONSTRAINT
        val verticalMatch = measure.verticalBehaviour === DimensionBehaviour.MATCH_CONSTRAINT
        val horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0f
        val verticalRatio = verticalMatch && widget.dimensionRatio > 0.0f
        // A MATCH_CONSTRAINT side with a positive ratio and match default 4 is sent to the
        // measurer as FIXED at the current size; for example, a width of 200 with ratio 1.5 is
        // measured as a fixed 200.
        if (horizontalRatio && matchDefaults[0] == 4) {
            measure.horizontalBehaviour = DimensionBehaviour.FIXED
        }
        if (verticalRatio && matchDefaults[1] == 4) {
            measure.verticalBehaviour = DimensionBehaviour.FIXED
        }
        (measurer as androidx.constraintlayout.widget.b_2).b(widget, measure)
        widget.setWidth(measure.measuredWidth)
        widget.setHeight(measure.measuredHeight)
        widget.hasBaseline = measure.measuredHasBaseline
        widget.setBaselineDistance(measure.measuredBaseline)
        // Strategy is reset to 0 so that a later reader of the shared spec does not see this
        // call's strategy.
        measure.measureStrategy = 0
        return measure.measuredNeedsSolverPass
    }

    /**
     * Looks up the SystemIdInfo row for one work spec id and returns it as a SystemIdRecord, or
     * null when there is no row. A null id is bound as SQL NULL, and work_spec_id=NULL never
     * matches, so that case also returns null.
     */
    fun m(s: String?): SystemIdRecord? {
        val database: androidx.room.RoomDatabase = Y as WorkDatabase_Impl
        val query = PooledQuery.acquire(
            1,
            "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?"
        )
        if (s == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, s)
        }
        // Room throws here if the call is made inside a suspending transaction on this thread,
        // before any query runs.
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = androidx.room.util.query(database, query, false)
        val record: SystemIdRecord? = try {
            val idColumn = CursorColumns.indexOrThrow(cursor, "work_spec_id")
            val systemIdColumn = CursorColumns.indexOrThrow(cursor, "system_id")
            // Only the first row is read; any further rows with the same id are ignored.
            if (cursor.moveToFirst()) {
                val id = cursor.getString(idColumn)
                val systemId = cursor.getInt(systemIdColumn)
                SystemIdRecord(id, systemId)
            } else {
                null
            }
        } finally {
            // Runs even when reading throws, so the cursor is closed and the pooled query released
            // on every path.
            cursor.close()
            query.release()
        }
        return record
    }

    /**
     * Inserts one record inside a transaction; if insert throws, setTransactionSuccessful is
     * skipped and endTransaction rolls the insert back.
     */
    fun o(record: SystemIdRecord?) {
        val database: androidx.room.RoomDatabase = Y as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (Z as RecordInsertAdapter).insert(record)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Runs the shared statement in e0 with s bound to its single parameter, inside a transaction.
     */
    fun s(s: String?) {
        val database: androidx.room.RoomDatabase = Y as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val statement: SharedSQLiteStatement = e0 as RecordStatement
        val bound: SupportSQLiteStatement = statement.acquire()
        if (s == null) {
            bound.bindNull(1)
        } else {
            bound.bindString(1, s)
        }
        database.beginTransaction()
        try {
            bound.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            // The bound statement goes back to the shared statement even when execution throws, so
            // the next call can acquire it again.
            statement.release(bound)
        }
    }

    /**
     * Sets the initial delay in milliseconds and rejects one that would overflow when added to the
     * current time. TimeUnit.toMillis saturates, so t(Long.MAX_VALUE, DAYS) stores Long.MAX_VALUE
     * and then throws.
     */
    fun t(n: Long, timeUnit: TimeUnit) {
        (Z as WorkSpecRecord).initialDelay = timeUnit.toMillis(n)
        if (Long.MAX_VALUE - System.currentTimeMillis() <= (Z as WorkSpecRecord).initialDelay) {
            throw IllegalArgumentException("The given initial delay is too large and will cause an overflow!")
        }
    }

    /**
     * Builds a p_2 from the current id, spec and tags, then gets the builder ready for another
     * build by giving it a fresh id and a copied spec. The returned request keeps the old spec
     * object, so later changes through this builder do not alter it.
     */
    fun f(): androidx.work.p_2 {
        val id = Y as UUID
        val spec = Z as WorkSpecRecord
        val tags = e0 as HashSet<String>
        val request = androidx.work.p_2()
        request.a = id
        request.b = spec
        request.c = tags
        val constraints: androidx.work.c_2 = spec.constraints
        // An expedited spec is rejected when any of these constraint fields is set or when h.a is
        // non-empty.
        val unsupported = constraints.h.a.size > 0 || constraints.d || constraints.b || constraints.c
        if ((Z as WorkSpecRecord).expedited && unsupported) {
            throw IllegalArgumentException("Expedited jobs only support network and storage constraints")
        }
        Y = UUID.randomUUID()
        val source = Z as WorkSpecRecord
        val copy = WorkSpecRecord()
        // These defaults are set and then overwritten field by field from the source below; the
        // input and output Data are copied through the Data constructor rather than shared.
        copy.state = State.ENQUEUED
        copy.input = androidx.work.Data.EMPTY
        copy.output = androidx.work.Data.EMPTY
        copy.constraints = androidx.work.c_2.i
        copy.backoffPolicy = BackoffPolicy.EXPONENTIAL
        copy.backoffDelayDuration = 30000L
        copy.scheduleRequestedAt = -1L
        copy.outOfQuotaPolicy = OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST
        copy.id = source.id
        copy.workerClassName = source.workerClassName
        copy.state = source.state
        copy.inputMergerClassName = source.inputMergerClassName
        copy.input = androidx.work.Data(source.input)
        copy.output = androidx.work.Data(source.output)
        copy.initialDelay = source.initialDelay
        copy.intervalDuration = source.intervalDuration
        copy.flexDuration = source.flexDuration
        val sourceConstraints: androidx.work.c_2 = source.constraints
        // The constraints are copied into a new c_2 so that changes to the builder's constraints
        // do not reach the request just returned.
        val constraintsCopy = androidx.work.c_2(0)
        constraintsCopy.a = NetworkType.NOT_REQUIRED
        constraintsCopy.f = -1L
        constraintsCopy.g = -1L
        constraintsCopy.h = androidx.work.e_2()
        constraintsCopy.b = sourceConstraints.b
        constraintsCopy.c = sourceConstraints.c
        constraintsCopy.a = sourceConstraints.a
        constraintsCopy.d = sourceConstraints.d
        constraintsCopy.e = sourceConstraints.e
        constraintsCopy.h = sourceConstraints.h
        copy.constraints = constraintsCopy
        copy.runAttemptCount = source.runAttemptCount
        copy.backoffPolicy = source.backoffPolicy
        copy.backoffDelayDuration = source.backoffDelayDuration
        copy.periodStartTime = source.periodStartTime
        copy.minimumRetentionDuration = source.minimumRetentionDuration
        copy.scheduleRequestedAt = source.scheduleRequestedAt
        copy.expedited = source.expedited
        copy.outOfQuotaPolicy = source.outOfQuotaPolicy
        Z = copy
        copy.id = (Y as UUID).toString()
        return request
    }

    /**
     * Treats l(p) + n as a number of cycles and returns the sine of that phase; for example l(p) =
     * 0.25 and n = 0 gives sin(π/2) = 1.
     */
    fun n(p: Double, n: Double): Double {
        return sin((l(p) + n) * 3.141592653589793 * 2.0)
    }

    /**
     * Integrates the period linearly interpolated between sorted positions (Z) and periods (Y)
     * from the segment start up to p, adding the stored value for that start in e0. Positions [0,
     * 1], periods [2, 4], e0[0] = 0 and p = 0.5 give slope 2 and 0.5·2 + 0 + 0.25·2/2 = 1.25.
     */
    fun l(position: Double): Double {
        var p: Double = position
        // p is clamped to [0, 1] before the search, so the table is expected to cover that range.
        if (p < 0.0) {
            p = 0.0
        } else if (p > 1.0) {
            p = 1.0
        }
        val binarySearch: Int = Arrays.binarySearch(Z as DoubleArray, p)
        if (binarySearch > 0) {
            return 1.0
        }
        if (binarySearch == 0) {
            return 0.0
        } else {
            // On a miss, -binarySearch - 1 is the index of the first larger position; searching
            // 0.5 in [0, 1] returns -2, so upper is 1 and lower is 0. A p below the first position
            // gives upper 0 and lower -1, which is out of range.
            val upper = -binarySearch - 1
            val upperPeriod: Float = (Y as FloatArray)[upper]
            val lower = upper - 1
            val lowerPeriod: Float = (Y as FloatArray)[lower]
            val upperPosition: Double = (Z as DoubleArray)[upper]
            val lowerPosition: Double = (Z as DoubleArray)[lower]
            val slope = (upperPeriod - lowerPeriod) / (upperPosition - lowerPosition)
            return (p - lowerPosition) * (lowerPeriod - slope * lowerPosition) + (e0 as DoubleArray)[lower] +
                (p * p - lowerPosition * lowerPosition) * slope / 2.0
        }
    }

    /**
     * Inserts a (period, position) pair while keeping positions sorted, growing both arrays by
     * one. e0 is replaced with a zero array of the new size, so the stored values l() adds must be
     * filled in again before l() is used.
     */
    fun e(period: Float, position: Double) {
        val newSize = (Y as FloatArray).size + 1
        var binarySearch: Int = Arrays.binarySearch(Z as DoubleArray, position)
        // A hit returns the existing index, so a duplicate position is placed before its equal; on
        // a miss the insertion point is decoded.
        if (binarySearch < 0) {
            binarySearch = -binarySearch - 1
        }
        Z = Arrays.copyOf(Z as DoubleArray, newSize)
        Y = Arrays.copyOf(Y as FloatArray, newSize)
        e0 = DoubleArray(newSize)
        val positions = Z as DoubleArray
        // Shifts the tail right by one; for positions [0, 1] and 0.5, copyOf gives [0, 1, 0], the
        // shift gives [0, 1, 1] and the write below gives [0, 0.5, 1].
        System.arraycopy(positions, binarySearch, positions, binarySearch + 1, newSize - binarySearch - 1)
        System.arraycopy(Y as FloatArray, binarySearch, Y as FloatArray, binarySearch + 1, newSize - binarySearch - 1)
        (Z as DoubleArray)[binarySearch] = position
        (Y as FloatArray)[binarySearch] = period
    }

    /**
     * Runs the runnable through the serial queue in Y.
     */
    fun h(runnable: Runnable) {
        (Y as SerialTaskQueue).execute(runnable)
    }

    /**
     * Sets the container size with its minimums cleared, then restores those minimums, turning a
     * negative one into 0 (-5 comes back as 0), and runs a layout of the root in e0 tagged with
     * the given pass.
     */
    fun u(container: LayoutWidgetContainer, pass: Int, width: Int, height: Int) {
        val minWidth = container.minWidth
        val minHeight = container.minHeight
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        if (minWidth < 0) {
            container.minWidth = 0
        } else {
            container.minWidth = minWidth
        }
        if (minHeight < 0) {
            container.minHeight = 0
        } else {
            container.minHeight = minHeight
        }
        val root = e0 as LayoutWidgetContainer
        root.pass = pass
        root.layout()
    }

    /**
     * Rebuilds the reused list in Y with the direct children that have MATCH_CONSTRAINT on either
     * axis, then marks the container's dependency graph dirty. Clearing first stops repeated calls
     * from adding the same widget twice.
     */
    fun x(container: LayoutWidgetContainer) {
        val list = Y as ArrayList<LayoutWidget>
        list.clear()
        var i = 0
        val size = container.children.size
        while (i < size) {
            val widget = container.children[i] as LayoutWidget
            val behaviours = widget.dimensionBehaviours
            if (behaviours[0] === DimensionBehaviour.MATCH_CONSTRAINT || behaviours[1] === DimensionBehaviour.MATCH_CONSTRAINT) {
                list.add(widget)
            }
            ++i
        }
        container.dependencyGraph.dirty = true
    }

    /**
     * Each branch opens a PlaylistEditSheet over the playlists in Z and passes an
     * AlbumDetailsCallback with the fragment and the payload; requireContext throws
     * IllegalStateException if the fragment is not attached.
     */
    override fun onCreatePlaylist() {
        // X picks both the fragment type in Y and the payload type in e0, and the AlbumDetailsCallback
        // code must match that pairing. Any kind not listed is read as a SearchFragment with a
        // single Song.
        when (X) {
            7 -> {
                val fragment: Fragment = Y as AlbumDetailsFragment
                val context = fragment.requireContext()
                val list = Z as List<PlaylistEntity>
                val songs = e0 as List<Song>
                val action = AlbumDetailsCallback(0, fragment, songs)
                PlaylistEditSheet(context, list, action).show()
            }
            8 -> {
                val fragment: Fragment = Y as AlbumDetailsFragment
                val context = fragment.requireContext()
                val list = Z as List<PlaylistEntity>
                val song = e0 as Song
                val action = AlbumDetailsCallback(1, fragment, song)
                PlaylistEditSheet(context, list, action).show()
            }
            9 -> {
                val fragment: Fragment = Y as AlbumsFragment
                val context = fragment.requireContext()
                val list = Z as List<PlaylistEntity>
                val album = e0 as Album
                val action = AlbumDetailsCallback(2, fragment, album)
                PlaylistEditSheet(context, list, action).show()
            }
            12 -> {
                val fragment: Fragment = Y as AbsArtistDetailsFragment
                val context = fragment.requireContext()
                val list = Z as List<PlaylistEntity>
                val songs = e0 as ArrayList<Song>
                val action = AlbumDetailsCallback(4, fragment, songs)
                PlaylistEditSheet(context, list, action).show()
            }
            13 -> {
                val fragment: Fragment = Y as AbsArtistDetailsFragment
                val context = fragment.requireContext()
                val list = Z as List<PlaylistEntity>
                val song = e0 as Song
                val action = AlbumDetailsCallback(5, fragment, song)
                PlaylistEditSheet(context, list, action).show()
            }
            14 -> {
                val fragment: Fragment = Y as ArtistsFragment
                val context = fragment.requireContext()
                val list = Z as List<PlaylistEntity>
                val artist = e0 as Artist
                val action = AlbumDetailsCallback(6, fragment, artist)
                PlaylistEditSheet(context, list, action).show()
            }
            21 -> {
                val fragment: Fragment = Y as AbsPlayerFragment
                val context = fragment.requireContext()
                val list = Z as List<PlaylistEntity>
                val song = e0 as Song
                val action = AlbumDetailsCallback(7, fragment, song)
                PlaylistEditSheet(context, list, action).show()
            }
            26 -> {
                val fragment: Fragment = Y as PlaylistDetailsFragment
                val context = fragment.requireContext()
                val list = Z as List<PlaylistEntity>
                val song = e0 as Song
                val action = AlbumDetailsCallback(9, fragment, song)
                PlaylistEditSheet(context, list, action).show()
            }
            else -> {
                val fragment: Fragment = Y as SearchFragment
                val context = fragment.requireContext()
                val list = Z as List<PlaylistEntity>
                val song = e0 as Song
                val action = AlbumDetailsCallback(10, fragment, song)
                PlaylistEditSheet(context, list, action).show()
            }
        }
    }

    /**
     * Stores the newest layout info per activity under the lock and notifies only the callbacks
     * registered for that activity. If the info equals the stored one, the method returns without
     * notifying, and finally still releases the lock.
     */
    fun q(activity: Activity, info: androidx.window.layout.WindowLayoutInfo) {
        val layouts = e0 as WeakHashMap<Activity, androidx.window.layout.WindowLayoutInfo>
        val lock = Z as ReentrantLock
        lock.lock()
        try {
            if (info == layouts[activity]) {
                return
            }
            layouts.put(activity, info)
        } finally {
            lock.unlock()
        }
        // Callbacks run after the lock is released; the CopyOnWriteArrayList is iterated over a
        // snapshot, so registering or removing callbacks during delivery does not disturb the
        // loop.
        val callbacks = ((Y as androidx.window.layout.u_2).b as androidx.window.layout.p_2).b
            as CopyOnWriteArrayList<androidx.window.layout.o_2>
        for (callback in callbacks) {
            if (callback.a != activity) {
                continue
            }
            // The callback caches the info before receiving it, so a later read of c matches what
            // accept was given.
            callback.c = info
            callback.b.accept(info)
        }
    }

    /**
     * Runs any runnable posted by the previous call directly, then posts a new one for this event
     * at the front of the main queue, so an earlier event is handled before a newer one.
     */
    fun r(event: Event?) {
        val pending = e0 as x0_2?
        if (pending != null) {
            pending.run()
        }
        val runnable = x0_2(Y as LifecycleRegistry, event)
        e0 = runnable
        (Z as Handler).postAtFrontOfQueue(runnable)
    }

    override fun getDescription(): ClipDescription? {
        return Z as ClipDescription?
    }

    /**
     * Chooses the height source by the stored value: -1 (MATCH_PARENT) asks the size provider, 0
     * or -2 (WRAP_CONTENT) uses the measured height of the fallback's view, and any other value
     * such as 120 is returned as is.
     */
    override fun getHeight(): Int {
        if ((e0 as ExtendedFloatingActionButton).originalHeight == -1) {
            return (Y as SizeProvider).getHeight()
        }
        return if (((e0 as ExtendedFloatingActionButton).originalHeight == 0) || (
                    (e0 as ExtendedFloatingActionButton).originalHeight == -2)) {
            ((Z as com.google.android.material.floatingactionbutton.f_2).Y as ExtendedFloatingActionButton)
                .measuredHeight
        } else (e0 as ExtendedFloatingActionButton).originalHeight
    }

    /**
     * A stored 0 becomes WRAP_CONTENT; -1 and -2 pass through unchanged as MATCH_PARENT and
     * WRAP_CONTENT.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(
            if (((e0 as ExtendedFloatingActionButton).originalWidth == 0)) ViewGroup.LayoutParams.WRAP_CONTENT else (e0 as ExtendedFloatingActionButton).originalWidth,
            if (((e0 as ExtendedFloatingActionButton).originalHeight == 0)) ViewGroup.LayoutParams.WRAP_CONTENT else (e0 as ExtendedFloatingActionButton).originalHeight
        )
    }

    override fun getPaddingEnd(): Int {
        return (e0 as ExtendedFloatingActionButton).extendedPaddingEnd
    }

    override fun getPaddingStart(): Int {
        return (e0 as ExtendedFloatingActionButton).extendedPaddingStart
    }

    /**
     * Uses the same rules as getHeight, except that 0 or -2 reads the fallback's own width.
     */
    override fun getWidth(): Int {
        if ((e0 as ExtendedFloatingActionButton).originalWidth == -1) {
            return (Y as SizeProvider).getWidth()
        }
        return if (((e0 as ExtendedFloatingActionButton).originalWidth == 0) || (
                    (e0 as ExtendedFloatingActionButton).originalWidth == -2)) {
            (Z as com.google.android.material.floatingactionbutton.f_2).width
        } else (e0 as ExtendedFloatingActionButton).originalWidth
    }

    /**
     * Adds the songs to the selected playlist through the fragment's view model; it must use the
     * same kind-to-payload pairing as onCreatePlaylist. Single-song kinds wrap the song in a
     * one-element list, the album kind uses its songs and the artist kind all its songs.
     */
    override fun onPlaylistSelected(playlistEntity: PlaylistEntity) {
        when (X) {
            7 -> {
                val fragment = Y as AlbumDetailsFragment
                val viewModel: LibraryViewModel = fragment.libraryViewModel()
                val context = fragment.requireContext()
                viewModel.addToPlaylist(context, playlistEntity.playlistId, e0 as List<Song>)
            }
            8 -> {
                val fragment = Y as AlbumDetailsFragment
                val viewModel: LibraryViewModel = fragment.libraryViewModel()
                val context = fragment.requireContext()
                viewModel.addToPlaylist(context, playlistEntity.playlistId, ListFactory.fromArray(arrayOf(e0 as Song)))
            }
            9 -> {
                val fragment = Y as AlbumsFragment
                val viewModel: LibraryViewModel = fragment.libraryViewModel()
                val context = fragment.requireContext()
                viewModel.addToPlaylist(context, playlistEntity.playlistId, (e0 as Album).songs)
            }
            12 -> {
                val fragment = Y as AbsArtistDetailsFragment
                val viewModel: LibraryViewModel = fragment.libraryViewModel()
                val context = fragment.requireContext()
                viewModel.addToPlaylist(context, playlistEntity.playlistId, e0 as ArrayList<Song>)
            }
            13 -> {
                val fragment = Y as AbsArtistDetailsFragment
                val viewModel: LibraryViewModel = fragment.libraryViewModel()
                val context = fragment.requireContext()
                viewModel.addToPlaylist(context, playlistEntity.playlistId, ListFactory.fromArray(arrayOf(e0 as Song)))
            }
            14 -> {
                val fragment = Y as ArtistsFragment
                val viewModel: LibraryViewModel = fragment.libraryViewModel()
                val context = fragment.requireContext()
                viewModel.addToPlaylist(context, playlistEntity.playlistId, (e0 as Artist).allSongs)
            }
            21 -> {
                val fragment = Y as AbsPlayerFragment
                val viewModel: LibraryViewModel = fragment.libraryViewModel()
                val context = fragment.requireContext()
                viewModel.addToPlaylist(context, playlistEntity.playlistId, ListFactory.fromArray(arrayOf(e0 as Song)))
            }
            26 -> {
                val fragment = Y as PlaylistDetailsFragment
                val viewModel: LibraryViewModel = fragment.libraryViewModel()
                val context = fragment.requireContext()
                viewModel.addToPlaylist(context, playlistEntity.playlistId, ListFactory.fromArray(arrayOf(e0 as Song)))
            }
            else -> {
                val fragment = Y as SearchFragment
                val viewModel: LibraryViewModel = fragment.libraryViewModel()
                val context = fragment.requireContext()
                viewModel.addToPlaylist(context, playlistEntity.playlistId, ListFactory.fromArray(arrayOf(e0 as Song)))
            }
        }
    }

    override fun onInterstitialAdClicked(tuAdInfo: TUAdInfo?) {}

    /**
     * Records when the ad was shown, clears the loaded flag and runs the continuation in e0, so
     * the caller's flow resumes after the ad.
     */
    override fun onInterstitialAdClose(tuAdInfo: TUAdInfo?) {
        InterstitialAdsUtils.lastAdShownTime = System.currentTimeMillis()
        InterstitialAdsUtils.isTopOnLoaded = false
        (e0 as Action).invoke()
    }

    /**
     * Load failure runs the same continuation, so the flow goes on without an ad.
     */
    override fun onInterstitialAdLoadFail(adError: AdError?) {
        Objects.toString(adError)
        (e0 as Action).invoke()
    }

    /**
     * The ad is shown only while the activity is not finishing; if it is finishing, nothing here
     * runs the continuation.
     */
    override fun onInterstitialAdLoaded() {
        val activity = Y as Activity
        if (!activity.isFinishing) {
            (Z as TUInterstitial).show(activity)
        }
    }

    override fun onInterstitialAdShow(tuAdInfo: TUAdInfo?) {
        InterstitialAdsUtils.isTopOnLoaded = true
    }

    override fun onInterstitialAdVideoEnd(tuAdInfo: TUAdInfo?) {}

    /**
     * A video error clears the loaded flag and runs the continuation, as a close does.
     */
    override fun onInterstitialAdVideoError(adError: AdError?) {
        Objects.toString(adError)
        InterstitialAdsUtils.isTopOnLoaded = false
        (e0 as Action).invoke()
    }

    override fun onInterstitialAdVideoStart(tuAdInfo: TUAdInfo?) {}

    /**
     * Kind 0 prints the variable name and kind 19 prints the position and period tables; other
     * kinds use the default.
     */
    override fun toString(): String {
        if (X == 0) {
            return Z as String
        } else if (X == 19) {
            return "pos =" + Arrays.toString(Z as DoubleArray) + " period=" + Arrays.toString(Y as FloatArray)
        }
        return super.toString()
    }

    /**
     * Kind 0 equality depends on z_2.a: when it is set, only a proxy whose handler is a c0_2 can
     * match, and name, declaration and bounds must all be equal; otherwise any TypeVariable with
     * the same name and declaration matches, whatever its bounds. Other kinds compare by identity.
     */
    override fun equals(other: Any?): Boolean {
        if (X == 0) {
            val declaration = Y as GenericDeclaration
            val s = Z as String
            if (z_2.a) {
                if (other != null && Proxy.isProxyClass(other.javaClass)
                    && Proxy.getInvocationHandler(other) is c0_2
                ) {
                    val typeVariable = (Proxy.getInvocationHandler(other) as c0_2).a
                    if (s == typeVariable.Z as String? && declaration == typeVariable.Y as GenericDeclaration?
                        && (e0 as ImmutableList<*>) == typeVariable.e0 as ImmutableList<*>?
                    ) {
                        return true
                    }
                }
            } else if (other is TypeVariable<*>) {
                if (s == other.name && declaration == other.genericDeclaration) {
                    return true
                }
            }
            return false
        }
        return super.equals(other)
    }

    /**
     * Combines only the declaration and the name, which both equals modes require to be equal, so
     * equal objects always share a hash; the bounds are left out.
     */
    override fun hashCode(): Int {
        if (X == 0) {
            return (Y as GenericDeclaration).hashCode() xor (Z as String).hashCode()
        }
        return super.hashCode()
    }

    /**
     * Maps one update-info result onto the channel: availability 0 closes it with
     * InstallException(-2), 1 sends NotAvailable and closes, and 2 or 3 sends Downloaded and
     * closes when the install status is 11. Otherwise it registers the listener in e0 and sends
     * Available while keeping the channel open. Any other availability returns without sending.
     */
    override fun onSuccess(o: Any?) {
        val info = o as AppUpdateInfo
        val manager = Z as AppUpdateManager
        val channel = Y as ProducerScope<Any?>
        val updateAvailability = info.updateAvailability()
        if (updateAvailability != 0) {
            if (updateAvailability != 1) {
                if (updateAvailability != 2 && updateAvailability != 3) {
                    return
                }
                if (info.installStatus() == 11) {
                    // trySend does not suspend; its result is not checked, and closing right after
                    // ends the stream.
                    channel.trySend(AppUpdateResult.Downloaded(manager))
                    (channel as SendChannel<Any?>).closeWith(null)
                    return
                }
                manager.registerListener(e0 as com.google.android.play.core.install.InstallStateUpdatedListener)
                channel.trySend(AppUpdateResult.Available(manager, info))
                return
            }
            channel.trySend(AppUpdateResult.NotAvailable)
            (channel as SendChannel<Any?>).closeWith(null)
            return
        }
        val exception = InstallException(-2)
        (channel as SendChannel<Any?>).closeWith(exception)
    }

    /**
     * A single shared instance slot that starts as null.
     */
    companion object {
        @JvmField
        var f0: b0_2? = null
    }
}
