/*
 * Holds font-loading hooks for subclasses and a large companion of static helpers used across the
 * app. Typefaces are built by copying font bytes into a temporary file, which is deleted once
 * loading ends. In the companion, several methods share one raw duration encoding:
 * parseIsoDuration builds it through parseLongSafe and longToRawDuration. Other helpers work in
 * pairs: createCirclePolygon feeds createPolygon, createPlaylistCover calls loadAlbumArt,
 * fetchUrlWithRetry calls readUrl, and tintToolbar picks its colors through getIconColor and
 * getTitleColor. Companion fields cache an AudioManager per application context, plus device-type
 * answers that are computed on first use.
 */
package app.util3

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.util.Base64
import android.view.InputEvent
import android.view.Menu
import android.view.ViewGroup
import android.widget.EdgeEffect
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.view.menu.MenuBuilder.Callback as m_2
import androidx.appcompat.view.menu.MenuPresenter.Callback as z_2
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.ResourceManagerInternal as n2_2
import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener as u3_2
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore as e1_2
import androidx.lifecycle.LifecycleOwner as x_2
import androidx.lifecycle.ViewModel as y0_2
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.media3.common.util.BackgroundExecutor
import androidx.media3.common.util.ConditionVariable
import androidx.media3.common.util.ParsableByteArray
import androidx.navigation.fragment.NavHostFragment
import app.common.AppHelpers
import bridge.SharedHelpers
import code.com.music.app.activities.base.AbsSlidingMusicPanelActivity
import code.com.music.app.model.Song
import code.com.music.app.util.ShareUtils
import app.codec.Base64Decoder as ByteDecoder
import app.codec.Base64Encoder as ByteEncoder
import com.bumptech.glide.d_2
import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule
import com.elnotor.v4appprofree.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.common.base.Preconditions
import com.google.common.util.concurrent.v0_2
import com.google.common.util.concurrent.w0_2
import com.rensator.lib.LuaCallback
import compat.ContextHelper
import crash.CrashReporter
import curves.CurveFactory
import durations.RawDuration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Encoder as ValueWriter
import extensions.SharedExtensions
import fontmatch.StyleMatcher
import fontres.FontFamilyEntry
import fonts.FontFileInfo
import futures.FutureListener
import futures.FutureWaiter
import futures.TrackedFuture
import geom.Points
import indexing.IndexMath
import app.config.VideoListener
import lua.LuaEngine
import org.luaj.vm2.LuaValue
import mapping.ClassMapping
import menutint.OverflowTintListener
import menutint.TintedItemClickListener
import menutint.TintedPresenterCallback
import misc.Helpers
import nav.RouteOptions
import nav.RouteOptionsBuilder
import com.bumptech.glide.request.RequestOptions as CoverOptions
import platform.JavaVersionInfo
import reflection.SuppressedAccess
import scopes.ScopeCloseCallback
import scopes.ScopeLifecycleObserver
import secure.KeyConfig
import shapes.CornerFeature
import shapes.CornerShape
import shapes.CubicCurve
import shapes.EdgeFeature
import shapes.Polygon
import shapes.Rounding
import shapes.ShapeMath
import app.util4.AppUtils as SupportUtils
import app.util4.AppUtils.createTempFontFile
import textutil.Strings
import online.SongItem
import vm.ModelProvider
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.PrintWriter
import java.io.Serializable
import java.io.StringWriter
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.security.MessageDigest
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.sqrt
import kotlin.time.DurationUnit

/**
 * Instances provide the font loading below and implement the abstract members; every companion
 * helper works without an instance.
 */
abstract class AppUtils {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(marker: Int)

    /**
     * Bit 0 of style selects weight 700 instead of 400, and bit 1 requests italic. Each font
     * scores twice its weight distance plus 1 for an italic mismatch, and the lowest score wins;
     * the comparison is strict, so the earliest of equal scores is kept. Example for style 3: an
     * upright 700 font scores 1 and an italic 600 font scores 200, so the upright one is chosen.
     * An empty array returns null.
     */
    open fun findBestFont(style: Int, fonts: Array<FontFileInfo>): FontFileInfo? {
        StyleMatcher(7)
        val targetWeight = if ((style and 1) == 0) 400 else 700
        val italic = (style and 2) != 0
        var best: FontFileInfo? = null
        var bestScore = Int.MAX_VALUE
        for (font in fonts) {
            val score = Math.abs(font.weight - targetWeight) * 2 + (if (font.italic == italic) 0 else 1)
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }

    /**
     * Returns null when no temporary file can be made, when copying the stream fails, or when
     * Typeface creation throws a RuntimeException. Once the file exists, the finally block deletes
     * it on every path, including after a successful load, because createFromFile has already
     * returned by then.
     */
    open fun createFromStream(context: Context, stream: InputStream): Typeface? {
        val file = context.createTempFontFile() ?: return null
        try {
            if (!SupportUtils.copyStreamToFile(file, stream)) {
                return null
            }
            return Typeface.createFromFile(file.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            file.delete()
        }
    }

    /**
     * Uses the same temporary-file flow as createFromStream, with the bytes copied from the raw
     * resource id; a failed copy or a RuntimeException yields null, and the file is still deleted.
     */
    open fun createFromResource(context: Context, resources: Resources, id: Int, path: String?, style: Int): Typeface? {
        val file = context.createTempFontFile() ?: return null
        try {
            if (!SupportUtils.copyRawResourceToFile(file, resources, id)) {
                return null
            }
            return Typeface.createFromFile(file.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            file.delete()
        }
    }

    abstract suspend fun fetchStatus(): Any?

    abstract fun putNext(waiter: FutureWaiter, next: FutureWaiter?)

    abstract fun putThread(waiter: FutureWaiter, thread: Thread?)

    abstract suspend fun registerUriEvent(uri: Uri, inputEvent: InputEvent?): Any?

    abstract suspend fun registerUri(uri: Uri): Any?

    abstract fun casListeners(future: TrackedFuture, expect: FutureListener?, update: FutureListener?): Boolean

    abstract fun casValue(future: TrackedFuture, expect: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: TrackedFuture, expect: FutureWaiter?, update: FutureWaiter?): Boolean

    abstract fun updateSeen(state: w0_2, values: Set<*>?)

    abstract fun createFromFontFamily(context: Context, entry: FontFamilyEntry, resources: Resources, style: Int): Typeface?

    abstract fun createFromFonts(context: Context, fonts: Array<FontFileInfo>, style: Int): Typeface?

    abstract fun remainingCount(state: w0_2): Int

    companion object {
        /**
         * Cached AudioManager that getAudioManager returns; it is read and written under that
         * method's lock and cleared when a different application context arrives.
         */
        @JvmField
        var audioManager: AudioManager? = null

        /** The application context audioManager was fetched for; a new one resets the cache. */
        @JvmField
        var audioManagerContext: Context? = null

        @JvmField
        var isSmallScreen: Boolean? = null

        /**
         * Cached result of isLargeScreenDevice; once set it is never recomputed, so the
         * configuration seen on the first call decides every later answer.
         */
        @JvmField
        var isLargeScreen: Boolean? = null

        @JvmField
        var isPhoneLayout: Boolean? = null

        /**
         * Cached by isTabletWidth on its first call with non-null resources, then reused for every
         * later call.
         */
        @JvmField
        var isSmallestWidth600: Boolean? = null

        @JvmField
        var featureFlag: Boolean? = null

        /**
         * Cached by isAutomotiveDevice after its first feature lookup.
         */
        @JvmField
        var isAutomotive: Boolean? = null

        /**
         * Cached by isTelevisionDevice after its first feature lookup.
         */
        @JvmField
        var isTelevision: Boolean? = null

        // True when current equals other, either directly or wrapped in one outer pair of parentheses
        @JvmStatic
        fun equalsIgnoringParentheses(current: String, other: String?): Boolean {
            // Exact equality, including both strings being empty, returns before the parenthesis
            // scan runs.
            if (current == other) {
                return true
            }
            if (current.length != 0) {
                var depth = 0
                // The scan requires a leading '(' and rejects any ')' that brings the depth back
                // to 0 before the last character. Example: "(a)(b)" reaches depth 0 at index 2, so
                // it returns false.
                for ((index, ch) in current.withIndex()) {
                    if (index == 0 && ch != '(') {
                        return false
                    }
                    if (ch != '(') {
                        if (ch == ')') {
                            depth--
                            if (depth == 0 && index != current.length - 1) {
                                return false
                            }
                        }
                    } else {
                        depth++
                    }
                }
                // Only a balanced string reaches this comparison. One outer pair is removed and
                // the inside trimmed, so "( a )" matches "a", while "((a))" compares "(a)" and
                // does not match "a".
                if (depth == 0) {
                    return current.substring(1, current.length - 1).trim() == other
                }
                return false
            }
            return false
        }

        // Raw durations keep the value shifted left; the low bit marks a millisecond value
        @JvmStatic
        fun encodeInfinite(value: Long): Long {
            // Example: 5 becomes 11, with its low bit set.
            return (value shl 1) + 1L
        }

        @JvmStatic
        fun millisToRawDuration(value: Long): Long {
            // Millisecond values inside this range can be multiplied by 1,000,000 and then doubled
            // without leaving the Long range, so they are stored as nanoseconds. Example: 1500 ms
            // becomes 1,500,000,000 ns, raw 3,000,000,000. Values outside the range go through
            // d_2.P and keep the millisecond form.
            if (value >= -4611686018426L && value < 4611686018427L) {
                return nanosToRawDuration(value * 1000000)
            }
            return encodeInfinite(d_2.P(value))
        }

        @JvmStatic
        fun nanosToRawDuration(value: Long): Long {
            // The low bit stays 0, so the unit of a raw value can be read from its last bit.
            // Example: 7 ns becomes 14.
            return value shl 1
        }

        @JvmStatic
        fun encodeNullable(encoder: ValueWriter, serializer: KSerializer<Any?>, value: Any?) {
            // A nullable descriptor means the serializer writes nulls itself, so the value is
            // passed through unchanged. For a non-nullable serializer, a null is written with
            // encodeNull and never reaches a serializer that cannot take it.
            if (serializer.descriptor.isNullable) {
                encoder.encodeSerializableValue(serializer, value)
                return
            }
            if (value == null) {
                encoder.encodeNull()
                return
            }
            encoder.encodeSerializableValue(serializer, value)
        }

        @JvmStatic
        fun findNavController(activity: AbsSlidingMusicPanelActivity, id: Int): androidx.navigation.NavController {
            // Prefers the fragment registered under id, cast to NavHostFragment. When no fragment
            // has that id, Navigation finds the controller from the view with that id. Any
            // exception, such as a fragment of another type failing the cast, is reported to
            // CrashReporter and the view lookup is tried; an exception from that fallback
            // propagates to the caller.
            return try {
                val fragment = activity.supportFragmentManager.findFragmentById(id)
                if (fragment == null) {
                    androidx.navigation.Navigation.findNavController(activity, id)
                } else {
                    (fragment as NavHostFragment).navController
                }
            } catch (e: Exception) {
                CrashReporter.getInstance()
                CrashReporter.recordException(e)
                androidx.navigation.Navigation.findNavController(activity, id)
            }
        }

        /**
         * Example: [1, 2] joins to "\n1,\n2\n"; trimIndent drops the blank first and last lines,
         * giving "1,\n2", and then "1,\n2},". An empty collection gives " }" with its leading
         * space kept, because that literal is not trimmed.
         */
        @JvmStatic
        fun formatCollectionBlock(list: Collection<*>): String =
            if (list.isNotEmpty()) list.joinToString(separator = ",\n", prefix = "\n", postfix = "\n").trimIndent() + "}," else " }"

        /**
         * Synchronized on the companion, so concurrent callers wait, even while a background fetch
         * is being waited on. A new non-null application context clears the cache before the cache
         * is read.
         */
        @JvmStatic
        @Synchronized
        fun getAudioManager(context: Context): AudioManager {
            val applicationContext = context.applicationContext
            if (applicationContext != null && applicationContext != audioManagerContext) {
                audioManager = null
                audioManagerContext = applicationContext
            }
            val cached = audioManager
            if (cached != null) {
                return cached
            }
            // A thread with a Looper other than the main one hands the lookup to
            // BackgroundExecutor and blocks on the ConditionVariable until it is opened, then
            // reads the shared field; checkNotNull throws if that field is still null. The main
            // thread and threads without a Looper call getSystemService directly.
            val looper = Looper.myLooper()
            if (looper != null && looper != Looper.getMainLooper()) {
                // Fetch the service on a background executor and wait for it
                val latch = ConditionVariable()
                BackgroundExecutor.get().execute(com.mbridge.msdk.config.dynamic.utils.image.e_2(20, applicationContext, latch))
                latch.block()
                return Preconditions.checkNotNull(audioManager)
            }
            // Stored in the companion cache, so later calls with the same application context
            // return it without another lookup.
            audioManager = applicationContext.getSystemService("audio") as AudioManager
            return Preconditions.checkNotNull(audioManager)
        }

        /**
         * Builds a 3x3 collage from up to nine distinct album covers, then rotates and crops it.
         * Empty and single-song lists return early. For longer lists the covers are loaded through
         * loadAlbumArt, which blocks on Glide; after loading, a caller on the main thread gets
         * IllegalArgumentException. A cover that fails to load is left out, so ten songs from two
         * albums give at most two bitmaps.
         */
        @JvmStatic
        fun createPlaylistCover(context: Context, songs: List<Song>): Bitmap? {
            // Sin canciones: imagen genérica
            if (songs.isEmpty()) {
                return BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.default_album_art
                )
            }

            // Una sola canción: la imagen de esa misma canción
            if (songs.size == 1) {
                return loadAlbumArt(context, songs[0].albumId)
            }

            // IDs de álbum que no se repitan
            val uniqueAlbumIds = mutableListOf<Long>()

            // Keeps album ids in first-seen order, which decides which cover plays A, B, C and so
            // on in the fill patterns below.
            for (s in songs) {
                if (!uniqueAlbumIds.contains(s.albumId)) {
                    uniqueAlbumIds.add(s.albumId)
                }
            }

            val validBitmaps = mutableListOf<Bitmap>()
            for (albumId in uniqueAlbumIds) {
                val bmp = loadAlbumArt(context, albumId)
                if (bmp != null) {
                    validBitmaps.add(bmp)
                }
                // Stops after nine loaded covers, the number of grid cells; ids after that are
                // never fetched.
                if (validBitmaps.size == 9) break
            }

            if (Looper.myLooper() == Looper.getMainLooper())
                throw IllegalArgumentException("You must call this method on a background thread")

            // If every cover fails to load, the result falls back to the default artwork, the same
            // as for an empty list.
            if (validBitmaps.isEmpty()) {
                return BitmapFactory.decodeResource(context.resources, R.drawable.default_album_art)
            }

            // Rellenado hasta 9 posiciones según cuántas fotos válidas hay
            val finalBitmaps = if (validBitmaps.size == 1) {
                // Caso: 1 sola foto válida -> Se repite esa misma en las 9 posiciones
                val single = validBitmaps[0]
                // filterNotNull only turns the Array into a List; all nine slots hold the same
                // bitmap.
                Array<Bitmap?>(9) { single }.filterNotNull()
            } else if (validBitmaps.size == 2) {
                // Caso: 2 fotos válidas -> Patrón A, B, A | B, A, B | A, B, A
                val a = validBitmaps[0]
                val b = validBitmaps[1]
                listOf(a, b, a, b, a, b, a, b, a)
            } else if (validBitmaps.size == 3) {
                // Caso: 3 fotos válidas -> Patrón A, B, C | C, A, B | B, C, A
                val a = validBitmaps[0]
                val b = validBitmaps[1]
                val c = validBitmaps[2]
                listOf(a, b, c, c, a, b, b, c, a)
            } else if (validBitmaps.size == 4) {
                // Caso: 4 fotos válidas -> Patrón A, B, C | D, A, B | C, D, A
                val a = validBitmaps[0]
                val b = validBitmaps[1]
                val c = validBitmaps[2]
                val d = validBitmaps[3]
                listOf(a, b, c, d, a, b, c, d, a)
            } else if (validBitmaps.size < 9) {
                // Caso: 5 a 8 fotos -> solo se usan las 5 primeras
                val p1 = validBitmaps[0]
                val p2 = validBitmaps[1]
                val p3 = validBitmaps[2]
                val p4 = validBitmaps[3]
                val p5 = validBitmaps[4]
                // Only the first five covers appear. Example with eight covers: the cells read
                // 1,2,3 | 4,5,2 | 3,4,1, so covers 6 to 8 are loaded but not drawn.
                listOf(p1, p2, p3, p4, p5, p2, p3, p4, p1)
            } else {
                // Caso: ya tenemos 9
                validBitmaps
            }

            val outputSize = 1600 // Tamaño de la imagen final
            val padding = 50      // Separación entre imágenes en píxeles
            // Integer division gives 533, so each cell is 533 pixels square.
            val cellSize = outputSize / 3 // Tamaño de cada cuadrito

            val resultBitmap = Bitmap.createBitmap(outputSize, outputSize, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(resultBitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG) // Para bordes suaves

            var currentIndex = 0
            for (bmp in finalBitmaps) {
                val resizedBmp = Bitmap.createScaledBitmap(bmp, cellSize, cellSize, true)

                val col = currentIndex % 3
                val row = currentIndex / 3

                // Cells start (cellSize + padding) apart: column 1 at 583 and column 2 at 1166.
                // The third column and row therefore reach 1699, extend past the 1600 canvas and
                // are clipped; the later crop keeps only a central region anyway.
                val left = (col * cellSize) + (col * padding).toFloat()
                val top = (row * cellSize) + (row * padding).toFloat()

                canvas.drawBitmap(resizedBmp, left, top, paint)

                // Limpiamos el bitmap reducido para no saturar memoria
                resizedBmp.recycle()
                currentIndex++
            }

            val matrix = Matrix()
            matrix.postRotate(9f)

            // createBitmap with a rotation matrix returns the bounding box of the rotated square,
            // about 1830 pixels per side for 9 degrees. Passing true filters the pixels while
            // rotating.
            val rotatedBitmap = Bitmap.createBitmap(resultBitmap, 0, 0, outputSize, outputSize, matrix, true)
            resultBitmap.recycle()

            // 400 * 1.5 is 600, so cropSize is 1000. The crop takes pixels 400 to 1400 in both
            // directions, giving a 1000-pixel square from inside the rotated grid.
            val cropSize = outputSize - (400 * 1.5).toInt()

            val resizedBitmap = Bitmap.createBitmap(rotatedBitmap, 400, 400, cropSize, cropSize)

            // Recycle the rotated bitmap to free up memory
            rotatedBitmap.recycle()
            resultBitmap.recycle()

            return resizedBitmap
        }

        /**
         * Blocks the calling thread on Glide's future for a 200x200 bitmap. The bitmap is copied
         * before the target is cleared, because clearing lets Glide reuse the bitmap it handed
         * out; the copy belongs to the caller. Any failure, including one thrown by get(), is
         * logged and gives null.
         */
        @JvmStatic
        fun loadAlbumArt(context: Context, id: Long): Bitmap? {
            return try {
                val request = com.bumptech.glide.Glide.with(context).asBitmap()
                    .apply(CoverOptions())
                    .load(ShareUtils.getAlbumArtUri(id))
                val target = request.submit(200, 200)
                try {
                    val bitmap = target.get() as Bitmap
                    // config can be null for some bitmaps; in that case the copy uses ARGB_8888.
                    bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
                } finally {
                    com.bumptech.glide.Glide.with(context).clear(target)
                }
            } catch (e: Exception) {
                Helpers.logException(e)
                null
            }
        }

        /**
         * EdgeEffect.getDistance exists only from Android 12; older releases report 0.
         */
        @JvmStatic
        fun getEdgeDistance(edgeEffect: EdgeEffect): Float {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                edgeEffect.distance
            } else {
                0f
            }
        }

        /**
         * Resolves the drawable through AppCompat's ResourceManagerInternal instead of the
         * framework's Context.getDrawable.
         */
        @JvmStatic
        fun getToolbarIcon(context: Context, resid: Int): Drawable? {
            return n2_2.get().getDrawable(context, resid)
        }

        /**
         * Only items whose source is "yt" go through the Lua script. Every other item completes at
         * once through onSuccess, with its stored link, an empty second argument and true. For
         * "yt", the callback is handed to LuaCallback before the script runs, and the script's
         * return value is only written into LuaEngine.searchLog, so this method makes no callback
         * call itself on that path.
         */
        @JvmStatic
        fun resolveYoutubeLinks(videoData: SongItem, callback: VideoListener) {

            if (videoData.source == "yt") {

                LuaCallback.setGetLinkCallback(callback)

                val source = videoData.videoId

                // Initializes the shared Lua globals on first use, before the lookup that reads
                // them.
                if (LuaEngine.globals == null) {
                    LuaEngine.initialize()
                }

                val startTime = System.currentTimeMillis()
                try {

                    val keyGetAgainAllLinksIgnoreCache: LuaValue =
                        LuaValue.valueOf("getAgainAllLinksIgnoreCache")
                    // Looks up a global Lua function by name and calls it with the video id. An
                    // exception from a missing function or a script error is printed and
                    // swallowed.
                    val resultLua = LuaEngine.globals.get(keyGetAgainAllLinksIgnoreCache)
                        .invoke(arrayOf(LuaValue.valueOf(source))) as LuaValue

                    val endTime = System.currentTimeMillis()

                    val distantTime = endTime - startTime
                    // toMillis on a millisecond value returns it unchanged, so this is just the
                    // elapsed wall-clock time.
                    val distantTimeConverted: Long = (TimeUnit.MILLISECONDS.toMillis(distantTime))
                    println("ResultLua: Distant time to run function in script lua: $distantTimeConverted miniseconds")
                    // Each call replaces the log rather than appending to it, then extends it with
                    // the script's result.
                    LuaEngine.searchLog = """
                                ResultLua for videoId: $source
                                Distant time to run function in script lua: $distantTimeConverted miliseconds
                                """.trimIndent()
                    LuaEngine.searchLog = LuaEngine.searchLog + "\n Links: " + resultLua

                } catch (ignored: java.lang.Exception) {
                    ignored.printStackTrace()
                }
                return
            }

            callback.onSuccess(videoData.link, "", true)

        }

        /**
         * mutate() gives this drawable its own state, so the tint does not spread to other
         * drawables loaded from the same resource. Drawable.mutate returns the same object, so
         * tinting drawable also tints the returned one. A missing resource makes the final !!
         * throw NullPointerException.
         */
        @JvmStatic
        fun getTintedDrawable(context: Context, @DrawableRes resourceIdDrawable: Int, colorInt: Int): Drawable {
            val drawable: Drawable? = ContextHelper.getDrawable(context, resourceIdDrawable)
            val tinted = if (drawable != null) run {
                val tintedIcon: Drawable = drawable.mutate()
                drawable.setTint(colorInt)
                tintedIcon
            } else null
            return tinted!!
        }

        /**
         * Tints a toolbar for the given background color: title, subtitle, navigation and collapse
         * icons, menu icons, SearchView parts, the overflow button and later popup menus. Hidden
         * fields are reached through reflection, and each reflective block catches and prints its
         * own exception, so a missing field only skips that part. A null toolbar does nothing; a
         * null menu falls back to toolbar.menu.
         */
        @JvmStatic
        fun tintToolbar(context: Context, toolbar: Toolbar?, menu: Menu?, backgroundColor: Int) {
            val colorDefaultMenuViewAccent = Color.parseColor("#0887E7")
            // Brightness test: 1 minus the weighted RGB sum over 255 must be below 0.4. White
            // gives 0 and is true; black gives 1 and is false; mid grey (128,128,128) gives about
            // 0.498 and is false.
            val isColorDark =
                (1 - (0.299 * Color.red(backgroundColor) + 0.587 * Color.green(backgroundColor) + 0.114 * Color.blue(
                    backgroundColor
                )) / 255) < 0.4
            // When the test is true, icons take getIconColor's color, otherwise getTitleColor's.
            // The title always uses getTitleColor and the subtitle always uses getIconColor.
            val colorIcon =
                if (isColorDark) getIconColor(backgroundColor, context) else getTitleColor(backgroundColor, context)
            val colorPrimaryText = getTitleColor(backgroundColor, context)
            val colorSecondaryText = getIconColor(backgroundColor, context)
            if (toolbar != null) {
                var menu = menu
                if (menu == null) {
                    menu = toolbar.menu
                }
                // Color title and subtitle
                toolbar.setTitleTextColor(colorPrimaryText)
                toolbar.setSubtitleTextColor(colorSecondaryText)
                if (toolbar.navigationIcon != null) toolbar.navigationIcon =
                    SharedHelpers.tintDrawable(toolbar.navigationIcon, colorIcon)

                // Color Collapse Icon
                try {
                    // mCollapseIcon is private in AppCompat's Toolbar, so it is read and written
                    // through reflection. If the field is absent, the exception is printed and the
                    // rest of the method still runs.
                    val collapseIcon: Field =
                        Toolbar::class.java.getDeclaredField("mCollapseIcon")
                    collapseIcon.isAccessible = true
                    val collapseIconDrawable = collapseIcon.get(toolbar) as Drawable?
                    if (collapseIconDrawable != null) collapseIcon.set(
                        toolbar,
                        SharedHelpers.tintDrawable(
                            collapseIconDrawable,
                            colorIcon
                        )
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                // Color menu items
                if (menu != null && menu.size() > 0) for (i in 0 until menu.size()) {
                    val item = menu.getItem(i)
                    if (item.icon != null) item.icon = SharedHelpers.tintDrawable(item.icon, colorIcon)
                    if (item.actionView is SearchView
                        || item.actionView is androidx.appcompat.widget.SearchView
                    ) {
                        val searchView = item.actionView
                        if (searchView != null) {
                            // getDeclaredField only finds fields declared on the exact runtime
                            // class, so these lookups depend on that class declaring them. The
                            // first failing lookup ends the whole block for that item.
                            val classS: Class<*> = searchView.javaClass
                            try {
                                var mSearchSrcTextView: Field?
                                mSearchSrcTextView =
                                    classS.getDeclaredField("mSearchSrcTextView")
                                mSearchSrcTextView.setAccessible(true)
                                val searchField =
                                    mSearchSrcTextView[searchView] as EditText
                                searchField.setTextColor(colorIcon)
                                // The hint keeps the icon's RGB at about half its alpha, so an
                                // opaque icon color gives a hint alpha near 128.
                                val hintColor = Color.argb(
                                    SharedExtensions.roundToInt(Color.alpha(colorIcon) * 0.5f),
                                    Color.red(colorIcon),
                                    Color.green(colorIcon),
                                    Color.blue(colorIcon)
                                )
                                searchField.setHintTextColor(hintColor)
                                SharedHelpers.tintEditText(searchField, colorIcon)
                                mSearchSrcTextView = classS.getDeclaredField("mSearchButton")
                                com.bumptech.glide.c_2.o0(
                                    searchView,
                                    mSearchSrcTextView,
                                    colorIcon
                                )
                                mSearchSrcTextView = classS.getDeclaredField("mGoButton")
                                com.bumptech.glide.c_2.o0(
                                    searchView,
                                    mSearchSrcTextView,
                                    colorIcon
                                )
                                mSearchSrcTextView = classS.getDeclaredField("mCloseButton")
                                com.bumptech.glide.c_2.o0(
                                    searchView,
                                    mSearchSrcTextView,
                                    colorIcon
                                )
                                mSearchSrcTextView = classS.getDeclaredField("mVoiceButton")
                                com.bumptech.glide.c_2.o0(
                                    searchView,
                                    mSearchSrcTextView,
                                    colorIcon
                                )
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                // Posted to run later on the toolbar's message queue instead of inside this call.
                toolbar.post(
                    v0_2(toolbar, context, colorDefaultMenuViewAccent, 5)
                )

                // Only an Activity context has a window whose decor view can be watched for layout
                // changes.
                if (context is Activity) {
                    val activity: Activity = context
                    // AppCompat's default overflow content description is read here and handed to
                    // OverflowTintListener together with the icon color.
                    val defaultOverflowDescription =
                        activity.getString(androidx.appcompat.R.string.abc_action_menu_overflow_description)
                    val decorView = activity.window.decorView as ViewGroup

                    // Tints the overflow button once the layout has been drawn
                    decorView.viewTreeObserver.addOnGlobalLayoutListener(
                        OverflowTintListener(
                            decorView,
                            defaultOverflowDescription,
                            colorIcon,
                            0
                        )
                    )
                }

                // The presenter and menu-builder callbacks are private Toolbar fields; they are
                // read so the existing callbacks can be wrapped instead of replaced.
                try {
                    val mMenuBuilderCallbackField = Toolbar::class.java.getDeclaredField(
                        "mMenuBuilderCallback"
                    )
                    mMenuBuilderCallbackField.isAccessible = true
                    val mActionMenuPresenterCallbackField =
                        Toolbar::class.java.getDeclaredField("mActionMenuPresenterCallback")
                    mActionMenuPresenterCallbackField.isAccessible = true
                    val mMenuView = Toolbar::class.java.getDeclaredField("mMenuView")
                    mMenuView.isAccessible = true

                    // Wrap the presenter callback so popup menus get tinted too
                    val presenterCallback =
                        mActionMenuPresenterCallbackField[toolbar] as z_2?
                    if (presenterCallback !is TintedPresenterCallback) {
                        // Skipping when a wrapper is already present keeps repeated tintToolbar
                        // calls from nesting wrappers inside wrappers. The same pair is set on the
                        // Toolbar and, when it exists, on its ActionMenuView, so both hold the
                        // wrapper.
                        val newPresenter = TintedPresenterCallback(
                            context, colorDefaultMenuViewAccent,
                            presenterCallback, toolbar
                        )
                        val menuBuilder =
                            mMenuBuilderCallbackField[toolbar] as m_2?
                        toolbar.setMenuCallbacks(newPresenter, menuBuilder)
                        val menuView = mMenuView[toolbar] as ActionMenuView?
                        menuView?.setMenuCallbacks(newPresenter, menuBuilder)
                    }

                    val mOnMenuItemClickListenerField =
                        Toolbar::class.java.getDeclaredField("mOnMenuItemClickListener")
                    mOnMenuItemClickListenerField.isAccessible = true
                    val listener =
                        mOnMenuItemClickListenerField[toolbar] as u3_2?
                    if (listener !is TintedItemClickListener) {
                        // Same guard for the item click listener: the existing listener, possibly
                        // null, is passed into the wrapper, and a second call leaves an existing
                        // wrapper in place.
                        val newListener = TintedItemClickListener(
                            context, colorDefaultMenuViewAccent,
                            listener, toolbar
                        )
                        toolbar.setOnMenuItemClickListener(newListener)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * A null toolbar returns before anything is posted. Otherwise the same kind of posted task
         * that tintToolbar queues is scheduled with the fixed accent color, without the rest of
         * tintToolbar's work.
         */
        @JvmStatic
        fun tintToolbarIcons(activity: FragmentActivity, toolbar: Toolbar?) {
            val colorDefaultMenuViewAccent = Color.parseColor("#0887E7")
            if (toolbar == null) {
                return
            }
            toolbar.post(
                v0_2(
                    toolbar,
                    activity,
                    colorDefaultMenuViewAccent,
                    5
                )
            )
        }

        /**
         * The automotive feature is only checked on API 26 and later; earlier versions cache
         * false. The answer is cached on the first call and never read from later contexts.
         */
        @JvmStatic
        fun isAutomotiveDevice(context: Context): Boolean {
            val packageManager = context.packageManager
            if (isAutomotive == null) {
                isAutomotive = Build.VERSION.SDK_INT >= 26 &&
                    packageManager.hasSystemFeature("android.hardware.type.automotive")
            }
            return isAutomotive!!
        }

        @JvmStatic
        fun isTabletWidth(resources: Resources?): Boolean {
            // A null Resources returns false without caching, so a later call with real resources
            // still computes the answer.
            if (resources == null) {
                return false
            }
            if (isSmallestWidth600 == null) {
                val configuration = resources.configuration
                // screenLayout and 0xf is the screen size class; at most 3 means a class below
                // extra-large, and the smallest width must also be at least 600 dp. Example: a
                // large-class screen with sw 720 dp gives true; an extra-large one gives false
                // here but true in isLargeScreenDevice.
                isSmallestWidth600 = (configuration.screenLayout and 0xf) <= 3 &&
                    configuration.smallestScreenWidthDp >= 600
            }
            return isSmallestWidth600!!
        }

        @JvmStatic
        fun isLargeScreenDevice(context: Context): Boolean {
            val resources = context.resources ?: return false
            if (isLargeScreen == null) {
                // True for an extra-large size class or when isTabletWidth is true. Together the
                // two cover every screen whose smallest width is at least 600 dp.
                isLargeScreen = (resources.configuration.screenLayout and 0xf) > 3 || isTabletWidth(resources)
            }
            return isLargeScreen!!
        }

        @JvmStatic
        fun isTelevisionDevice(context: Context): Boolean {
            val packageManager = context.packageManager
            if (isTelevision == null) {
                // Any one of the three system features marks a TV; the result is cached after the
                // first call.
                isTelevision = packageManager.hasSystemFeature("com.google.android.tv") ||
                    packageManager.hasSystemFeature("android.hardware.type.television") ||
                    packageManager.hasSystemFeature("android.software.leanback")
            }
            return isTelevision!!
        }

        /**
         * Example: [a, b] gives "a,b}", because trimIndent strips the single leading space from "
         * }". On the joined text, trimIndent removes leading blanks only when every line shares
         * them.
         */
        @JvmStatic
        fun joinWithBrace(list: Collection<*>): String =
            list.joinToString(separator = ",").trimIndent() + " }".trimIndent()

        /**
         * Example: [a, b] gives "a,b},"; unlike formatCollectionBlock, the items stay on one line.
         */
        @JvmStatic
        fun joinWithBraceComma(list: Collection<*>): String =
            list.joinToString(separator = ",").trimIndent() + "},".trimIndent()

        /**
         * The lambda fills a fresh builder. Only singleTop, popUpToId, saveState and the enter and
         * exit animations are copied from it; the other two flags are always false and the last
         * two slots always -1, whatever the builder holds.
         */
        @JvmStatic
        fun buildRouteOptions(optionsBuilder: (RouteOptionsBuilder) -> Unit): RouteOptions {
            val builder = RouteOptionsBuilder()
            optionsBuilder(builder)
            val anim = builder.anim
            return RouteOptions(
                builder.singleTop, false, builder.popUpToId, false, builder.saveState,
                anim.enter, anim.exit, -1, -1
            )
        }

        /**
         * Before Android 12, onPull returns nothing, so the whole delta is reported as consumed.
         * From Android 12 on, the effect reports how much of the pull it took.
         */
        @JvmStatic
        fun onPullDistance(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                edgeEffect.onPullDistance(deltaDistance, displacement)
            } else {
                edgeEffect.onPull(deltaDistance, displacement)
                deltaDistance
            }
        }

        // Places the vertices evenly on a circle of the given radius around the origin
        @JvmStatic
        fun createCirclePolygon(vertexCount: Int, radius: Float, rounding: Rounding, perVertexRounding: List<Rounding?>?): Polygon {
            // Two floats per vertex, filled in vertex order. Vertex i sits at angle
            // 2πi/vertexCount, so 4 vertices land at 0, π/2, π and 3π/2. Fewer than 3 vertices
            // make createPolygon throw.
            val vertices = FloatArray(vertexCount * 2)
            var arrayIndex = 0
            for (i in 0 until vertexCount) {
                val point = d_2.z0(
                    ShapeMath.polarToCartesian(radius, ShapeMath.FLOAT_PI / vertexCount * 2 * i),
                    Points.pack(0.0f, 0.0f)
                )
                vertices[arrayIndex++] = d_2.q0(point)
                vertices[arrayIndex++] = d_2.r0(point)
            }
            // Passing 0,0 as the center skips createPolygon's vertex averaging and uses the origin
            // directly.
            return createPolygon(vertices, rounding, perVertexRounding, 0.0f, 0.0f)
        }

        @JvmStatic
        fun parseVersion(s: String?): androidx.window.core.a_2? {
            if (s != null && !s.isBlank()) {
                val matcher = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?").matcher(s)
                if (matcher.matches()) {
                    val major = matcher.group(1)?.toInt() ?: return null
                    val minor = matcher.group(2)?.toInt() ?: return null
                    val patch = matcher.group(3)?.toInt() ?: return null
                    val description = if (matcher.group(4) != null) matcher.group(4) else ""
                    return androidx.window.core.a_2(major, minor, patch, description)
                }
            }
            return null
        }

        /**
         * Builds a rounded polygon in passes. First comes a CornerShape per vertex, then a
         * per-side budget that shrinks corners whose cuts do not fit, then the cubic curves for
         * each corner, and finally alternating corner and edge features. vertices holds x,y pairs.
         * At least 3 vertices are required, plus one rounding per vertex when perVertexRounding is
         * given; otherwise IllegalArgumentException is thrown.
         */
        @JvmStatic
        fun createPolygon(
            vertices: FloatArray,
            rounding: Rounding,
            perVertexRounding: List<Rounding?>?,
            centerX: Float,
            centerY: Float
        ): Polygon {
            val one = 1.0f
            if (vertices.size < 6) {
                throw IllegalArgumentException("Polygons must have at least 3 vertices")
            }
            if (vertices.size % 2 == 1) {
                throw IllegalArgumentException("The vertices array should have even size")
            }
            if (perVertexRounding != null && perVertexRounding.size * 2 != vertices.size) {
                throw IllegalArgumentException("perVertexRounding list should be either null or the same size as the number of vertices (vertices.size / 2)")
            }
            val corners = ArrayList<List<CubicCurve>>()
            val n = vertices.size / 2
            val roundedCorners = ArrayList<CornerShape>()
            for (i in 0 until n) {
                // A null entry in perVertexRounding falls back to the shared rounding.
                val vtxRounding = perVertexRounding?.get(i) ?: rounding
                // Neighbour indices wrap, so vertex 0's previous vertex is the last one;
                // multiplying by 2 turns a vertex index into an array offset. Example with n = 4
                // and i = 0: prevIndex is 6 and nextIndex is 2.
                val prevIndex = (i + n - 1) % n * 2
                val nextIndex = (i + 1) % n * 2
                val prevPoint = Points.pack(vertices[prevIndex], vertices[prevIndex + 1])
                val point = Points.pack(vertices[i * 2], vertices[i * 2 + 1])
                val nextPoint = Points.pack(vertices[nextIndex], vertices[nextIndex + 1])
                roundedCorners.add(CornerShape(prevPoint, point, nextPoint, vtxRounding))
            }

            // How much of each side the two adjacent corners may use
            val cutAdjusts = (0 until n).map { ix ->
                val nextIx = (ix + 1) % n
                val expectedRoundCut = roundedCorners[ix].roundCut + roundedCorners[nextIx].roundCut
                val expectedCut = roundedCorners[ix].expectedCut() + roundedCorners[nextIx].expectedCut()
                val vtx = ix * 2
                val nextVtx = nextIx * 2
                val dx = vertices[vtx] - vertices[nextVtx]
                val dy = vertices[vtx + 1] - vertices[nextVtx + 1]
                val sideSize = sqrt(dy * dy + dx * dx)
                // Each side gets a pair (round-cut ratio, smoothing ratio). If the two round cuts
                // alone overflow the side, both are scaled down and smoothing is dropped. If only
                // the smoothing overflows, the round cuts stay whole and smoothing gets the
                // leftover share. Example for a side of 10 with round cuts 4+4 and full cuts 6+6:
                // 8 fits but 12 does not, giving (1, (10-8)/(12-8) = 0.5). With round cuts 6+6 the
                // pair is (10/12 ≈ 0.83, 0).
                if (expectedRoundCut > sideSize) {
                    Pair(sideSize / expectedRoundCut, 0.0f)
                } else if (expectedCut > sideSize) {
                    Pair(one, (sideSize - expectedRoundCut) / (expectedCut - expectedRoundCut))
                } else {
                    Pair(one, one)
                }
            }

            for (i in 0 until n) {
                val allowedCuts = FloatArray(2)
                for (delta in 0..1) {
                    // delta 0 reads the side ending at this vertex (index i-1, wrapped) and delta
                    // 1 reads the side starting at it. So cut0 and cut1 are the allowed cuts
                    // toward the previous and the next vertex.
                    val (roundCutRatio, cutRatio) = cutAdjusts[(i + n - 1 + delta) % n]
                    val scaledRoundCut = roundedCorners[i].roundCut * roundCutRatio
                    allowedCuts[delta] = Helpers.scaledCut(
                        roundedCorners[i].expectedCut(), roundedCorners[i].roundCut, cutRatio, scaledRoundCut
                    )
                }
                val corner = roundedCorners[i]
                val cut0 = allowedCuts[0]
                val cut1 = allowedCuts[1]
                val toNext = corner.toNext
                val toPrev = corner.toPrev
                val radius = corner.radius
                val point = corner.point
                // The arc uses the tighter of the two sides, while each flanking curve gets its
                // own side's cut for smoothing.
                val allowedCut = Math.min(cut0, cut1)
                val roundCut = corner.roundCut
                val cubics: List<CubicCurve>
                // A corner whose round cut, allowed cut or radius is below 0.0001 is treated as
                // sharp.
                if (!(roundCut < 0.0001f) && !(allowedCut < 0.0001f) && !(radius < 0.0001f)) {
                    val actualRoundCut = Math.min(allowedCut, roundCut)
                    val smoothing0 = corner.smoothingFor(cut0)
                    val smoothing1 = corner.smoothingFor(cut1)
                    // The radius shrinks in proportion to the cut. Example: radius 5, roundCut 4
                    // and an allowed cut of 2 give actualRoundCut 2 and actualR 2.5.
                    val actualR = radius * actualRoundCut / roundCut
                    // A circle touching both sides at distance actualRoundCut from the vertex has
                    // its center sqrt(cut² + r²) from the vertex, on the bisector between the two
                    // side directions.
                    val centerDistance = sqrt(actualRoundCut * actualRoundCut + actualR * actualR)
                    corner.center = d_2.z0(
                        point,
                        d_2.U0(d_2.k0(d_2.X(d_2.z0(toPrev, toNext), 2.0f)), centerDistance)
                    )
                    val circleIntersection0 = d_2.z0(point, d_2.U0(toPrev, actualRoundCut))
                    val circleIntersection2 = d_2.z0(point, d_2.U0(toNext, actualRoundCut))
                    // Each flanking curve links its side to the arc. flanking2 is built from the
                    // next side and then reversed below, so the three cubics join end to start in
                    // the order previous side, arc, next side.
                    val flanking0 = CornerShape.flankingCurve(
                        actualRoundCut, smoothing0, corner.point, corner.prevPoint,
                        circleIntersection0, circleIntersection2, corner.center, actualR
                    )
                    val flanking2 = CornerShape.flankingCurve(
                        actualRoundCut, smoothing1, corner.point, corner.nextPoint,
                        circleIntersection2, circleIntersection0, corner.center, actualR
                    )
                    val points2 = flanking2.points
                    // Reversal lists the control points backwards, so the curve starts where
                    // flanking2 ended and ends where it began.
                    val flanking2Reversed = CurveFactory.create(
                        flanking2.endX(), flanking2.endY(),
                        points2[4], points2[5], points2[2], points2[3], points2[0], points2[1]
                    )
                    val centerPointX = d_2.q0(corner.center)
                    val centerPointY = d_2.r0(corner.center)
                    val startX = flanking0.endX()
                    val startY = flanking0.endY()
                    val endPoints = flanking2Reversed.points
                    val endX = endPoints[0]
                    val endY = endPoints[1]
                    val dx0 = startX - centerPointX
                    val dy0 = startY - centerPointY
                    val dir0 = ShapeMath.directionVector(dx0, dy0)
                    val dx1 = endX - centerPointX
                    val dy1 = endY - centerPointY
                    val dir1 = ShapeMath.directionVector(dx1, dy1)
                    val rot0 = Points.pack(-d_2.r0(dir0), d_2.q0(dir0))
                    val rot1 = Points.pack(-d_2.r0(dir1), d_2.q0(dir1))
                    // The sign of this product tells which way the arc turns from start to end,
                    // and it sets the sign of k.
                    val clockwise = d_2.r0(rot0) * dy1 + d_2.q0(rot0) * dx1 >= 0.0f
                    val cosAngle = d_2.Y(dir0, dir1)
                    // Above 0.999 the two radii are almost parallel, so a straight cubic is used
                    // instead of dividing by a tiny 1 - cos.
                    val arc = if (cosAngle > 0.999f) {
                        // Nearly straight: use a line-shaped curve
                        CurveFactory.create(
                            startX, startY,
                            ShapeMath.interpolate(startX, endX, 0.33333334f), ShapeMath.interpolate(startY, endY, 0.33333334f),
                            ShapeMath.interpolate(startX, endX, 0.6666667f), ShapeMath.interpolate(startY, endY, 0.6666667f),
                            endX, endY
                        )
                    } else {
                        // controlLength is 4/3 of the radius, measured from the center to the
                        // arc's start.
                        val controlLength = sqrt(dy0 * dy0 + dx0 * dx0) * 4.0f / 3.0f
                        val oneF = 1f
                        val oneMinusCos = oneF - cosAngle
                        // Distance of the control points for a cubic arc. Example: a quarter turn
                        // has cos 0, so k = (√2 − 1) × 4/3 × r ≈ 0.552 r.
                        val k = (sqrt(2 * oneMinusCos) - sqrt(oneF - cosAngle * cosAngle)) * controlLength / oneMinusCos *
                            (if (clockwise) 1.0f else -1.0f)
                        CurveFactory.create(
                            startX, startY,
                            d_2.q0(rot0) * k + startX, d_2.r0(rot0) * k + startY,
                            endX - d_2.q0(rot1) * k, endY - d_2.r0(rot1) * k,
                            endX, endY
                        )
                    }
                    cubics = listOf(flanking0, arc, flanking2Reversed)
                } else {
                    // A sharp corner becomes one zero-length cubic at the vertex, with the vertex
                    // as its center. Every corner therefore still has curves whose ends feed the
                    // edge features.
                    corner.center = point
                    val x0 = d_2.q0(point)
                    val y0 = d_2.r0(point)
                    val x1 = d_2.q0(point)
                    val y1 = d_2.r0(point)
                    cubics = SharedExtensions.listOfOne(
                        CurveFactory.create(
                            x0, y0,
                            ShapeMath.interpolate(x0, x1, 0.33333334f), ShapeMath.interpolate(y0, y1, 0.33333334f),
                            ShapeMath.interpolate(x0, x1, 0.6666667f), ShapeMath.interpolate(y0, y1, 0.6666667f),
                            x1, y1
                        )
                    )
                }
                corners.add(cubics)
            }

            // Corner features followed by the straight edge to the next corner
            val features = ArrayList<Any>()
            for (i in 0 until n) {
                val prevVtxIndex = IndexMath.wrapIndex(i, n, 1, n)
                val nextVtxIndex = (i + 1) % n
                val currVertex = Points.pack(vertices[i * 2], vertices[i * 2 + 1])
                val prevVertex = Points.pack(vertices[prevVtxIndex * 2], vertices[prevVtxIndex * 2 + 1])
                val nextVertex = Points.pack(vertices[nextVtxIndex * 2], vertices[nextVtxIndex * 2 + 1])
                val toCurr = d_2.y0(currVertex, prevVertex)
                val toNextVertex = d_2.y0(nextVertex, currVertex)
                // Cross product of the incoming and outgoing edge directions; a positive value
                // marks the corner convex, so the result depends on the winding order of the
                // vertices.
                val convex = d_2.r0(toNextVertex) * d_2.q0(toCurr) - d_2.q0(toNextVertex) * d_2.r0(toCurr) > 0.0f
                features.add(CornerFeature(corners[i], currVertex, roundedCorners[i].center, convex))
                // Each edge is a straight cubic from the end of this corner's last curve to the
                // start of the next corner's first curve, so rounded corners shorten the straight
                // edges.
                val edgeStartX = corners[i].last().endX()
                val edgeStartY = corners[i].last().endY()
                val edgeEndX = corners[nextVtxIndex].first().points[0]
                val edgeEndY = corners[nextVtxIndex].first().points[1]
                val edge = SharedExtensions.listOfOne(
                    CurveFactory.create(
                        edgeStartX, edgeStartY,
                        ShapeMath.interpolate(edgeStartX, edgeEndX, 0.33333334f), ShapeMath.interpolate(edgeStartY, edgeEndY, 0.33333334f),
                        ShapeMath.interpolate(edgeStartX, edgeEndX, 0.6666667f), ShapeMath.interpolate(edgeStartY, edgeEndY, 0.6666667f),
                        edgeEndX, edgeEndY
                    )
                )
                features.add(EdgeFeature(edge))
            }

            val center: Long
            // Float.MIN_VALUE in either coordinate asks for the center to be computed as the
            // vertex average. vertices.size / 2 is n, so a triangle (0,0), (3,0), (0,3) gets
            // center (1,1).
            if (centerX == Float.MIN_VALUE || centerY == Float.MIN_VALUE) {
                var sumY = 0.0f
                var sumX = 0.0f
                var index = 0
                while (index < vertices.size) {
                    sumX += vertices[index]
                    sumY += vertices[index + 1]
                    index += 2
                }
                val two = 2f
                center = Points.pack(sumX / (vertices.size / two), sumY / (vertices.size / two))
            } else {
                center = Points.pack(centerX, centerY)
            }
            // The packed center is unpacked with x in the high 32 bits and y in the low 32 bits,
            // each holding raw float bits.
            val x = java.lang.Float.intBitsToFloat((center shr 32).toInt())
            val y = java.lang.Float.intBitsToFloat((center and 0xffffffffL).toInt())
            return Polygon(features, x, y)
        }

        /**
         * Loads the class by name and calls its no-argument constructor. A missing class becomes
         * IllegalArgumentException, each reflective failure goes through throwInstantiateError,
         * and an object that is not an OkHttpGlideModule becomes a RuntimeException naming it.
         */
        @JvmStatic
        fun parseGlideModule(className: String): OkHttpGlideModule {
            val clazz: Class<*>
            try {
                clazz = Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }
            val module: Any
            try {
                module = clazz.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                throwInstantiateError(clazz, e)
            } catch (e: IllegalAccessException) {
                throwInstantiateError(clazz, e)
            } catch (e: NoSuchMethodException) {
                throwInstantiateError(clazz, e)
            } catch (e: InvocationTargetException) {
                throwInstantiateError(clazz, e)
            }
            if (module !is OkHttpGlideModule) {
                throw RuntimeException(Strings.withPrefix(module, "Expected instanceof GlideModule, but found: "))
            }
            return module
        }

        /**
         * Makes up to four reads of the same URL. The first failure of any kind is retried after
         * 1.5 s. The later retries, after 2 s and then 2.5 s, happen only for timeouts, refused
         * connections and unknown hosts. A malformed URL, or all attempts failing, gives an empty
         * string. The calling thread sleeps up to 6 s in total, on top of readUrl's timeouts.
         */
        @JvmStatic
        fun fetchUrlWithRetry(url_: String): String {
            var res = ""
            try {
                val url = URL(url_)
                try {
                    res = readUrl(url)
                } catch (e: java.lang.Exception) {
                    e.toString()
                    try {
                        // An interrupt during a pause is swallowed, and the next attempt starts at
                        // once.
                        Thread.sleep(1500)
                    } catch (e1: InterruptedException) {
                    }
                    try {
                        res = readUrl(url)
                    } catch (e1: java.lang.Exception) {
                        if (e1 is SocketTimeoutException || e1 is ConnectException || e1 is UnknownHostException) {
                            e1.toString()
                            try {
                                Thread.sleep(2000)
                            } catch (ex: InterruptedException) {
                            }
                            try {
                                res = readUrl(url)
                            } catch (e2: java.lang.Exception) {
                                e2.toString()
                                if (e2 is SocketTimeoutException || e2 is ConnectException || e2 is UnknownHostException) {
                                    try {
                                        Thread.sleep(2500)
                                    } catch (ex: InterruptedException) {
                                    }
                                    try {
                                        res = readUrl(url)
                                    } catch (e3: java.lang.Exception) {
                                        e3.toString()
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (ex: java.lang.Exception) {
                ex.toString()
                return ""
            }
            return res
        }

        /**
         * Text with more than 16 characters after the sign is checked first. Leading zeros are
         * skipped, and if more than 16 significant digits remain, the result clamps to
         * Long.MIN_VALUE for a leading '-' and to Long.MAX_VALUE otherwise. Example: seventeen
         * zeros followed by "123" has 3 significant digits and parses as 123, while
         * "12345678901234567" clamps to MAX_VALUE. Any non-digit ends the check and leaves the
         * text to toLong, which throws NumberFormatException.
         */
        @JvmStatic
        fun parseLongSafe(text: String): Long {

            var index = 0
            val length = text.length

            val hasSign: Boolean = length > 0 && text[index] in "+-"
            if (hasSign) ++index

            // Too many significant digits: clamp to the long range
            val remaining = length - index
            if (remaining > 16) run check@{
                var significantIndex = index
                while (index < length) {
                    val ch = text[index]
                    if (ch == '0') {
                        if (significantIndex == index) significantIndex++
                    } else if (ch !in '1'..'9') {
                        return@check
                    }
                    index++
                }
                val significantDigits = length - significantIndex
                if (significantDigits > 16)
                    return if (text[0] == '-') kotlin.Long.MIN_VALUE else kotlin.Long.MAX_VALUE
            }
            // A '+' followed by a digit is dropped before parsing.
            if (text.startsWith("+") && length > 1 && text[1] in '0'..'9') {
                return text.drop(1).toLong()
            }
            return text.toLong()
        }

        /**
         * Opens an HttpURLConnection with 10 s connect and read timeouts and reads the body line
         * by line, appending "\n" after every line. A non-empty body therefore always ends in a
         * newline, and \r\n endings become \n. A null URL throws from !!. Any failure is printed,
         * the connection is disconnected, and the exception is rethrown for fetchUrlWithRetry to
         * classify.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readUrl(myUrl: URL?): String {
            var conn: HttpURLConnection? = null
            try {
                conn = myUrl!!.openConnection() as HttpURLConnection
                conn.connectTimeout = 10000
                conn.readTimeout = 10000
                val inputStream = conn.inputStream
                val sb: StringBuffer = StringBuffer()
                val reader = BufferedReader(InputStreamReader(inputStream))
                while (true) {
                    val line = reader.readLine()
                    if (line == null) {
                        break
                    }
                    sb.append(line + "\n")
                }
                reader.close()
                inputStream.close()
                return if (sb.length == 0) {
                    ""
                } else sb.toString()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                conn?.disconnect()
                throw e
            }
        }

        /**
         * Reverses encrypt3DES: Base64 decoding, then Triple DES in CBC mode with PKCS5 padding,
         * under the same derived key and IV. Any failure, such as bad Base64, a wrong key or bad
         * padding, is printed and returns an empty string.
         */
        @JvmStatic
        fun decrypt3DES(base64Encrypted: String): String {
            return try {
                val plainText: ByteArray = ByteDecoder().decode(base64Encrypted)
                val md = MessageDigest.getInstance("md5")
                val digestOfPassword = md.digest((KeyConfig.G_KEY + "rver2").toByteArray(charset("utf-8")))
                // MD5 yields 16 bytes; copyOf pads them to 24, and the loop copies bytes 0..7 into
                // 16..23, so the third DES key equals the first. encrypt3DES repeats this
                // derivation, and the two must stay identical for round trips to work.
                val keyBytes = Arrays.copyOf(digestOfPassword, 24)
                var j = 0
                for (i in 16..23) {
                    keyBytes[i] = keyBytes[j++]
                }
                val key = SecretKeySpec(keyBytes, "DESede")
                val iv = IvParameterSpec(ByteArray(8))
                val decipher: Cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding")
                decipher.init(Cipher.DECRYPT_MODE, key, iv)
                val decryptedBytes = decipher.doFinal(plainText)
                String(decryptedBytes, charset("UTF-8"))
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
                ""
            }
        }

        /**
         * Parses an ISO duration such as "PT1H30M" or "-P2DT0.5S" into the raw encoding. Only days
         * may appear before 'T', and only hours, minutes and seconds after it. Units must strictly
         * decrease, so "PT30M1H" or a repeated unit throws. Empty text, a missing 'P', a bare "P",
         * a trailing or second 'T', and a value without a unit all throw IllegalArgumentException.
         */
        @JvmStatic
        fun parseIsoDuration(value: String): Long {
            val length = value.length
            if (length == 0) {
                throw IllegalArgumentException("The string is empty")
            }
            val firstChar = value[0]
            // An optional leading sign is skipped; only '-' makes the result negative, and the
            // negation is applied once to the total at the end.
            var index = if (firstChar != '+' && firstChar != '-') 0 else 1
            val isNegative = index > 0 && value.startsWith('-')
            if (length <= index) {
                throw IllegalArgumentException("No components")
            }
            if (value[index] != 'P') {
                throw IllegalArgumentException()
            }
            index++
            if (index == length) {
                throw IllegalArgumentException()
            }

            var prevUnit: DurationUnit? = null
            var result = 0L
            var afterT = false

            while (index < length) {
                if (value[index] == 'T') {
                    // A 'T' may appear only once and must be followed by at least one component;
                    // continue restarts the loop with index already past it.
                    if (afterT || ++index == length) throw IllegalArgumentException()
                    afterT = true
                    continue
                }

                var endIndex = index
                while (endIndex < value.length) {
                    val ch = value[endIndex]
                    // A component is the run of digits, signs and dots before the unit letter, so
                    // "1.5" and "-3" are both read whole; checking their form is left to the
                    // number parsers.
                    if (ch !in '0'..'9' && ch !in "+-.") break
                    endIndex++
                }
                val component = value.substring(index, endIndex)
                if (component.isEmpty()) throw IllegalArgumentException()

                index += component.length
                if (index < 0 || index >= value.length) {
                    throw IllegalArgumentException("Missing unit for value $component")
                }

                val unitChar = value[index]
                index++
                val unit = if (!afterT) {
                    if (unitChar != 'D') {
                        throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $unitChar")
                    }
                    DurationUnit.DAYS
                } else when (unitChar) {
                    'H' -> DurationUnit.HOURS
                    'M' -> DurationUnit.MINUTES
                    'S' -> DurationUnit.SECONDS
                    else -> throw IllegalArgumentException("Invalid duration ISO time unit: $unitChar")
                }

                // DurationUnit is ordered from NANOSECONDS up to DAYS, so each new unit must be
                // smaller than the previous one.
                if (prevUnit != null && prevUnit <= unit) {
                    throw IllegalArgumentException("Unexpected order of duration components")
                }

                val dotIndex = component.indexOf('.')
                // Only seconds with a dot after the first character take the fraction path.
                // Example: "1.25S" adds 1 second, then 0.25 s = 250,000,000 ns, raw 500,000,000. A
                // leading dot such as ".5" goes to the other branch, where parseLongSafe throws
                // NumberFormatException, itself an IllegalArgumentException.
                if (unit == DurationUnit.SECONDS && dotIndex > 0) {
                    val whole = RawDuration.plus(
                        result,
                        longToRawDuration(parseLongSafe(component.substring(0, dotIndex)), unit)
                    )
                    val fraction = component.substring(dotIndex).toDouble()
                    val nanosValue = SupportUtils.convertDurationUnit(fraction, unit, DurationUnit.NANOSECONDS)
                    if (nanosValue.isNaN()) {
                        throw IllegalArgumentException("Duration value cannot be NaN.")
                    }
                    if (nanosValue.isNaN()) {
                        throw IllegalArgumentException("Cannot round NaN value.")
                    }
                    val rounded = Math.round(nanosValue)
                    // Rounded nanoseconds inside this range are stored as nanoseconds; anything
                    // larger falls back to rounded milliseconds.
                    val fractionRaw = if (rounded >= -4611686018426999999L && rounded < 4611686018427000000L) {
                        nanosToRawDuration(rounded)
                    } else {
                        val millisValue = SupportUtils.convertDurationUnit(fraction, unit, DurationUnit.MILLISECONDS)
                        if (millisValue.isNaN()) {
                            throw IllegalArgumentException("Cannot round NaN value.")
                        }
                        millisToRawDuration(Math.round(millisValue))
                    }
                    result = RawDuration.plus(whole, fractionRaw)
                } else {
                    // Whole components go through parseLongSafe, so a huge count clamps instead of
                    // failing, and longToRawDuration switches to milliseconds when nanoseconds
                    // would not fit. Example: "P1D" is 86,400 s, which is 8.64e13 ns, raw
                    // 1.728e14.
                    result = RawDuration.plus(result, longToRawDuration(parseLongSafe(component), unit))
                }
                prevUnit = unit
            }

            if (isNegative) {
                return RawDuration.negate(result)
            }
            return result
        }

        // Reads the program clock reference from a transport stream packet's adaptation field
        @JvmStatic
        fun readPcrFromPacket(packet: ParsableByteArray, position: Int, pid: Int): Long {
            // Header bit 0x800000 is the transport error indicator, bits 0x1fff00 hold the 13-bit
            // PID, and 0x20 marks an adaptation field. The adaptation field must be at least 7
            // bytes long with its PCR flag (0x10) set. Every failed check returns the same
            // constant.
            packet.setPosition(position)
            if (packet.bytesLeft() < 5) {
                return -9223372036854775807L
            }
            val header = packet.readInt()
            if ((0x800000 and header) != 0) {
                return -9223372036854775807L
            }
            if ((0x1fff00 and header) shr 8 != pid) {
                return -9223372036854775807L
            }
            // The readUnsignedByte calls consume bytes in order: first the adaptation field
            // length, then its flags, so the PCR bytes read next start right after the flags.
            if ((header and 0x20) != 0 && packet.readUnsignedByte() >= 7 && packet.bytesLeft() >= 7 &&
                (packet.readUnsignedByte() and 0x10) == 16
            ) {
                val pcrBytes = ByteArray(6)
                packet.readBytes(pcrBytes, 0, 6)
                // Only the 33-bit PCR base is assembled: 32 bits from the first four bytes shifted
                // left by one, plus the top bit of the fifth byte; the rest of the six bytes read
                // is not used. Example: bytes 00 00 00 01 80 give 3.
                return ((pcrBytes[0].toLong() and 0xffL) shl 25) or
                    ((pcrBytes[1].toLong() and 0xffL) shl 17) or
                    ((pcrBytes[2].toLong() and 0xffL) shl 9) or
                    ((pcrBytes[3].toLong() and 0xffL) shl 1) or
                    ((pcrBytes[4].toLong() and 0xffL) shr 7)
            }
            return -9223372036854775807L
        }

        /**
         * Adding an exception to itself is skipped, since Throwable.addSuppressed rejects that.
         * When JavaVersionInfo.version is known and below 19, the reflectively found method is
         * used, and nothing happens if that method was not found. An unknown version, or 19 and
         * above, calls addSuppressed directly.
         */
        @JvmStatic
        fun addSuppressedCompat(e: Throwable, exception: Throwable) {
            if (e !== exception) {
                val version = JavaVersionInfo.version
                if (version != null && version < 19) {
                    val method = SuppressedAccess.method
                    if (method != null) {
                        method.invoke(e, exception)
                        return
                    }
                } else {
                    e.addSuppressed(exception)
                }
            }
        }

        /**
         * Compares only the page and page-size extras, with -1 standing for an absent key. A null
         * bundle equals one that has neither extra, so null and an empty Bundle match, and two
         * bundles differing only in other keys also match.
         */
        @JvmStatic
        fun hasSamePaging(bundle: Bundle?, other: Bundle?): Boolean {
            if (bundle === other) {
                return true
            }
            if (bundle == null) {
                return other!!.getInt("android.media.browse.extra.PAGE", -1) == -1 &&
                    other.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
            }
            if (other == null) {
                return bundle.getInt("android.media.browse.extra.PAGE", -1) == -1 &&
                    bundle.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
            }
            return bundle.getInt("android.media.browse.extra.PAGE", -1) ==
                other.getInt("android.media.browse.extra.PAGE", -1) &&
                bundle.getInt("android.media.browse.extra.PAGE_SIZE", -1) ==
                other.getInt("android.media.browse.extra.PAGE_SIZE", -1)
        }

        /**
         * Encrypts the UTF-8 bytes and Base64-encodes the ciphertext. PKCS5 padding fills to whole
         * 8-byte blocks, so "abc" becomes one 8-byte block before encoding. Any failure is printed
         * and returns an empty string.
         */
        @JvmStatic
        fun encrypt3DES(text: String): String {
            return try {
                val md = MessageDigest.getInstance("md5")
                val digestOfPassword = md.digest((KeyConfig.G_KEY + "rver2").toByteArray(charset("utf-8")))
                val keyBytes = Arrays.copyOf(digestOfPassword, 24)
                var j = 0
                for (i in 16..23) {
                    keyBytes[i] = keyBytes[j++]
                }
                val key = SecretKeySpec(keyBytes, "DESede")
                val iv = IvParameterSpec(ByteArray(8))
                val cipher: Cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, key, iv)
                val plainTextBytes = cipher.doFinal(text.toByteArray(charset("utf-8")))
                ByteEncoder().encode(plainTextBytes)
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
                ""
            }
        }

        /**
         * Builds a Koin factory for the class, with parameters wrapped so p() runs only when the
         * factory asks for them. The store is queried through ModelProvider under the key
         * ViewModelProvider uses by default, so a model stored under that default key for the same
         * class is returned. Local and anonymous classes have no qualified name and throw.
         */
        @JvmStatic
        fun resolveViewModel(
            kclass: kotlin.reflect.KClass<*>,
            viewModelStore: e1_2,
            extras: CreationExtras?,
            scope: org.koin.core.scope.Scope,
            parameters: (() -> Any?)?
        ): y0_2 {
            val modelClass = ClassMapping.javaClassOf(kclass)
            val factory = org.koin.viewmodel.factory.KoinViewModelFactory(kclass as kotlin.reflect.KClass<y0_2>, scope, null, parameters?.let { p -> { org.koin.core.parameter.parametersOf(p()) } })
            val provider = ModelProvider(viewModelStore, factory, extras)
            val resolvedClass = modelClass.kotlin
            val name = resolvedClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            return provider.get(resolvedClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$name")
        }

        /**
         * Formatting a Byte with %02x treats it as unsigned, so each byte gives exactly two
         * lowercase digits. Example: [0x0a, -1] gives "0aff".
         */
        @JvmStatic
        fun bytesToHex(bytes: ByteArray): String {
            val sb = StringBuilder(bytes.size * 2)
            for (b in bytes) {
                sb.append(String.format("%02x", b))
            }
            return sb.toString()
        }

        /**
         * Looks up the song's title in MediaStore by id. Only when exactly one row matches does it
         * write the song's file URI as the system ringtone and show a toast naming the title.
         * Writing system settings needs the WRITE_SETTINGS grant; a SecurityException or any other
         * failure is logged and no toast appears.
         */
        @JvmStatic
        fun setAsRingtone(context: Context, song: Song) {
            val uri = ShareUtils.getSongFileUri(song.id)
            val resolver = context.contentResolver
            try {
                resolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    arrayOf("title"),
                    "_id=?",
                    arrayOf(song.id.toString()),
                    null
                ).use { c ->
                    if (c != null && c.count == 1) {
                        c.moveToFirst()
                        Settings.System.putString(resolver, Settings.System.RINGTONE, uri.toString())
                        val message = context.getString(
                            R.string.x_has_been_set_as_ringtone,
                            c.getString(0)
                        )
                        showToast(context, Toast.LENGTH_SHORT, message)
                    }
                }
            } catch (ex: java.lang.Exception) {
                Helpers.logException(ex)
            }
        }

        /**
         * Reverses compressBase64: Base64 without line wraps, then gunzip, then UTF-8 text read
         * one char at a time. Empty input returns an empty string, and a null argument throws from
         * !!. An IOException, such as data that is not gzip, returns null; malformed Base64 throws
         * IllegalArgumentException, which this method does not catch.
         */
        @JvmStatic
        fun decompressBase64(inputText: String?): String? {
            if (inputText!!.isEmpty()) {
                return ""
            }
            try {
                val input = inputText
                val compressedData: ByteArray = Base64.decode(input, Base64.NO_WRAP)
                val byteArrayInputStream = ByteArrayInputStream(compressedData)
                val gzipInputStream = GZIPInputStream(byteArrayInputStream)
                val bufferedReader = BufferedReader(
                    InputStreamReader(
                        gzipInputStream,
                        "UTF-8"
                    )
                )
                val sb = StringBuilder()
                // read() returns -1 at the end of the stream; takeIf turns that into null and ends
                // the loop, and otherwise also appends the char.
                while (bufferedReader.read().takeIf { it != -1 }?.also {
                        sb.append(
                            it.toChar()
                        )
                    } != null) {
                }
                bufferedReader.close()
                gzipInputStream.close()
                val text = sb.toString()
                return text
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * Cancel has no listener and only dismisses the dialog.
         */
        @JvmStatic
        fun showSetRingtoneDialog(context: Context) {
            MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialogTheme)
                .setTitle(R.string.dialog_title_set_ringtone)
                .setMessage(R.string.dialog_message_set_ringtone)
                .setPositiveButton(android.R.string.ok, com.vungle.ads.internal.presenter.c_2(context, 1))
                .setNegativeButton(android.R.string.cancel, null).create().show()
        }

        // Splits a 0..1 fraction into two weights that fall and rise around the midpoint
        @JvmStatic
        fun splitFraction(out: FloatArray, fraction: Float) {
            // Example: 0.25 gives (0.5, 0), 0.5 gives (0, 0), 0.75 gives (0, 0.5) and 1 gives (0,
            // 1). out must hold at least two elements.
            if (fraction <= 0.5f) {
                out[0] = 1.0f - fraction * 2.0f
                out[1] = 0.0f
                return
            }
            out[0] = 0.0f
            out[1] = fraction * 2.0f - 1.0f
        }

        /**
         * Resolves the string first, then delegates to showToast, which takes duration before the
         * text.
         */
        @JvmStatic
        fun showToastResource(a: Context, resID: Int, duration: Int) {
            val string = a.getString(resID)
            showToast(a, duration, string)
        }

        @JvmStatic
        fun showToast(a: Context, duration: Int, string: String) {
            Toast.makeText(a, string, duration).show()
        }

        /**
         * Captures the text printStackTrace would print, causes included, as a String; flush
         * ensures the PrintWriter has passed everything on to the StringWriter.
         */
        @JvmStatic
        fun stackTraceToString(e: Throwable): String {
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            e.printStackTrace(pw)
            pw.flush()
            return sw.toString()
        }

        /**
         * Declared to return Nothing, so the compiler knows each catch branch in parseGlideModule
         * leaves through here and module is assigned after the try.
         */
        @JvmStatic
        fun throwInstantiateError(clazz: Class<*>, e: ReflectiveOperationException): Nothing {
            throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", e)
        }

        /**
         * Multiplies every direct ImageView child's drawable by the theme's colorControlNormal.
         * getColor returns its default of 0 when the attribute is missing, so opaque black is kept
         * only if getColor throws. Menu item views inside an ActionMenuView are not direct
         * children and are not touched.
         */
        @JvmStatic
        fun tintToolbarIconsAll(toolbar: Toolbar) {
            val context = toolbar.context
            val attrsTestColor2 = intArrayOf(androidx.appcompat.R.attr.colorControlNormal)
            val ta2 = context.theme.obtainStyledAttributes(attrsTestColor2)
            var resultColor = -0x1000000
            try {
                resultColor = ta2.getColor(0, 0)
            } catch (e: java.lang.Exception) {
            }
            ta2.recycle()
            val filter = PorterDuffColorFilter(resultColor, PorterDuff.Mode.MULTIPLY)
            for (i in 0 until toolbar.childCount) {
                val childs_i = toolbar.getChildAt(i)
                if (childs_i is ImageView) {
                    childs_i.drawable.colorFilter = filter
                }
            }
        }

        /**
         * For units up to seconds, an Int is at most about 2.1e18 nanoseconds, inside the
         * nanosecond range, so no overflow check is needed; larger units go through
         * longToRawDuration. Example: 3 seconds gives 3,000,000,000 ns and raw 6,000,000,000.
         */
        @JvmStatic
        fun intToRawDuration(value: Int, unit: DurationUnit): Long {
            if (unit <= DurationUnit.SECONDS) {
                return nanosToRawDuration(
                    SupportUtils.convertDurationUnit(value.toLong(), unit, DurationUnit.NANOSECONDS)
                )
            }
            return longToRawDuration(value.toLong(), unit)
        }

        /**
         * Applies a MULTIPLY filter to ImageButton children and schedules a task for each non-null
         * compound drawable of every ActionMenuItemView. The title, subtitle and overflow steps
         * sit inside the child loop, so they repeat for every child and do not run for a toolbar
         * without children. Title and subtitle take textColorPrimary and textColorSecondary from
         * the activity theme.
         */
        @JvmStatic
        fun tintToolbarChildren(toolbar: Toolbar, iconTintColor: Int, a: FragmentActivity) {
            val filter = PorterDuffColorFilter(iconTintColor, PorterDuff.Mode.MULTIPLY)
            for (i in 0 until toolbar.childCount) {
                val childs_i = toolbar.getChildAt(i)

                if (childs_i is ImageButton) {
                    childs_i.drawable.colorFilter = filter
                }

                if (childs_i is ActionMenuView) {
                    val menuItemsCount = childs_i.getChildCount()
                    var j = 0
                    while (j < menuItemsCount) {
                        val menuItem_j = childs_i.getChildAt(j)
                        if (menuItem_j is ActionMenuItemView) {
                            val amtv = menuItem_j as TextView
                            var k = 0
                            // k indexes compoundDrawables, which lists the left, top, right and
                            // bottom drawables; one task is posted per non-null slot.
                            while (k < amtv.compoundDrawables.size) {
                                if (amtv.compoundDrawables[k] != null) {
                                    menuItem_j.post(
                                        v0_2(
                                            amtv,
                                            k,
                                            filter,
                                            4
                                        )
                                    )
                                }
                                k++
                            }
                        }
                        j++
                    }
                }

                val attrsTestColor = intArrayOf(android.R.attr.textColorPrimary)
                val ta = a.theme.obtainStyledAttributes(attrsTestColor)
                var secondaryColor = -0x1000000
                var primaryColor = -0x1000000
                try {
                    primaryColor = ta.getColor(0, 0)
                } catch (e: java.lang.Exception) {
                }
                ta.recycle()
                toolbar.setTitleTextColor(primaryColor)
                val attrsTestColor2 = intArrayOf(android.R.attr.textColorSecondary)
                val ta2 = a.theme.obtainStyledAttributes(attrsTestColor2)
                try {
                    secondaryColor = ta2.getColor(0, 0)
                } catch (e: java.lang.Exception) {
                }
                ta2.recycle()
                toolbar.setSubtitleTextColor(secondaryColor)

                val overflowIcon = toolbar.getOverflowIcon()
                if (overflowIcon != null) {
                    overflowIcon.mutate()
                    overflowIcon.setColorFilter(iconTintColor, PorterDuff.Mode.SRC_ATOP)
                }
            }
        }

        /**
         * maxInUnit is the nanosecond bound expressed in unit. Values within it become exact
         * nanoseconds; others are converted to milliseconds with convertDurationUnitOverflow and
         * stored in millisecond form. Example: with SECONDS the bound is about 4,611,686,018 s, so
         * 10 s gives raw 20,000,000,000.
         */
        @JvmStatic
        fun longToRawDuration(value: Long, unit: DurationUnit): Long {
            val nanos = DurationUnit.NANOSECONDS
            val maxInUnit = SupportUtils.convertDurationUnit(4611686018426999999L, nanos, unit)
            if (-maxInUnit <= value && value <= maxInUnit) {
                return nanosToRawDuration(SupportUtils.convertDurationUnit(value, unit, nanos))
            }
            return encodeInfinite(d_2.P(SupportUtils.convertDurationUnitOverflow(value, unit, DurationUnit.MILLISECONDS)))
        }

        /**
         * Uses the same brightness test as tintToolbar, which is true for white and false for
         * black, and passes the flag to secondaryTextColor in app.util.AppUtils.
         */
        @JvmStatic
        fun getIconColor(colorBackground: Int, context: Context): Int {
            val isColorDark =
                (1 - (0.299 * Color.red(colorBackground) + 0.587 * Color.green(colorBackground) + 0.114 * Color.blue(
                    colorBackground
                )) / 255) < 0.4
            return app.util.AppUtils.secondaryTextColor(context, isColorDark)
        }

        /**
         * An IntArray is widened into a new LongArray. A LongArray comes back as the same
         * instance, so the caller's changes reach the original. Any other value, including null,
         * gives null.
         */
        @JvmStatic
        fun toLongArray(value: Serializable?): LongArray? {
            if (value is IntArray) {
                val result = LongArray(value.size)
                for (i in value.indices) {
                    result[i] = value[i].toLong()
                }
                return result
            }
            if (value is LongArray) {
                return value
            }
            return null
        }

        /**
         * Same brightness test as getIconColor, handed to primaryTextColor instead.
         */
        @JvmStatic
        fun getTitleColor(colorBackground: Int, context: Context): Int {
            val isColorDark =
                (1 - (0.299 * Color.red(colorBackground) + 0.587 * Color.green(colorBackground) + 0.114 * Color.blue(
                    colorBackground
                )) / 255) < 0.4
            return app.util.AppUtils.primaryTextColor(context, isColorDark)
        }

        /**
         * Creates a Koin scope whose id, qualifier and source all come from the callbacks object,
         * then links it to the owner. A close callback receives the owner, and a lifecycle
         * observer added to the owner receives the scope. The scope is returned already linked.
         */
        @JvmStatic
        fun createLifecycleScope(callbacks: ComponentCallbacks, owner: x_2): org.koin.core.scope.Scope {
            val scope = SharedExtensions.getKoin(callbacks)
                .createScope(SharedHelpers.scopeId(callbacks), SharedHelpers.scopeQualifier(callbacks), callbacks)
            scope.registerCallback(ScopeCloseCallback(owner))
            owner.lifecycle.addObserver(ScopeLifecycleObserver(scope))
            return scope
        }

        /**
         * Gzips the UTF-8 bytes and encodes them as Base64 without line breaks. Null and empty
         * input both give an empty string, which decompressBase64 maps back to an empty string; an
         * IOException returns null.
         */
        @JvmStatic
        fun compressBase64(inputText: String?): String? {
            if (inputText == null || inputText.isEmpty()) {
                return ""
            }
            try {
                val input = inputText
                val byteArrayOutputStream = ByteArrayOutputStream()
                val gzipOutputStream: OutputStream = GZIPOutputStream(byteArrayOutputStream)
                gzipOutputStream.write(input.toByteArray(charset("UTF-8")))
                // close() must come before toByteArray so the gzip trailer is written into the
                // buffer.
                gzipOutputStream.close()
                val compressedData = byteArrayOutputStream.toByteArray()
                return Base64.encodeToString(compressedData, Base64.NO_WRAP)
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
        }
    }
}
