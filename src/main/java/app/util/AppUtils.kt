@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.util

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.preference.PreferenceManager
import android.util.TypedValue
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.p0_2
import androidx.recyclerview.widget.RecyclerView.ViewHolder as s1_2
import com.afollestad.materialdialogs.MaterialDialog as a_2
import com.android.installreferrer.api.InstallReferrerClient
import com.elnotor.v4appprofree.R
import com.google.android.gms.appset.AppSet
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.common.base.Preconditions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.rensator.lib.LuaCallback
import compat.ContextColors
import app.core.MultiHolder
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element as CoroutineContextElement
import curves.ArraySpline
import curves.MonotonicSpline
import curves.SinglePointSpline
import emulator.EmulatorDetector
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import features.Feature
import features.FeatureEntry
import features.FeatureHost
import fontdata.FontSource
import fontres.SongInfoListener
import fonts.ExceptionLogger
import fonts.ParsedFont
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import app.multi.TaggedHolder
import app.globals.GlobalHolder as KoinHolder
import kotlin.collections.builders.ListBuilder
import kotlin.collections.builders.SetBuilder
import kotlin.coroutines.EmptyCoroutineContext
import app.media.MediaHelper
import metadata.MetadataTable
import app.ads2.ModuleDefinition
import config.ConfigLoader as AppContextHolder
import net.ConnectivityListener
import net.NetworkProbe
import org.json.JSONException
import org.json.JSONObject
import splash.LanguagePresenter
import registry.LoaderRegistry
import registry.RegistryEntry
import sdk.AppSdk
import shapes.ClosedShape
import shapes.Shape
import shapes.ShapeNode
import androidx.sqlite.SQLiteStatement as SQLiteStatement2
import callbacks.InitCallback
import strings.StringsRegionMatcher
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemViewHolder as SwipeViewHolder
import app.receivers.TaskRunnable
import text.NameEscaper
import text.StringNormalizer
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Collections
import java.util.concurrent.Executors
import java.util.zip.GZIPOutputStream

/**
 * Subclasses implement parseRoot for decodeBuffer and the evaluation methods for the spline
 * objects that createSplineInterpolator hands out as this type.
 */
abstract class AppUtils {

    /**
     * Receives the buffer only after decodeBuffer has checked it, so implementations may rely on
     * position 0 and a backing array that starts at offset 0.
     */
    abstract fun parseRoot(source: FontSource, buffer: ByteBuffer): ParsedFont

    abstract fun writeInto(loader: LoaderRegistry, entry: RegistryEntry)

    abstract fun setElements(elements: ArrayList<Any>)

    abstract fun evaluateAt(t: Double): Double

    abstract fun evaluateVectorAt(t: Double, out: DoubleArray)

    abstract fun evaluateFloatsAt(t: Double, out: FloatArray)

    abstract fun getKnots(): DoubleArray

    abstract fun interpolate(t: Double): Double

    abstract fun interpolateInto(t: Double, out: DoubleArray)

    fun decodeBuffer(
        fontSource: FontSource
    ): ParsedFont {
        // Guava's checkNotNull throws NullPointerException when the source has no buffer, so
        // parseRoot is never reached with null.
        val buff = Preconditions.checkNotNull(fontSource.buffer)
        // checkArgument throws IllegalArgumentException unless the buffer is read from its start,
        // is array-backed and its array begins at offset 0; a sliced or partly consumed buffer is
        // rejected.
        val is_valid = buff.position() == 0 && buff.hasArray() && buff.arrayOffset() == 0
        Preconditions.checkArgument(is_valid)
        return parseRoot(fontSource, buff)
    }


    companion object {
        @JvmField
        var sharedInstance: AppSdk? = null
        /** How many cached ad videos each folder keeps (reward/full-screen, splash, brand, other). */
        @JvmField
        var rewardFullCacheLimit: Int = 10
        @JvmField
        var splashCacheLimit: Int = 10
        @JvmField
        var brandCacheLimit: Int = 10
        @JvmField
        var defaultCacheLimit: Int = 10
        @JvmField
        var initialized: Boolean = false

        @JvmField
        var baseUrl: String = ""
        @JvmField
        var readTimeoutSeconds: Int = 10
        @JvmField
        var retryCount: Int = 10
        @JvmField
        var connectTimeoutSeconds: Int = 10
        @JvmField
        var writeTimeoutSeconds: Int = 10
        @JvmField
        var logLevel: Int = 1
        @JvmField
        var bufferSize = 8192


        @JvmStatic
        fun readSettingsJson(context: Context): JSONObject? {

            val sp = AppContextHolder.appContext

            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

            // The settings are stored encrypted under a preference key equal to the package name;
            // a missing entry is passed to decryptString as an empty string.
            val output_1 = app.util4.AppUtils.decryptString(sharedPreferences.getString(context.packageName, ""))
            // An empty decrypted result becomes an empty JSON object, so a missing setting yields
            // {} rather than a parse error.
            val output_2 = if (output_1 == "") "{}" else output_1

            // Malformed JSON is printed and reported as null, and callers must handle that case.
            return try {
                JSONObject(output_2)
            } catch (t: JSONException) {
                t.printStackTrace()
                null
            }
        }

        @JvmStatic
        fun getCopyrightMusicText(src: String): String {
            // This !! sits outside the try, so a null LuaCallback.context throws to the caller.
            val local_settings = readSettingsJson(LuaCallback.context!!)

            try {

                // A null settings object makes this !! throw inside the try, and the catch turns
                // that into the empty-string result.
                if (local_settings!!.has("ms-cpr")) {
                    val mp3_list = local_settings.getJSONArray("ms-cpr")

                    for (i in 0 until mp3_list.length()) {
                        val txt_to_test = mp3_list.get(i).toString()
                        if (txt_to_test != "" && src.contains(txt_to_test)) {
                            return "Copyright Music: $txt_to_test"
                        }
                    }
                }
            } catch (t: Throwable) {
                t.toString()
            }
            return ""
        }

        /**
         * Blocks the calling thread while it starts up to three ping processes one after another,
         * so calling it from the UI thread stalls it for the whole wait.
         */
        @JvmStatic
        @Throws(IOException::class, InterruptedException::class)
        fun hasInternetConnection(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // activeNetworkInfo is null when no network is active; that case and a network that is
            // not connecting both return false without any ping.
            val na = connectivityManager.activeNetworkInfo

            if (na == null || !na.isConnectedOrConnecting) {
                return false
            }

            // Each probe sends one packet; the next target is tried only when the previous ping
            // exits non-zero, and the last one waits up to 2 seconds instead of 1.
            var reachable =
                runPing("/system/bin/ping -W 1 -c 1 google.com")
            if (!reachable) {
                reachable =
                    runPing("/system/bin/ping -W 1 -c 1 8.8.8.8")
            }
            if (!reachable) {
                return runPing("/system/bin/ping -W 2 -c 1 1.1.1.1")
            }
            return reachable
        }

        /**
         * Success means exit code 0; destroy runs in finally so the process is released even when
         * waitFor is interrupted.
         */
        @Throws(IOException::class, InterruptedException::class)
        private fun runPing(command: String): Boolean {
            val process = Runtime.getRuntime().exec(command)
            try {
                return process.waitFor() == 0
            } finally {
                process.destroy()
            }
        }

        /**
         * Each of these four color helpers picks the light or dark Material resource from the
         * light flag and resolves it through ContextColors.
         */
        @JvmStatic
        fun primaryTextDisabledColor(context: Context, light: Boolean): Int {
            return when {
                light -> ContextColors.getColor(
                    context,
                    androidx.appcompat.R.color.primary_text_disabled_material_light
                )
                else -> ContextColors.getColor(
                    context,
                    androidx.appcompat.R.color.primary_text_disabled_material_dark
                )
            }
        }

        @JvmStatic
        fun primaryTextColor(context: Context, light: Boolean): Int {
            return when {
                light -> ContextColors.getColor(
                    context,
                    androidx.appcompat.R.color.primary_text_default_material_light
                )
                else -> ContextColors.getColor(
                    context,
                    androidx.appcompat.R.color.primary_text_default_material_dark
                )
            }
        }

        @JvmStatic
        fun secondaryTextDisabledColor(context: Context, light: Boolean): Int {
            return when {
                light -> ContextColors.getColor(
                    context,
                    androidx.appcompat.R.color.secondary_text_disabled_material_light
                )
                else -> ContextColors.getColor(
                    context,
                    androidx.appcompat.R.color.secondary_text_disabled_material_dark
                )
            }
        }

        @JvmStatic
        fun secondaryTextColor(context: Context, light: Boolean): Int {
            return when {
                light -> ContextColors.getColor(
                    context,
                    androidx.appcompat.R.color.secondary_text_default_material_light
                )
                else -> ContextColors.getColor(
                    context,
                    androidx.appcompat.R.color.secondary_text_default_material_dark
                )
            }
        }

        /**
         * Returns null for holders that do not implement SwipeableItemViewHolder; otherwise defers
         * to findSwipeContainerView.
         */
        @JvmStatic
        fun findSwipeContainer(holder: s1_2): View? {

            val vh = holder as? SwipeViewHolder
            if (vh != null) {
                return findSwipeContainerView(vh)
            }

            return null
        }

        @JvmStatic
        fun findSwipeContainerView(swipeHolder: SwipeViewHolder): View? {

            // A swipe holder that is not also a RecyclerView.ViewHolder yields null.
            val vh = swipeHolder as? s1_2
            if (vh != null) {
                val swipeView = swipeHolder.getSwipeableContainerView()

                // The swipeable container must be a child view distinct from itemView; returning
                // itemView itself throws IllegalStateException.
                if (swipeView == vh.itemView) {
                    throw IllegalStateException("Inconsistency detected! getSwipeableContainerView() returns itemView")
                }

                return swipeView
            }

            return null
        }


        /**
         * Compresses the whole input stream into the file, replacing any earlier contents; the
         * input stream is left open for the caller to close.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeGzipFile(
            gzippedFile: File, compressableInputStream: InputStream
        ) {
            val buffer = ByteArray(8192)
            var gzippedOs: GZIPOutputStream? = null
            try {
                gzippedOs = GZIPOutputStream(FileOutputStream(gzippedFile))
                var len: Int
                // Reads 8 KB chunks until read returns 0 or less, which for an exhausted stream is
                // -1.
                while (compressableInputStream.read(buffer)
                        .also { len = it } > 0
                ) {
                    gzippedOs.write(buffer, 0, len)
                }
                // finish writes the gzip trailer; without it the file would end early and fail to
                // decompress.
                gzippedOs.finish()
            } finally {
                // Runs in finally so the file stream is closed even when reading or writing
                // throws.
                CommonUtils.closeQuietly(gzippedOs)
            }
        }


        /**
         * Startup sequence that runs only for an https baseUrl; the referrer and App Set ID steps
         * first check preferences so stored values are not requested again.
         */
        @JvmStatic
        fun initSdk(application: Application, presenter: LanguagePresenter, callback: InitCallback) {

            if (baseUrl != "" && baseUrl.startsWith("https://")) {

                val sharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(application.applicationContext)
                val editor = sharedPreferences.edit()
                // Stores a placeholder entry keyed by the package name plus a trailing space;
                // apply writes it asynchronously.
                editor.putString(application.applicationContext.packageName + " ", " ")
                editor.apply()

                val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(application)
                // The install referrer is requested only while nothing is stored under packageName
                // + "referrerUrl"; the connection listener is given the client and the
                // application.
                val refUrl = sharedPrefs.getString(application.packageName + "referrerUrl", "")
                if (refUrl == "") {
                    System.currentTimeMillis()
                    val referrerClient = InstallReferrerClient.newBuilder(application).build()
                    referrerClient.startConnection(MultiHolder(13, referrerClient, application))
                }

                val sharedPrefs2 = PreferenceManager.getDefaultSharedPreferences(application)
                // Likewise the App Set ID is requested only while nothing is stored under
                // packageName + "AppSetId", with a LanguagePresenter as the success listener.
                val appset_id = sharedPrefs2.getString(application.packageName + "AppSetId", "")
                if (appset_id == "") {
                    val client = AppSet.getClient(application)
                    val task = client.appSetIdInfo
                    System.currentTimeMillis()
                    task.addOnSuccessListener(LanguagePresenter(application))
                }


                // Emulator checks are best effort: any Throwable while creating the detector or
                // starting its thread is swallowed and startup continues.
                try {

                    // The detector is created once and kept in its static instance field, so later
                    // initSdk calls reuse it.
                    if (EmulatorDetector.instance == null) {
                        EmulatorDetector.instance = EmulatorDetector(application.applicationContext)
                    }
                    val instance = EmulatorDetector.instance!!
                    instance.packageNames.add("com.bluestacks")

                    val helper = MediaHelper(11)
                    // The check runs on a new background thread, with the detector and a
                    // MediaHelper passed to p0_2.
                    Thread(p0_2(instance, helper)).start()

                } catch (t: Throwable) {

                }

                StringNormalizer.appContext = (application.applicationContext)

                val holder = AppContextHolder()
                // The static appContext is assigned before the task is queued, so it is already
                // set when the executor runs TaskRunnable.
                AppContextHolder.appContext = application.applicationContext
                // Each call creates a new single-thread executor that runs this one task.
                Executors.newSingleThreadExecutor().execute(TaskRunnable(holder, presenter, callback))

                val _bundle = Bundle()
                try {

                    // Logs INIT_C1 when NetworkProbe reports online and INIT_C0 otherwise, with an
                    // empty bundle; exceptions from either are only printed.
                    if (NetworkProbe.isOnline(application.applicationContext)) {
                        FirebaseAnalytics.getInstance(application).logEvent("INIT_C1", _bundle)
                    } else {
                        FirebaseAnalytics.getInstance(application).logEvent("INIT_C0", _bundle)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }


                // An empty NetworkRequest matches every network, and the ConnectivityListener
                // stays registered after this method returns.
                val local_CM = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                local_CM.registerNetworkCallback(
                    NetworkRequest.Builder().build(), ConnectivityListener()
                )

            }

        }

        /**
         * Throws RuntimeException for a name that matches no entry in Feature.all; otherwise
         * returns true as soon as one matching feature is enabled or in preview.
         */
        @JvmStatic
        fun isFeatureEnabled(name: String): Boolean {

            val manager = FeatureHost.manager
            // The unmodifiable view keeps this scan from changing Feature.all.
            val collection: Collection<FeatureEntry> = Collections.unmodifiableSet(Feature.all)
            // Collected into a HashSet so a repeated entry is checked only once.
            val set = HashSet<FeatureEntry>()

            for (entry in collection) {
                if ((entry as Feature).name == name) {
                    set.add(entry)
                }
            }

            if (set.isEmpty()) {
                throw RuntimeException("Unknown feature $name")
            }

            for (entry in set) {
                val f = entry as Feature
                if (!f.isEnabled() && !f.isPreview()) {
                    continue
                }
                return true
            }

            return false
        }

        /**
         * Compares the signed byte: values from -64 up, i.e. 0x00 to 0x7F and 0xC0 to 0xFF, give
         * true, and 0x80 to 0xBF give false.
         */
        @JvmStatic
        fun isContinuationByte(b: Byte): Boolean {
            return b > -65
        }

        /**
         * Returns a new insertion-ordered copy, so {1, 2, 3} without 2 gives {1, 3}; an absent
         * element yields an equal copy, and the input set is not changed.
         */
        @JvmStatic
        fun setWithoutElement(set: Set<Any?>, element: Any?): LinkedHashSet<Any?> {
            // mapCapacity sizes the hash table for set.size entries so the copy does not rehash
            // while filling.
            val result = LinkedHashSet<Any?>(kotlin.collections.mapCapacity(set.size))
            var removed = false
            val iterator: Iterator<Any?> = set.iterator()

            while (iterator.hasNext()) {
                val item = iterator.next()

                // only the first matching element is left out
                var keep = true
                if (!removed && item == element) {
                    removed = true
                    keep = false
                }

                if (keep) {
                    result.add(item)
                }
            }

            return result

        }

        /**
         * A single element minus its own key is the empty context; any other key leaves the
         * element unchanged.
         */
        @JvmStatic
        fun minusKey(e: CoroutineContextElement, key: CoroutineContext.Key<*>): CoroutineContext {
            return if (e.key == key) EmptyCoroutineContext else e
        }

        /**
         * Adding to an empty context gives the element itself; otherwise left is folded with e as
         * the starting value, using the ModuleDefinition operation.
         */
        @JvmStatic
        fun addElement(e: CoroutineContextElement, left: CoroutineContext): CoroutineContext {
            return if (left == EmptyCoroutineContext) {
                e
            } else {
                left.fold<CoroutineContext>(e, ModuleDefinition(7) as (CoroutineContext, CoroutineContextElement) -> CoroutineContext)
            }
        }

        /**
         * Shows the text view and its parent when there is text; textRaw takes precedence over the
         * resource id.
         */
        @JvmStatic
        fun setTextOrHide(
            dialog: a_2,
            textView: TextView,
            textIdRes: Int?,
            textRaw: CharSequence?,
            typefaceAttr: Int = 0,
            prevTypeface: Typeface?,
            colorAttr: Int? = null
        ) {
            var text = textRaw

            // Falls back to ViewUtils2.resolveText only when no raw text was given.
            if (text == null) {
                text = ViewUtils2.resolveText(
                    dialog,
                    textIdRes,
                    typefaceAttr
                )
            }

            if (text != null) {
                (textView.parent as View).visibility = View.VISIBLE
                // The parent cast throws if the text view's parent is missing or is not a View.
                textView.visibility = View.VISIBLE
                textView.text = text

                // A null typeface keeps whatever typeface the view already has.
                if (prevTypeface != null) {
                    textView.typeface = prevTypeface
                }

                ViewUtils2.applyTextColors(
                    textView,
                    dialog.windowContext,
                    colorAttr,
                    null
                )
            } else {
                // Only the text view is hidden; the parent's visibility is left as it was.
                textView.visibility = View.GONE
            }
        }

        /**
         * Reads an OpenType font's meta table and returns a MetadataTable over the matching data
         * block; failing to find one throws IOException.
         */
        @JvmStatic
        fun parseMetadata(buffer: MappedByteBuffer): MetadataTable {
            // duplicate shares the content but has its own position and byte order, so the
            // caller's buffer does not move; OpenType header fields are big-endian.
            val bytes = buffer.duplicate()
            bytes.order(ByteOrder.BIG_ENDIAN)
            // Skips the 4-byte sfnt version to reach the 16-bit table count.
            bytes.position(bytes.position() + 4)

            // Masked to read the count as unsigned; more than 100 tables is treated as an
            // unreadable header.
            val tableCount: Int = bytes.short.toInt() and 65535

            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }
            // Skips searchRange, entrySelector and rangeShift, leaving the position at the first
            // 16-byte table record.
            bytes.position(bytes.position() + 6)

            // Look up the 'meta' table in the font's table directory
            var metaOffset = -1L
            // Each record is tag, checksum (skipped), offset and length (skipped); the offset is
            // masked to an unsigned 32-bit value.
            for (index in 0 until tableCount) {
                val tag: Int = bytes.int
                bytes.position(bytes.position() + 4)
                val offset = bytes.int.toLong() and 4294967295L
                bytes.position(bytes.position() + 4)
                if (1835365473 == tag) {
                    metaOffset = offset
                    break
                }
            }

            // Without a meta table control falls through to the IOException at the end.
            if (metaOffset != -1L) {
                // Moves from the current position to the absolute table offset, then skips the 12
                // bytes in front of the data-map count.
                val skip = (metaOffset - bytes.position()).toInt()
                bytes.position(bytes.position() + skip)
                bytes.position(bytes.position() + 12)
                val dataMapCount = bytes.int.toLong() and 4294967295L

                var mapIndex = 0
                // Each data map is 12 bytes: tag, offset from the start of the meta table, and a
                // length that is read and ignored; only two tags are accepted, and the first match
                // is returned.
                while (mapIndex < dataMapCount) {
                    val tag: Int = bytes.int
                    val dataOffset = bytes.int.toLong() and 4294967295L
                    bytes.int
                    if (1164798569 != tag && 1701669481 != tag) {
                        mapIndex++
                        continue
                    }

                    // dataOffset is relative to the meta table, so with metaOffset 1000 and
                    // dataOffset 200 the block starts at byte 1200.
                    bytes.position((dataOffset + metaOffset).toInt())
                    val meta = MetadataTable()
                    // The block is read little-endian; since meta.data keeps this same buffer, it
                    // keeps that order too.
                    bytes.order(ByteOrder.LITTLE_ENDIAN)
                    // getInt with an index reads without moving the position; the first int is an
                    // offset from the block start to its root object.
                    val rootOffset: Int = bytes.getInt(bytes.position())
                    val start = bytes.position() + rootOffset
                    meta.data = bytes
                    meta.start = start
                    // base is start minus the signed int stored at start, and count is the 16-bit
                    // value found at base.
                    meta.base = start - bytes.getInt(start)
                    meta.count = meta.data.getShort(meta.base).toInt()

                    return meta
                }
            }

            throw IOException("Cannot read metadata.")
        }


        /**
         * Limits the shorter side to 2048 pixels and scales the other side in proportion; a bitmap
         * already within the limit is returned as the same instance.
         */
        @JvmStatic
        fun downscaleBitmap(bitmap: Bitmap): Bitmap {
            val width = bitmap.width
            val height = bitmap.height
            val maxSizePx = 2048

            return when {
                // For 3000x6000 the width is shorter and above the limit, giving 2048x4096; for
                // 4000x3000 the height is shorter, giving round(2048 * 4000 / 3000) = 2731 by
                // 2048; square images take the else branch.
                width < height -> {
                    when {
                        maxSizePx >= width -> bitmap
                        else -> Bitmap.createScaledBitmap(
                            bitmap,
                            maxSizePx,
                            Math.round(maxSizePx * (height.toFloat() / width)),
                            false
                        )
                    }
                }

                else -> {
                    when {
                        maxSizePx >= height -> bitmap
                        else -> Bitmap.createScaledBitmap(
                            bitmap,
                            Math.round(maxSizePx * (width.toFloat() / height)),
                            maxSizePx,
                            false
                        )
                    }
                }
            }
        }

        @JvmStatic
        fun singletonSet(element: Any?): Set<Any?> {
            return java.util.Collections.singleton(element)
        }

        /**
         * Zero elements give the shared empty set, one gives an immutable singleton, and more give
         * a LinkedHashSet that keeps first-seen order and drops repeats, so setOf(1, 2, 1) is [1,
         * 2].
         */
        @JvmStatic
        fun setOf(vararg elements: Any?): Set<Any?> {
            return when {

                elements.size > 0 -> {
                    when {

                        elements.size == 1 -> singletonSet(elements[0])
                        else -> {
                            val set = LinkedHashSet<Any?>(kotlin.collections.mapCapacity(elements.size))
                            for (element in elements) {
                                set.add(element)
                            }
                            set
                        }
                    }
                }

                else -> emptySet<Any?>()
            }
        }

        @JvmStatic
        fun setupCastButton(context: Context, menu: Menu) {
            CastButtonFactory.setUpMediaRouteButton(
                context,
                menu,
                R.id.action_cast
            )
        }

        /**
         * Only decoders from the kotlinx Json format pass; any other format gets an
         * IllegalStateException naming the actual class.
         */
        @JvmStatic
        fun asJsonDecoder(decoder: Decoder): JsonDecoder {
            val jsonDecoder = decoder as? JsonDecoder
            if (jsonDecoder == null) {
                throw IllegalStateException(
                    "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got " + decoder::class
                )
            }
            return jsonDecoder
        }

        /**
         * Encoding counterpart of asJsonDecoder with the same rule.
         */
        @JvmStatic
        fun asJsonEncoder(encoder: Encoder): JsonEncoder {
            val jsonEncoder = encoder as? JsonEncoder
            if (jsonEncoder == null) {
                throw IllegalStateException(
                    "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got " + encoder::class
                )
            }
            return jsonEncoder
        }

        /**
         * Reads the presence flag written by writeParcelableOrNull; any non-zero int means a value
         * follows for the creator to read.
         */
        @JvmStatic
        fun readParcelableOrNull(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel)
            }
            return null
        }

        @JvmStatic
        fun writeParcelableOrNull(parcel: Parcel, parcelable: Parcelable?) {
            // a leading 1 or 0 marks whether a value follows
            if (parcelable != null) {
                parcel.writeInt(1)
                // Flags 0 asks for the default write behaviour.
                parcelable.writeToParcel(parcel, 0)
                return
            }
            parcel.writeInt(0)
        }

        @JvmStatic
        fun finishSetBuilder(builder: SetBuilder<*>): SetBuilder<*> {
            return builder.build() as SetBuilder<*>
        }

        /**
         * Parses an unsigned decimal Int, returning null for empty input, a lone "+", a leading
         * "-", any non-digit, or a value above 4294967295.
         */
        @JvmStatic
        fun toUIntOrNull(src: String): UInt? {
            StringNormalizer.checkRadix(10)
            val length = src.length
            if (length == 0) {
                return null
            }

            var result = 0
            val firstChar: Char = src[0]
            var index: Int
            // A first character below '0' must be a plus sign with at least one more character;
            // other non-digits fail inside the loop.
            if (firstChar < '0') {
                index = 1
                if (length == 1 || firstChar != '+') {
                    return null
                }
            } else {
                index = 0
            }

            // overflow guard; widened to the real limit for radix 10 on first need
            var limitBeforeMul = 119304647
            while (index < length) {
                // Character.digit also accepts decimal digits from other Unicode scripts, so those
                // parse like ASCII digits.
                val digit = java.lang.Character.digit(src[index].code, 10)
                if (digit < 0) {
                    return null
                }
                // Before multiplying, result must not exceed the limit; the first breach widens it
                // to 4294967295 / 10 = 429496729 and rechecks, and any later breach returns null.
                if (result.toUInt() > limitBeforeMul.toUInt()) {
                    if (limitBeforeMul != 119304647) {
                        return null
                    }
                    limitBeforeMul = ((-1L and 0xffffffffL) / (0xffffffffL and 10L)).toInt()
                    if (result.toUInt() > limitBeforeMul.toUInt()) {
                        return null
                    }
                }

                val multiplied = result * 10
                result = digit + multiplied
                // result holds the unsigned bit pattern in a signed Int; for "4294967296" the last
                // step gives 4294967290 + 6, which wraps to 0, below the product, so null is
                // returned, while "4294967295" fits exactly.
                if (result.toUInt() < multiplied.toUInt()) {
                    return null
                }
                index++
            }

            return result.toUInt()
        }

        /**
         * Same algorithm as toUIntOrNull for unsigned Long; the widened limit works out to
         * 1844674407370955161, the largest value that can be multiplied by 10 without leaving the
         * ULong range.
         */
        @JvmStatic
        fun toULongOrNull(src: String): ULong? {
            StringNormalizer.checkRadix(10)
            val length = src.length
            if (length == 0) {
                return null
            }

            val firstChar: Char = src[0]
            var index: Int
            if (firstChar < '0') {
                if (length == 1 || firstChar != '+') {
                    return null
                }
                index = 1
            } else {
                index = 0
            }

            val radix = 10L
            var result = 0L
            // overflow guard; widened to the real limit for the radix on first need
            var limitBeforeMul = 512409557603043100L
            while (index < length) {
                val digit = java.lang.Character.digit(src[index].code, 10)
                if (digit < 0) {
                    return null
                }
                if (result.toULong() > limitBeforeMul.toULong()) {
                    if (limitBeforeMul != 512409557603043100L) {
                        return null
                    }

                    if (radix < 0L) {
                        if (Long.MAX_VALUE < (radix xor Long.MIN_VALUE)) {
                            limitBeforeMul = 0L
                        } else {
                            limitBeforeMul = 1L
                        }
                    } else {
                        // Computes ULong.MAX_VALUE / 10 without unsigned division: (Long.MAX_VALUE
                        // / 10) shl 1 = 1844674407370955160, whose unsigned remainder 15 is at
                        // least 10, so one is added.
                        val quotient = Long.MAX_VALUE / radix shl 1
                        limitBeforeMul = quotient +
                                (if (((-1L - quotient * radix) xor Long.MIN_VALUE) >= (radix xor Long.MIN_VALUE)) 1L else 0L)
                    }

                    if (result.toULong() > limitBeforeMul.toULong()) {
                        return null
                    }
                }

                val multiplied = result * radix
                // The digit is widened as an unsigned value; a sum that ends below the product
                // means the addition wrapped past 18446744073709551615.
                result = (digit.toLong() and 4294967295L) + multiplied
                if (result.toULong() < multiplied.toULong()) {
                    return null
                }
                index++
            }

            return result.toULong()
        }

        /**
         * Standard sRGB decoding: a linear segment up to 0.04045 and the 2.4 power curve above it;
         * 0.5 maps to about 0.214.
         */
        @JvmStatic
        fun srgbToLinear(value: Float): Float {
            return when {
                value <= 0.04045f -> value / 12.92f
                else -> Math.pow(((value + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
            }
        }

        /**
         * Inverse of srgbToLinear, using exponent 1/2.4 and the same 1.055 and 0.055 constants;
         * 0.5 maps to about 0.735, i.e. about 188 of 255.
         */
        @JvmStatic
        fun linearToSrgb(value: Float): Float {
            return when {
                value <= 0.0031308f -> value * 12.92f
                else ->
                    (Math.pow(
                        value.toDouble(),
                        0.4166666567325592
                    ) * 1.0549999475479126 - 0.054999999701976776)
                        .toFloat()
            }
        }

        /**
         * Blends two ARGB colors by ratio, mixing red, green and blue in linear light and alpha
         * directly; equal colors, a ratio at or below 0 and a ratio at or above 1 return an input
         * unchanged.
         */
        @JvmStatic
        fun blendColors(ratio: Float, color0: Int, color1: Int): Int {

            return when {
                color0 != color1 -> {

                    when {
                        ratio <= 0.0f -> color0
                        ratio >= 1.0f -> color1
                        else -> {
                            // Channels are unpacked from bits 24, 16, 8 and 0 and scaled to 0..1
                            // before the sRGB decode; alpha skips the decode.
                            val a0 = ((color0 shr 24) and 255).toFloat() / 255.0f
                            val r0: Float =
                                AppUtils.srgbToLinear(((color0 shr 16) and 255).toFloat() / 255.0f)
                            val g0: Float =
                                AppUtils.srgbToLinear(((color0 shr 8) and 255).toFloat() / 255.0f)
                            val b0: Float =
                                AppUtils.srgbToLinear((color0 and 255).toFloat() / 255.0f)
                            val r1: Float =
                                AppUtils.srgbToLinear(((color1 shr 16) and 255).toFloat() / 255.0f)
                            val g1: Float =
                                AppUtils.srgbToLinear(((color1 shr 8) and 255).toFloat() / 255.0f)
                            val b1: Float =
                                AppUtils.srgbToLinear((color1 and 255).toFloat() / 255.0f)
                            val a1: Float = ((color1 shr 24) and 255).toFloat() / 255.0f
                            val a: Float = ExceptionLogger.lerp(a1, a0, ratio, a0)
                            val r: Float = ExceptionLogger.lerp(r1, r0, ratio, r0)
                            val g: Float = ExceptionLogger.lerp(g1, g0, ratio, g0)
                            val b: Float = ExceptionLogger.lerp(b1, b0, ratio, b0)
                            // The interpolated channels are re-encoded to sRGB and scaled back to
                            // 0..255 before rounding.
                            val r_s: Float = AppUtils.linearToSrgb(r) * 255.0f
                            val g_s: Float = AppUtils.linearToSrgb(g) * 255.0f
                            val b_s: Float = AppUtils.linearToSrgb(b) * 255.0f
                            // Each rounded channel is shifted into place and or-ed; alpha fills
                            // the top eight bits, so opaque results are negative Ints.
                            val _color =
                                Math.round(a * 255.0f).shl(24) or
                                        Math.round(r_s).shl(16) or
                                        Math.round(g_s).shl(8) or
                                        Math.round(b_s).shl(0)
                            _color
                        }
                    }
                }
                else -> color0
            }
        }

        /**
         * Returns a squared distance, which orders pairs the same way as the true distance for
         * buildNearestPath without a square root; closed shapes with different index values count
         * as infinitely far apart.
         */
        @JvmStatic
        fun distanceBetweenShapes(f1: Shape, f2: Shape): Float {

            val g1 = f1.segments
            val g2 = f2.segments

            if (f1 is ClosedShape && f2 is ClosedShape && f1.index != f2.index) {
                return Float.MAX_VALUE
            } else {
                // Each shape's reference point averages coords[0] of its first segment with
                // width() of its last segment, and likewise coords[1] with height() for y.
                val f1_x1 = g1.first().coords[0]
                val f1_x2 = g1.last().width()
                val avg_div_f1_x1_x2_2f = (f1_x2 + f1_x1) / 2.0f

                val f1_y1 = g1.first().coords[1]
                val f1_y2 = g1.last().height()
                val avg_div_f1_y1_y2_2f = (f1_y2 + f1_y1) / 2.0f

                val g_x1 = g2.first().coords[0]
                val g_x2 = g2.last().width()
                val avg_div_g_x1_x2_2f = (g_x2 + g_x1) / 2.0f

                val g_y1 = g2.first().coords[1]
                val g_y2 = g2.last().height()
                val avg_div_g_y1_y2_2f = (g_y2 + g_y1) / 2.0f

                val dx = avg_div_f1_x1_x2_2f - avg_div_g_x1_x2_2f
                val dy = avg_div_f1_y1_y2_2f - avg_div_g_y1_y2_2f
                return dy * dy + dx * dx
            }
        }

        /**
         * Folding a single element is one call of the operation with the initial value and that
         * element.
         */
        @JvmStatic
        fun foldContext(
            e: CoroutineContextElement,
            operation: Any?,
            operation_func: Function2<Any?, CoroutineContextElement, Any?>
        ): Any? {
            return operation_func.invoke(operation, e)
        }

        /**
         * Returns null when the theme has no resource for the attribute, the context is
         * restricted, or loading the font throws; a null format throws NullPointerException before
         * anything is read.
         */
        @JvmStatic
        fun getThemeTypeface(dialog: a_2, format: Int?): Typeface? {

            val context = dialog.windowContext
            val arr = context.theme.obtainStyledAttributes(intArrayOf(format!!))
            val typeface = try {
                val value = arr.getResourceId(0, 0)
                if (value == 0) {
                    null
                } else {
                    try {
                        val cache = SongInfoListener.cache
                        if (context.isRestricted) {
                            null
                        } else {
                            SongInfoListener.loadFont(
                                context,
                                value,
                                TypedValue(),
                                Typeface.NORMAL,
                                null,
                                false,
                                false
                            )
                        }
                    } catch (ignored: Throwable) {
                        ignored.printStackTrace()
                        null
                    }
                }
            } finally {
                // recycle runs in finally so the TypedArray is returned to the pool even when
                // loading fails.
                arr.recycle()
            }
            return typeface
        }

        /**
         * With one time point the case is forced to 2; otherwise format 0 gives ArraySpline,
         * format 2 a SinglePointSpline built from the first point only, and any other value a
         * MonotonicSpline.
         */
        @JvmStatic
        fun createSplineInterpolator(
            format: Int,
            primitiveLongArray: DoubleArray,
            dArr: Array<DoubleArray>
        ): AppUtils {
            return when (if (primitiveLongArray.size == 1) {
                2
            } else {
                format
            }) {
                0 -> {
                    ArraySpline(primitiveLongArray, dArr)
                }
                2 -> {
                    val x_v_s = SinglePointSpline()
                    x_v_s.time = primitiveLongArray[0]
                    x_v_s.values = dArr[0]
                    x_v_s
                }
                else -> {
                    val x_v_d = MonotonicSpline()
                    val _length_dArr_0 = dArr[0].size
                    // slopes gets one zero-filled entry per component of the first value row;
                    // timePoints and values are the caller's arrays as passed.
                    val compute_slopes = DoubleArray(_length_dArr_0)
                    x_v_d.slopes = compute_slopes
                    x_v_d.timePoints = primitiveLongArray
                    x_v_d.values = dArr
                    if (_length_dArr_0 > 2) {
                        var previous = 0.0
                        for (i_0 in primitiveLongArray.indices) {
                            val current: Double = dArr[i_0][0]
                            if (i_0 > 0) {
                                java.lang.Math.hypot(current - previous, current - previous)
                            }

                            previous = current
                        }
                    }

                    x_v_d
                }
            }
        }

        @JvmStatic
        fun getElement(e: CoroutineContextElement, key: CoroutineContext.Key<*>): CoroutineContextElement? {
            return if (e.key == key) e else null
        }

        /**
         * Throws with the full column list, so looking up "age" in a statement with columns id and
         * name gives: Column 'age' does not exist. Available columns: [id, name].
         */
        @JvmStatic
        fun getColumnIndexOrThrow(stmt: SQLiteStatement2, s: String): Int {

            val index = findColumnIndex(stmt, s)
            if (index >= 0) {
                return index
            }

            val columnCount = stmt.getColumnCount()
            val availableColumns = ArrayList<Any?>(columnCount)

            for (i in 0 until columnCount) {
                availableColumns.add(stmt.getColumnName(i))
            }

            val joinedColumns = availableColumns.joinToString()

            throw IllegalArgumentException("Column '$s' does not exist. Available columns: [$joinedColumns]")
        }

        /**
         * Throws until KoinHolder.instance has been set; it never creates an instance.
         */
        @JvmStatic
        fun getKoinInstance(): TaggedHolder {
            val koinInstance = KoinHolder.instance

            if (koinInstance != null) {
                return koinInstance
            } else {
                throw IllegalStateException("KoinApplication has not been started")
            }
        }


        /**
         * Tries the name as given, then wrapped in backticks; only on API 25 and below does it
         * also try suffix matches, and it returns -1 when every attempt fails.
         */
        @JvmStatic
        fun findColumnIndex(statement: SQLiteStatement2, s: String): Int {

            var index: Int = findColumnIndexExact(statement, s)

            val result: Int
            if (index >= 0) {
                result = index
            } else {
                index = findColumnIndexExact(
                    statement,
                    "`" + s + "`"
                )
                if (index >= 0) {
                    result = index
                } else if (Build.VERSION.SDK_INT > 25 || s.length == 0) {
                    result = -1
                } else {
                    // On API 25 and lower, also accept names that end in ".name" or ".`name`"
                    val columnCount = statement.getColumnCount()
                    val dottedName = "." + s
                    val quotedName = NameEscaper.escapeName('`', ".", s)

                    for (i in 0 until columnCount) {
                        val columnName = statement.getColumnName(i)
                        // The length check leaves room for the name plus a dot and at least one
                        // more character, so for "id" the column "t.id" matches; backtick-quoted
                        // columns must instead end with the form built by NameEscaper.
                        if (columnName.length >= s.length + 2 && (StringsRegionMatcher.endsWith(
                                columnName,
                                dottedName,
                                false
                            ) || columnName[0] == '`' && StringsRegionMatcher.endsWith(columnName, quotedName, false))
                        ) {
                            return i
                        }
                    }

                    result = -1
                }
            }

            return result

        }

        /**
         * Case-sensitive match; when names repeat, the first column with that name wins.
         */
        @JvmStatic
        fun findColumnIndexExact(statement: SQLiteStatement2, name: String): Int {

            val columnCount: Int = statement.getColumnCount()

            for (i in 0 until columnCount) {
                if (name == statement.getColumnName(i)) {
                    return i
                }
            }

            return -1

        }

        /**
         * Resolves against the application context so any Context gives the same files/datastore
         * path; neither the file nor the folder is created here.
         */
        @JvmStatic
        fun dataStoreFile(context: Context, fileName: String): File {
            val applicationContext: Context = context.applicationContext
            return File(applicationContext.filesDir, "datastore/" + fileName)
        }

        /**
         * Matches each node of f1, in order, to a node of f2, walking forward around f2 without
         * reusing positions; the result has one entry per f1 node.
         */
        @JvmStatic
        fun buildNearestPath(
            f1: ListBuilder<ShapeNode>,
            f2: ListBuilder<ShapeNode>
        ): ArrayList<ShapeNode> {

            // Pick the node of f2 nearest to the first node of f1
            val firstIterator = IntProgression.fromClosedRange(0, f2.size - 1, 1).iterator()
            // An empty f2 throws NoSuchElementException.
            if (!firstIterator.hasNext()) {
                throw NoSuchElementException()
            }

            val start: Int
            var nearest: Int = firstIterator.nextInt()
            if (firstIterator.hasNext()) {
                var minDistance: Float = AppUtils.distanceBetweenShapes(
                    f1.get(0).shape,
                    f2.get(nearest).shape
                )

                do {
                    val candidate: Int = firstIterator.nextInt()
                    val distance: Float = AppUtils.distanceBetweenShapes(
                        f1.get(0).shape,
                        f2.get(candidate).shape
                    )
                    // The strict comparison keeps the earlier index on ties.
                    if (minDistance.compareTo(distance) > 0) {
                        nearest = candidate
                        minDistance = distance
                    }
                } while (firstIterator.hasNext())
            }
            start = nearest

            val size1 = f1.size
            val size2 = f2.size
            val result: ArrayList<ShapeNode> = arrayListOf(f2.get(start))

            // Each following node of f1 is matched after the previous match, wrapping around f2
            var index = start
            for (i1 in 1 until size1) {
                // end leaves one f2 position for each f1 node still to match before start comes
                // round again; adding size2 lets the window wrap past the end of f2.
                var end = start - (size1 - i1)
                if (end <= index) {
                    end += size2
                }

                // With 3 nodes in f1, 5 in f2 and start 1, i1 = 1 searches 2..4; if 3 wins, i1 = 2
                // gets end 0 + 5 = 5 and searches 4..5, where 5 means f2 index 0. If f1 has more
                // nodes than f2, the window becomes empty and NoSuchElementException is thrown.
                val iterator = IntProgression.fromClosedRange(++index, end, 1).iterator()
                if (!iterator.hasNext()) {
                    throw NoSuchElementException()
                }
                // index can exceed size2 after wrapping, so every lookup in f2 takes it modulo
                // size2.
                index = iterator.nextInt()
                if (iterator.hasNext()) {
                    var minDistance: Float = AppUtils.distanceBetweenShapes(
                        f1.get(i1).shape,
                        f2.get(index % size2).shape
                    )

                    do {
                        val candidate: Int = iterator.nextInt()
                        val distance: Float = AppUtils.distanceBetweenShapes(
                            f1.get(i1).shape,
                            f2.get(candidate % size2).shape
                        )
                        if (minDistance.compareTo(distance) > 0) {
                            index = candidate
                            minDistance = distance
                        }
                    } while (iterator.hasNext())
                }

                result.add(f2.get(index % size2))
            }

            return result
        }

    }

}
