/*
 * Gathers static helpers used across the app: Storage Access Framework lookups and deletions,
 * cursor column readers, WorkManager code conversions, text and icon layout tweaks, polygon shape
 * builders, JSON-to-Lua conversion, Triple-DES string encoding and the start of download missions.
 * Most methods stand alone. The chains are these: deleteFileOrDocument calls findDocumentInTree,
 * which recurses once per path segment; copyRawResourceToFile delegates to copyStreamToFile, and
 * both close through closeQuietly; toLuaValue and toLuaTable call each other for nested JSON;
 * toFuture goes through resolveToFuture. Shared state is the saf_sdcard_uri preference, which
 * saveSafUri writes and deleteFileOrDocument reads, and the key derivation that encryptString and
 * decryptString must keep identical.
 */
package app.util4

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.provider.DocumentsContract
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.TypedValue
import android.view.ActionMode
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.widget.r_2
import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.R.dimen
import androidx.work.BackoffPolicy
import androidx.work.NetworkType
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import analytics.Analytics
import app.callbacks.ApplyInsetsListener
import app.codec.Base64Decoder
import app.codec.Base64Encoder
import app.crypto.CryptoKeys
import app.documents.DocumentQueries
import events.EventMessage
import app.futures.CallbackFuture
import app.futures.FutureResolver
import app.futures.PendingFuture
import app.insets.InitialViewState
import app.insets.InsetsApplier
import app.insets.InsetsConfigBuilder
import app.insets.InsetsSides
import kotlinx.coroutines.Deferred
import logging.ExceptionLogger
import app.misc.AppPreferences
import app.multi.TaggedHolder
import app.music.model.Artist
import androidx.navigation.Navigator.Name as NavigatorName
import app.navigation.NavigatorRegistry
import app.shapes.Polygon
import app.shapes.PolygonFactory
import app.shapes.Rounding
import app.shapes.ShapeMath
import app.text.HexDigits
import app.text.TextParams
import app.topics.checkNonNegative
import org.luaj.vm2.LuaValue as b0_2
import org.luaj.vm2.LuaTable as w_2
import code.com.music.app.activities.base.AbsMusicServiceActivity
import com.applogevent.logeventlib.EventUploader
import com.elnotor.v4appprofree.R.string
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.internal.c0_2
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.internal.common.h
import dev.chrisbanes.insetter.R.id
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.security.MessageDigest
import java.util.Arrays
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.abs
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import org.json.JSONArray
import org.json.JSONObject
import us.shandian.giga.get.DownloadMission
import us.shandian.giga.get.DownloadRunnable
import us.shandian.giga.service.DownloadManagerService

/**
 * Every function is JvmStatic, so Java callers reach them as plain static methods; apart from the
 * JvmField cache slots the object holds no state.
 */
object AppUtils {
    // Cached reflective lookups, each with a flag marking whether the lookup was done
    @JvmField
    var cachedField: Field? = null

    @JvmField
    var cachedFieldLoaded = false

    @JvmField
    var cachedClass: Class<*>? = null

    @JvmField
    var cachedClassLoaded = false

    @JvmField
    var cachedSecondField: Field? = null

    @JvmField
    var cachedSecondFieldLoaded = false

    @JvmField
    var cachedThirdField: Field? = null

    @JvmField
    var cachedThirdFieldLoaded = false

    const val ZERO = 0

    // Walks the SAF tree one path segment at a time, matching child display names
    // against the remaining segments of the target path
    @JvmStatic
    fun findDocumentInTree(holder: h, target: ArrayList<String>): Uri? {
        // The holder is read as a pair: Y must be the activity and Z a tree-based document URI,
        // and either cast throws ClassCastException if the holder was built some other way.
        val context = holder.Y as FragmentActivity
        val contentResolver = context.contentResolver
        val treeUri = holder.Z as Uri
        // Lists the children of the document that Z points at, keeping the same tree so that each
        // child URI carries the tree's permission grant.
        val childUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, DocumentsContract.getDocumentId(treeUri))
        val list = ArrayList<Uri>()

        var cursor: Cursor? = null
        try {
            // Only document_id is fetched. A null cursor or a query failure is logged and leaves
            // list with whatever rows were read, so the search goes on over a partial or empty
            // child set.
            cursor = contentResolver.query(childUri, arrayOf("document_id"), null, null, null)
            while (cursor!!.moveToNext()) {
                list.add(DocumentsContract.buildDocumentUriUsingTree(treeUri, cursor.getString(0)))
            }
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        } finally {
            if (cursor != null) {
                try {
                    // RuntimeExceptions from closing propagate to the caller; any other exception
                    // from closing is swallowed.
                    ExceptionLogger.close(cursor)
                } catch (rethrown: RuntimeException) {
                    throw rethrown
                } catch (ignored: Exception) {
                }
            }
        }

        val uris = list.toTypedArray()
        // Each child is wrapped in the same way deleteFileOrDocument wraps the root, so the
        // recursive call can read Y and Z exactly as the outer call does.
        val holders = Array(uris.size) { index -> h(19, context, uris[index], false) }
        for (child in holders) {
            val activity = child.Y as FragmentActivity
            val documentUri = child.Z as Uri
            // The display name is searched for anywhere in target, not only at its head, so path
            // segments above the tree root can stay in the list without blocking a match.
            val index = target.indexOf(DocumentQueries.queryColumn(documentUri, activity, "_display_name"))
            if (index != -1) {
                // A matching directory has its name removed from target, which changes the
                // caller's list, and the search descends into it; the return is unconditional, so
                // the first matching directory ends the scan of this level.
                if ("vnd.android.document/directory" == DocumentQueries.queryColumn(documentUri, activity, "mime_type")) {
                    target.remove(DocumentQueries.queryColumn(documentUri, activity, "_display_name"))
                    return findDocumentInTree(child, target)
                }
                val mimeType = DocumentQueries.queryColumn(documentUri, activity, "mime_type")
                // A file counts only when its MIME type is non-empty and its name sits in the last
                // slot. Example: target [Music, a.mp3] loses Music on descent, leaving [a.mp3],
                // and a child named a.mp3 then has index 0 == size - 1.
                if ("vnd.android.document/directory" != mimeType && !TextUtils.isEmpty(mimeType) && index == target.size - 1) {
                    return documentUri
                }
            }
        }
        // Null when no child matched, which also covers a failed listing.
        return null
    }

    // Writes the selected bytes of value as pairs of hex characters taken from the lookup table
    @JvmStatic
    fun writeHexBytes(value: Long, destination: ByteArray, offset: Int, startByte: Int, endByte: Int) {
        var position = offset
        // Bytes are counted from the most significant end: byteIndex runs down from 7 - startByte
        // to 8 - endByte inclusive. startByte 0 and endByte 8 write all eight bytes as 16 chars;
        // startByte 6 and endByte 8 give byteIndex 1 then 0, which is the low two bytes as four
        // chars.
        var byteIndex = 7 - startByte
        val lastIndex = 8 - endByte
        // An empty range writes nothing. Otherwise destination needs two bytes for each selected
        // byte, starting at offset.
        if (lastIndex <= byteIndex) {
            while (true) {
                // Shifting by byteIndex * 8 brings the wanted byte into the low bits, so byteIndex
                // 7 selects the top byte of value.
                val byteValue = ((value shr (byteIndex shl 3)) and 0xffL).toInt()
                val hexChars = HexDigits.byteToHexChars[byteValue]
                // Each table entry packs two characters: the first in bits 8-15 and the second in
                // bits 0-7.
                destination[position] = (hexChars shr 8).toByte()
                destination[position + 1] = hexChars.toByte()
                position += 2
                if (byteIndex == lastIndex) {
                    return
                }
                byteIndex--
            }
        }
    }

    @JvmStatic
    fun getMrDialogWidth(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        // A screen counts as portrait only when it is strictly narrower than it is tall, so a
        // square screen takes the major (landscape) dimension.
        val isPortrait = displayMetrics.widthPixels < displayMetrics.heightPixels
        val typedValue = TypedValue()
        val resId =
            if (isPortrait) {
                dimen.mr_dialog_fixed_width_minor
            } else {
                dimen.mr_dialog_fixed_width_major
            }
        // resolveRefs true follows resource references, so type describes the final value rather
        // than a reference.
        context.resources.getValue(resId, typedValue, true)
        val value: Float
        when (typedValue.type) {
            TypedValue.TYPE_DIMENSION -> {
                value = typedValue.getDimension(displayMetrics)
            }
            TypedValue.TYPE_FRACTION -> {
                val widthPixels = displayMetrics.widthPixels
                // A fraction is resolved against the screen width for both base and pbase; 80% on
                // a 1080px-wide screen gives 864.
                value = typedValue.getFraction(widthPixels.toFloat(), widthPixels.toFloat())
            }
            else -> {
                // Any resource type other than a dimension or a fraction returns -2 as it stands.
                return -2
            }
        }
        // The float width is truncated toward zero.
        return value.toInt()
    }

    @JvmStatic
    fun buildArtistImageName(artist: Artist): String {
        // Each character outside ASCII letters and digits becomes an underscore; Locale.US keeps
        // the %d digits ASCII. Example: id 42 and name AC/DC give #42#AC_DC.jpeg, and the id keeps
        // names that map to the same text apart.
        val name = artist.name.replace("[^a-zA-Z0-9]".toRegex(), "_")
        return String.format(
                Locale.US,
                "#%d#%s.jpeg",
                artist.id,
                name,
        )
    }

    @JvmStatic
    fun resolveToFuture(resolver: FutureResolver): CallbackFuture {
        val completer = androidx.concurrent.futures.b_2()
        // The returned future and the completer are linked to each other before the resolver sees
        // the completer, so the resolver may complete the future during attachCompleter itself.
        completer.c = PendingFuture()
        val future = CallbackFuture(completer)
        completer.b = future
        // Field a starts as the resolver's class and is replaced by the tag from attachCompleter
        // when that tag is non-null.
        completer.a = resolver.javaClass
        try {
            val tag = resolver.attachCompleter(completer)
            if (tag != null) {
                completer.a = tag
            }
        } catch (e: Exception) {
            // An exception thrown while attaching fails the future through its delegate instead of
            // reaching the caller.
            future.delegate.setException(e)
        }
        return future
    }

    @JvmStatic
    fun getColumnInt(cursor: Cursor, name: String): Int {
        try {
            // Any failure, including a missing column reported by getColumnIndexOrThrow, is sent
            // to Analytics and rethrown as IllegalStateException naming the column, so callers
            // have only one exception type to handle.
            val columnIndex = cursor.getColumnIndexOrThrow(name)
            return cursor.getInt(columnIndex)
        } catch (throwable: Throwable) {
            Analytics.getInstance()
            Analytics.recordException(throwable)
            throw IllegalStateException("invalid column $name", throwable)
        }
    }

    @JvmStatic
    fun getColumnLong(cursor: Cursor, name: String): Long {
        try {
            // Same failure handling as getColumnInt, reading the column as a long.
            val columnIndex = cursor.getColumnIndexOrThrow(name)
            return cursor.getLong(columnIndex)
        } catch (throwable: Throwable) {
            Analytics.getInstance()
            Analytics.recordException(throwable)
            throw IllegalStateException("invalid column $name", throwable)
        }
    }

    @JvmStatic
    fun getNavigatorName(navigatorClass: Class<*>): String {
        val annotationNames = NavigatorRegistry.annotationNames
        // Names are cached in the registry map keyed by class, so the annotation is read by
        // reflection once for each class.
        var name = annotationNames[navigatorClass] as String?
        if (name == null) {
            val annotation = navigatorClass.getAnnotation(NavigatorName::class.java)
            name = annotation?.value
            // A missing or empty annotation value throws IllegalArgumentException before anything
            // is cached, so the next call retries the lookup.
            require(name != null && name.isNotEmpty()) {
                "No @Navigator.Name annotation found for ${navigatorClass.simpleName}"
            }
            annotationNames[navigatorClass] = name
        }
        return name
    }

    @JvmStatic
    fun getColumnString(cursor: Cursor, name: String): String {
        try {
            val columnIndex = cursor.getColumnIndexOrThrow(name)
            // A null from getString fails Kotlin's non-null return check inside the try, so a SQL
            // NULL also surfaces as the IllegalStateException.
            return cursor.getString(columnIndex)
        } catch (throwable: Throwable) {
            Analytics.getInstance()
            Analytics.recordException(throwable)
            throw IllegalStateException("invalid column $name", throwable)
        }
    }

    /**
     * The elvis fallback returns defaultValue whenever getString yields null, whatever the store
     * holds for that key.
     */
    @JvmStatic
    fun getStringOrDefault(
        sharedPreferences: SharedPreferences,
        key: String?,
        defaultValue: String?
    ): String? = sharedPreferences.getString(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun getColumnStringOrNull(cursor: Cursor, name: String): String? {
        try {
            val columnIndex = cursor.getColumnIndexOrThrow(name)
            // Differs from getColumnString only in that a SQL NULL comes back as null; a missing
            // column still throws IllegalStateException.
            return cursor.getString(columnIndex)
        } catch (throwable: Throwable) {
            Analytics.getInstance()
            Analytics.recordException(throwable)
            throw IllegalStateException("invalid column $name", throwable)
        }
    }

    @JvmStatic
    fun Context.createTempFontFile(): File? {
        // 尝试获取并检查缓存目录
        val cacheDir = cacheDir ?: return null

        // 构建文件名前缀
        val prefix = ".font${android.os.Process.myPid()}-${android.os.Process.myTid()}-"

        // 最多尝试100个不同的文件名
        for (i in 0..99) {
            // The process and thread ids in the prefix keep concurrent callers on other threads or
            // processes from competing for the same names; createNewFile decides the winner for
            // each name.
            val file = File(cacheDir, "$prefix$i")
            try {
                // 原子性创建新文件，如果文件已存在则返回false
                if (file.createNewFile()) {
                    return file
                }
            } catch (ignored: IOException) {
                // 如果创建失败，继续尝试下一个文件名
            }
        }
        return null
    }

    @JvmStatic
    fun getLocalizedString(context: Context, @StringRes resourceId: Int, language: String): String {
        // 创建指定语言的Locale
        val locale = Locale(language)
        // The current configuration is copied so that only the locale changes; the app's own
        // Resources and Context are left untouched.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)

        // 创建配置上下文
        val localizedContext = context.createConfigurationContext(configuration)

        // 获取指定语言的字符串
        return localizedContext.getString(resourceId)
    }

    @JvmStatic
    fun getTextParams(view: AppCompatTextView): TextParams {
        val sdkInt = Build.VERSION.SDK_INT
        // On API 28 and above the view's own metrics params are used as they are; below that the
        // same parameters are rebuilt by hand from the view.
        if (sdkInt >= 28) {
            return TextParams(view.textMetricsParams)
        }
        // The paint is copied, so later changes to the view's paint do not alter the returned
        // params.
        val paint = TextPaint(view.paint)
        var heuristic: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR
        val breakStrategy = view.breakStrategy
        val hyphenationFrequency = view.hyphenationFrequency
        // Password fields always use LTR whatever the view's direction settings.
        if (view.transformationMethod is PasswordTransformationMethod) {
            heuristic = TextDirectionHeuristics.LTR
        } else if (sdkInt >= 28 && (view.inputType and 0xf) == 3) {
            val directionality = Character.getDirectionality(android.icu.text.DecimalFormatSymbols.getInstance(view.textLocale).digitStrings[0].codePointAt(0))
            heuristic =
                if (directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT &&
                    directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
                ) {
                    TextDirectionHeuristics.LTR
                } else {
                    TextDirectionHeuristics.RTL
                }
        } else {
            val isRtl = view.layoutDirection == 1
            // The cases follow View's TEXT_DIRECTION constants: 2 any-RTL, 3 LTR, 4 RTL, 5 locale,
            // 7 first-strong RTL. Case 6 keeps the FIRSTSTRONG_LTR default, and any other value
            // picks FIRSTSTRONG_RTL only when the layout direction is RTL.
            when (view.textDirection) {
                2 -> heuristic = TextDirectionHeuristics.ANYRTL_LTR
                3 -> heuristic = TextDirectionHeuristics.LTR
                4 -> heuristic = TextDirectionHeuristics.RTL
                5 -> heuristic = TextDirectionHeuristics.LOCALE
                6 -> {
                }
                7 -> heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
                else -> if (isRtl) {
                    heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
                }
            }
        }
        return TextParams(paint, heuristic, breakStrategy, hyphenationFrequency)
    }

    @JvmStatic
    fun isAndroid11OrAbove(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }

    @JvmStatic
    fun intToBackoffPolicy(value: Int): BackoffPolicy {
        // Any code outside 0 and 1 throws IllegalArgumentException.
        return when (value) {
            0 -> BackoffPolicy.EXPONENTIAL
            1 -> BackoffPolicy.LINEAR
            else -> throw IllegalArgumentException("Could not convert $value to BackoffPolicy")
        }
    }

    @JvmStatic
    fun intToNetworkType(value: Int): NetworkType {
        return when (value) {
            0 -> NetworkType.NOT_REQUIRED
            1 -> NetworkType.CONNECTED
            2 -> NetworkType.UNMETERED
            3 -> NetworkType.NOT_ROAMING
            4 -> NetworkType.METERED
            else -> {
                // Code 5 maps to TEMPORARILY_UNMETERED only on API 30 and above; below that it
                // throws like any unknown code.
                if (Build.VERSION.SDK_INT < 30 || value != 5) {
                    throw IllegalArgumentException("Could not convert $value to NetworkType")
                }
                NetworkType.TEMPORARILY_UNMETERED
            }
        }
    }

    @JvmStatic
    fun intToOutOfQuotaPolicy(value: Int): OutOfQuotaPolicy {
        return when (value) {
            0 -> OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST
            1 -> OutOfQuotaPolicy.DROP_WORK_REQUEST
            else -> throw IllegalArgumentException("Could not convert $value to OutOfQuotaPolicy")
        }
    }

    @JvmStatic
    fun intToState(value: Int): WorkInfo.State {
        // stateToInt is the inverse mapping, so ENQUEUED goes to 0 and comes back as ENQUEUED.
        return when (value) {
            0 -> WorkInfo.State.ENQUEUED
            1 -> WorkInfo.State.RUNNING
            2 -> WorkInfo.State.SUCCEEDED
            3 -> WorkInfo.State.FAILED
            4 -> WorkInfo.State.BLOCKED
            5 -> WorkInfo.State.CANCELLED
            else -> throw IllegalArgumentException("Could not convert $value to State")
        }
    }

    @JvmStatic
    fun mapUriToBuffer(context: Context, uri: Uri): MappedByteBuffer? {
        val contentResolver = context.contentResolver
        try {
            // use closes the descriptor and the stream once the map is made; a mapped buffer stays
            // readable after its channel closes, so the returned buffer outlives both.
            contentResolver.openFileDescriptor(uri, "r", null).use { descriptor ->
                if (descriptor == null) {
                    return null
                }
                FileInputStream(descriptor.fileDescriptor).use { stream ->
                    val channel = stream.channel
                    // The whole file, from byte 0 to its current size, is mapped read-only.
                    val size = channel.size()
                    return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size)
                }
            }
        } catch (e: IOException) {
            // Any IOException, including a missing file from openFileDescriptor, yields null, as
            // does a null descriptor.
            return null
        }
    }

    @JvmStatic
    fun rectangle(width: Float, rounding: Rounding, perVertexRounding: List<Rounding>?): Polygon {
        // The rectangle is centred on the origin with its height fixed at 1 and the given width;
        // width 2 puts its corners at x ±1 and y ±0.5.
        val divisor = 2f
        val halfWidth = width / divisor
        val left = 0.0f - halfWidth
        val halfHeight = 1.0f / divisor
        val top = 0.0f - halfHeight
        val right = halfWidth + 0.0f
        val bottom = halfHeight + 0.0f
        // Vertices run bottom-right, bottom-left, top-left, then top-right, as x,y pairs.
        return PolygonFactory.fromVertices(
                floatArrayOf(right, bottom, left, bottom, left, top, right, top),
                rounding,
                perVertexRounding,
                0.0f,
                0.0f
        )
    }

    @JvmStatic
    fun refreshIconDrawableState(layout: TextInputLayout, button: CheckableImageButton, tintList: ColorStateList?) {
        val drawable = button.drawable
        // Only a stateful tint is handled. The layout's and the button's drawable states are
        // joined, so the resolved color can react to either one, such as the layout's focus or the
        // button's checked state.
        if (button.drawable != null && tintList != null && tintList.isStateful) {
            val layoutState = layout.drawableState
            val buttonState = button.drawableState
            val length = layoutState.size
            val states = layoutState.copyOf(layoutState.size + buttonState.size)
            System.arraycopy(buttonState, 0, states, length, buttonState.size)
            // The color is resolved for the current joined state and applied as a single flat
            // color, so it must be recomputed whenever either state changes.
            val color = tintList.getColorForState(states, tintList.defaultColor)
            // mutate keeps the new tint from reaching other drawables that share the same constant
            // state.
            val mutated = drawable.mutate()
            mutated.setTintList(ColorStateList.valueOf(color))
            button.setImageDrawable(mutated)
        }
    }

    @JvmStatic
    fun saveSafUri(activity: FragmentActivity, data: Intent?) {
        if (data != null && data.data != null) {
            val path = data.data!!
            // Persisting both read and write grants keeps the tree usable after a restart;
            // takePersistableUriPermission throws SecurityException if the result intent did not
            // grant persistable access.
            val takeFlags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
            activity.contentResolver.takePersistableUriPermission(path, takeFlags)
            val value = path.toString()
            val editor = AppPreferences.sharedPreferences.edit()
            // deleteFileOrDocument reads this key to find documents under the granted tree.
            editor.putString("saf_sdcard_uri", value)
            editor.apply()
        }
    }

    @JvmStatic
    fun TextView.setFirstBaselineToTopHeight(firstBaselineToTopHeight: Int) {
        // Negative heights throw before anything changes.
        checkNonNegative(firstBaselineToTopHeight)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.firstBaselineToTopHeight = firstBaselineToTopHeight
        } else {
            // Before API 28 the gap is faked with top padding. The font's top (or its ascent
            // without font padding) is negative above the baseline, so padding = height + top;
            // height 40 with top -30 gives padding 10.
            val fontMetrics: Paint.FontMetricsInt = paint.fontMetricsInt
            val fontMetricsTop: Int =
                    if (includeFontPadding) fontMetrics.top else fontMetrics.ascent
            // A requested height no larger than the font's own top extent leaves the padding
            // unchanged.
            if (firstBaselineToTopHeight > abs(fontMetricsTop)) {
                val paddingTop: Int = (firstBaselineToTopHeight + fontMetricsTop)
                setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            }
        }
    }

    @JvmStatic
    fun CheckableImageButton.applyClickableState(onLongClickListener: View.OnLongClickListener?) {
        // The icon is focusable if it has either listener, but clickable and pressable only with a
        // normal click listener, so an icon that only handles long presses still takes focus
        // without showing a press state.
        val hasClick = hasOnClickListeners()
        val hasLongClick = onLongClickListener != null
        val clickable = hasClick || hasLongClick
        this.isFocusable = clickable
        this.isClickable = hasClick
        this.isPressable = hasClick
        this.isLongClickable = hasLongClick
        // Accessibility importance follows the same combined flag, so an icon with no listeners is
        // hidden from accessibility services.
        this.importantForAccessibility =
                if (clickable) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    @JvmStatic
    fun TextView.setLastBaselineToBottomHeight(lastBaselineToBottomHeight: Int) {
        checkNonNegative(lastBaselineToBottomHeight)
        // bottom and descent are positive below the baseline, so padding = height - bottom; height
        // 20 with descent 8 gives bottom padding 12.
        val fontMetrics: Paint.FontMetricsInt = paint.fontMetricsInt
        val fontMetricsBottom: Int =
                if (includeFontPadding) fontMetrics.bottom else fontMetrics.descent
        // A requested height no larger than the font's bottom extent leaves the padding unchanged.
        if (lastBaselineToBottomHeight > abs(fontMetricsBottom)) {
            val paddingBottom: Int = (lastBaselineToBottomHeight - fontMetricsBottom)
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
    }

    @JvmStatic
    fun toLuaValue(value: Any?): b0_2 {
        // Types are checked in order; anything that matches none of them, including null,
        // JSONObject.NULL and Float, ends as NIL.
        if (value is String) {
            return b0_2.valueOf(value)
        }
        if (value is Int) {
            return b0_2.valueOf(value)
        }
        if (value is Long) {
            // Long is widened to double, so values above 2^53 lose precision in Lua.
            return b0_2.valueOf(value.toDouble())
        }
        if (value is Double) {
            return b0_2.valueOf(value)
        }
        if (value is Boolean) {
            return b0_2.valueOf(value)
        }
        if (value is JSONObject) {
            // Nested objects and arrays recurse through toLuaTable and this method, so any depth
            // is converted.
            return toLuaTable(value)
        }
        if (value is JSONArray) {
            val table = w_2()
            if (value.length() > 0) {
                // Lua arrays are 1-based
                for (index in 0 until value.length()) {
                    table.set(index + 1, toLuaValue(value.opt(index)))
                }
            }
            return table
        }
        return b0_2.NIL
    }

    @JvmStatic
    fun setLineHeight(view: TextView, lineHeight: Int) {
        checkNonNegative(lineHeight)
        // getFontMetricsInt(null) gives the font's recommended line spacing. The difference is
        // added as extra spacing with multiplier 1: line height 24 over a font height of 19 adds
        // 5px to each line, and a smaller line height subtracts.
        val fontHeight = view.paint.getFontMetricsInt(null)
        if (lineHeight != fontHeight) {
            view.setLineSpacing((lineHeight - fontHeight).toFloat(), 1.0f)
        }
    }

    @JvmStatic
    fun toLuaTable(json: JSONObject?): b0_2 {
        // Null JSON gives NIL, while an empty object gives an empty table, so callers can tell the
        // two apart.
        var result: b0_2 = b0_2.NIL
        if (json != null) {
            result = w_2()
            if (json.length() > 0) {
                val keys = json.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // Keys are copied in the order JSONObject iterates them, and each value is
                    // converted by toLuaValue.
                    result.set(key, toLuaValue(json.opt(key)))
                }
            }
        }
        return result
    }

    @JvmStatic
    fun star(numVertices: Int, innerRadius: Float, rounding: Rounding): Polygon {
        // The outer radius is fixed at 1, so innerRadius must lie strictly between 0 and 1.
        if (innerRadius <= 0.0f) {
            throw IllegalArgumentException("Star radii must both be greater than 0")
        }
        if (innerRadius >= 1.0f) {
            throw IllegalArgumentException("innerRadius must be less than radius")
        }
        // Each point of the star adds four floats, an outer vertex followed by an inner one, so 5
        // points give 10 vertices.
        val vertices = FloatArray(numVertices * 4)
        var position = 0
        for (i in 0 until numVertices) {
            // angleStep is half the angle between outer vertices. Outer vertex i sits at 2*i*step
            // and inner vertex i halfway to the next at (2i+1)*step; with 5 points the step is 36
            // degrees, putting outer vertices at 0, 72, 144... and inner ones at 36, 108...
            val angleStep = ShapeMath.PI_F / numVertices
            val outer = ShapeMath.polarToPoint(1.0f, 2 * angleStep * i)
            vertices[position] = outer.x + 0.0f
            vertices[position + 1] = outer.y + 0.0f
            val inner = ShapeMath.polarToPoint(innerRadius, angleStep * (i * 2 + 1))
            vertices[position + 2] = inner.x + 0.0f
            vertices[position + 3] = inner.y + 0.0f
            position += 4
        }
        return PolygonFactory.fromVertices(vertices, rounding, null, 0.0f, 0.0f)
    }

    // Triple-DES (CBC, zero IV) with a key made from the MD5 of the shared passphrase
    @JvmStatic
    fun decryptString(content: String?): String {
        try {
            // content must be Base64 as produced by encryptString.
            val encrypted = Base64Decoder().decode(content)
            // MD5 gives 16 bytes, copyOf pads them to 24, and the loop copies bytes 0-7 into
            // 16-23, forming the 24-byte DESede key in the K1 K2 K1 layout.
            val key = Arrays.copyOf(
                    MessageDigest.getInstance("md5").digest(CryptoKeys.passphrase.toByteArray(charset("utf-8"))),
                    24
            )
            var target = 16
            for (i in 0 until 8) {
                key[target] = key[i]
                target++
            }
            val keySpec = SecretKeySpec(key, "DESede")
            val ivSpec = IvParameterSpec(ByteArray(8))
            val cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
            val plain = cipher.doFinal(encrypted)
            return String(plain, charset("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    @JvmStatic
    fun startDownloadTask(
            url: String?,
            name: String?,
            trackId: String?,
            source: String?,
            extra: String?
    ) {
        // Does nothing unless both the download holder and the binder on AbsMusicServiceActivity
        // are set.
        if (AbsMusicServiceActivity.downloadHolder != null && AbsMusicServiceActivity.downloadBinder != null) {
            try {
                // The event is sent before the download starts, and any failure building or
                // sending it is swallowed so that it cannot stop the download.
                val event = JSONObject()
                event.put("id", trackId)
                event.put("s", source)
                event.put("t", "a")
                EventUploader.logEvent(EventMessage("d", event))
            } catch (e: Exception) {
            }
            val holder = AbsMusicServiceActivity.downloadHolder!!
            val task = DownloadMission()
            task.url = url
            task.name = name
            // The holder is read with Z as the download folder and Y as the service.
            task.location = holder.Z as String
            task.timestamp = System.currentTimeMillis()
            task.trackId = trackId
            task.source = source
            task.extra = extra
            val service = holder.Y as DownloadManagerService
            // The toast text is resolved in the language chosen in AppPreferences rather than the
            // device locale.
            val text = getLocalizedString(service, string.downloading, AppPreferences.getLanguage()) + " " + name
            var index = 0
            Toast.makeText(service, text, Toast.LENGTH_SHORT).show()
            // The runnable is started before the mission is put into the list.
            DownloadRunnable(service, task).start()
            @Suppress("UNCHECKED_CAST")
            val tasks = holder.e0 as ArrayList<DownloadMission>
            // Keeps the task list ordered by timestamp, newest first
            if (tasks.isNotEmpty()) {
                // The loop stops at the first mission that is not newer than the new one, or at
                // the last index. For timestamps [300, 200, 100], a new 250 stops at index 1 and
                // lands between 300 and 200.
                index = -1
                do {
                    index++
                } while (tasks[index].timestamp > task.timestamp && index < tasks.size - 1)
            }
            tasks.add(index, task)
            val binder: DownloadManagerService.DMBinder = AbsMusicServiceActivity.downloadBinder!!
            @Suppress("UNCHECKED_CAST")
            val inserted = (AbsMusicServiceActivity.downloadHolder!!.e0 as ArrayList<DownloadMission>)[index]
            val binderService = binder.service
            // Under the mission's lock the service is given a main-looper handler and is added as
            // a weak listener; the weak reference does not keep the service alive.
            synchronized(inserted) {
                val handler = Handler(Looper.getMainLooper())
                DownloadMission.MissionListener.handlers[binderService] = handler
                inserted.listeners.add(WeakReference(binderService))
            }
            binder.service.b()
        }
    }

    @JvmStatic
    fun replaceSpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
        // 删除原有的 span
        builder.getSpans(start, end, span.javaClass).forEach { s ->
            if (builder.getSpanStart(s) == start &&
                builder.getSpanEnd(s) == end &&
                builder.getSpanFlags(s) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            ) {
                // Only spans of the same class with exactly this range and exclusive-exclusive
                // flags are removed; overlapping spans, or spans with other flags, stay in place.
                builder.removeSpan(s)
            }
        }
        // 添加新的 span
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    @JvmStatic
    fun stateToInt(state: WorkInfo.State): Int {
        return when (state) {
            WorkInfo.State.ENQUEUED -> 0
            WorkInfo.State.RUNNING -> 1
            WorkInfo.State.SUCCEEDED -> 2
            WorkInfo.State.FAILED -> 3
            WorkInfo.State.BLOCKED -> 4
            WorkInfo.State.CANCELLED -> 5
            else -> throw IllegalArgumentException("Could not convert $state to int")
        }
    }

    @JvmStatic
    fun applyIconTint(
        layout: TextInputLayout,
        button: CheckableImageButton,
        tintList: ColorStateList?,
        mode: PorterDuff.Mode?
    ) {
        var drawable: Drawable? = button.drawable
        if (drawable != null) {
            // The drawable is mutated before tinting so the change does not spread to other
            // drawables sharing its state.
            drawable = drawable.mutate()
            // As in refreshIconDrawableState, a stateful tint is flattened for the joined layout
            // and button state; any other tint, null included, is applied as given.
            if (tintList != null && tintList.isStateful) {
                val layoutState = layout.drawableState
                val buttonState = button.drawableState
                val length = layoutState.size
                val states = layoutState.copyOf(layoutState.size + buttonState.size)
                System.arraycopy(buttonState, 0, states, length, buttonState.size)
                drawable.setTintList(ColorStateList.valueOf(tintList.getColorForState(states, tintList.defaultColor)))
            } else {
                drawable.setTintList(tintList)
            }
            if (mode != null) {
                drawable.setTintMode(mode)
            }
        }
        // mutate may return a new instance, and it is set back on the button only in that case,
        // which skips a redundant setImageDrawable.
        if (button.drawable !== drawable) {
            button.setImageDrawable(drawable)
        }
    }

    @JvmStatic
    fun unwrapActionModeCallback(callback: ActionMode.Callback?): ActionMode.Callback? {
        // Pairs with wrapActionModeCallback: on API 26 and above a callback of the wrapper type
        // yields its X property, and any other callback passes through unchanged.
        return if (callback is r_2 && Build.VERSION.SDK_INT >= 26) callback.X else callback
    }

    @JvmStatic
    fun View.setInsetsListener(block: InsetsConfigBuilder.() -> Unit) {
        // The builder starts with fresh side sets and an empty list; the caller's block fills
        // them, and the result becomes the applier.
        val builder = InsetsConfigBuilder()
        val holder = TaggedHolder(0, false)
        holder.primary = InsetsSides()
        holder.secondary = InsetsSides()
        holder.tertiary = ArrayList<Any?>()
        builder.holder = holder
        builder.block()
        val configured = builder.holder
        val applier = InsetsApplier(
                configured.primary as InsetsSides,
                configured.secondary as InsetsSides,
                0,
                configured.tertiary as ArrayList<*>
        )
        // The view's initial state is stored in a tag once and reused, so every later call sees
        // the state captured on the first call.
        val tag = getTag(dev.chrisbanes.insetter.R.id.insetter_initial_state)
        var state = tag as? InitialViewState
        if (state == null) {
            state = InitialViewState(this)
            setTag(dev.chrisbanes.insetter.R.id.insetter_initial_state, state)
        }
        val listener = ApplyInsetsListener(10, applier, state)
        ViewCompat.setOnApplyWindowInsetsListener(this, listener)
        addOnAttachStateChangeListener(c0_2(1))
        // An attached view gets no new insets dispatch on its own, so one is requested here to let
        // the new listener run without waiting for the next dispatch.
        if (isAttachedToWindow) {
            ViewCompat.requestApplyInsets(this)
        }
    }

    @JvmStatic
    fun wrapActionModeCallback(callback: ActionMode.Callback?, view: TextView): ActionMode.Callback? {
        val sdkInt = Build.VERSION.SDK_INT
        // Wraps only on API 26 and 27, only non-null callbacks, and never wraps a callback twice.
        if (sdkInt >= 26 && sdkInt <= 27 && callback !is r_2 && callback != null) {
            return r_2(callback, view)
        }
        return callback
    }

    @JvmStatic
    fun toFuture(value: Deferred<Any?>): CallbackFuture {
        // The Deferred is adapted into a resolver and goes through resolveToFuture, so failures
        // follow that method's rules.
        return resolveToFuture(androidx.privacysandbox.ads.adservices.java.internal.a_2(value))
    }

    @JvmStatic
    fun encryptString(content: String): String {
        try {
            // The key derivation must stay identical to decryptString, or values encrypted earlier
            // can no longer be read back.
            val key = Arrays.copyOf(
                    MessageDigest.getInstance("md5").digest(CryptoKeys.passphrase.toByteArray(charset("utf-8"))),
                    24
            )
            var target = 16
            for (i in 0 until 8) {
                key[target] = key[i]
                target++
            }
            val keySpec = SecretKeySpec(key, "DESede")
            val ivSpec = IvParameterSpec(ByteArray(8))
            val cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
            val encrypted = cipher.doFinal(content.toByteArray(charset("utf-8")))
            // The ciphertext is returned as Base64; any failure returns an empty string.
            return Base64Encoder().encode(encrypted)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    @JvmStatic
    fun readUriTriggers(bytes: ByteArray?): androidx.work.e_2 {
        // The expected format is an int count followed by count pairs of a UTF URI string and a
        // boolean descendants flag. Null bytes give an empty trigger set.
        val triggers = androidx.work.e_2()
        if (bytes != null) {
            val input = ByteArrayInputStream(bytes)
            var objectInput: ObjectInputStream? = null
            try {
                objectInput = ObjectInputStream(input)
                var count = objectInput.readInt()
                // A truncated stream ends the loop through the IOException (EOFException is one),
                // keeping the triggers read so far.
                while (count > 0) {
                    val uri = Uri.parse(objectInput.readUTF())
                    val triggerForDescendants = objectInput.readBoolean()
                    triggers.a.add(androidx.work.d_2(triggerForDescendants, uri))
                    count--
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // Both streams are closed here, and errors from closing are only printed.
                if (objectInput != null) {
                    try {
                        objectInput.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                try {
                    input.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return triggers
    }

    @JvmStatic
    fun hasBroadcastReceivers(context: Context, intent: Intent): Boolean {
        val list = context.packageManager.queryBroadcastReceivers(intent, 0)
        // True when at least one receiver matches the intent.
        return list != null && list.size > 0
    }

    @JvmStatic
    fun <T> createProxy(type: Class<T>, handler: InvocationHandler?): T? {
        // A null handler gives null instead of a proxy. The proxy is defined in this object's
        // class loader and implements only type, so type must be an interface or newProxyInstance
        // throws.
        if (handler == null) {
            return null
        }
        return type.cast(Proxy.newProxyInstance(AppUtils::class.java.classLoader, arrayOf<Class<*>>(type), handler))
    }

    @JvmStatic
    fun checkRangeIndexes(startIndex: Int, endIndex: Int, size: Int) {
        // Bounds are checked before order, so (-1, -2, 5) reports IndexOutOfBounds rather than the
        // order error; endIndex equal to size is allowed.
        if (startIndex < 0 || endIndex > size) {
            throw IndexOutOfBoundsException("startIndex: $startIndex, endIndex: $endIndex, size: $size")
        }
        if (startIndex > endIndex) {
            throw IllegalArgumentException("startIndex: $startIndex > endIndex: $endIndex")
        }
    }

    @JvmStatic
    fun checkHyphenAt(index: Int, text: String) {
        // An index outside text throws StringIndexOutOfBoundsException before the hyphen test
        // runs.
        if (text[index] != '-') {
            throw IllegalArgumentException("Expected '-' (hyphen) at index $index, but was '${text[index]}'")
        }
    }

    @JvmStatic
    fun checkRangeBounds(fromIndex: Int, toIndex: Int, size: Int) {
        // The same checks as checkRangeIndexes, with from/to wording in the messages.
        if (fromIndex < 0 || toIndex > size) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        }
        if (fromIndex > toIndex) {
            throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
        }
    }

    // The lowest bit of flags selects 8 vertices instead of 10
    @JvmStatic
    fun circle(flags: Int): Polygon {
        val numVertices = if ((flags and 1) != 0) 8 else 10
        // Radius 1/cos(pi/n) pushes the vertices outward so the midpoints of the edges sit on the
        // unit circle; for 8 vertices cos(22.5°) ≈ 0.924 gives a radius of about 1.082.
        return PolygonFactory.regular(
                numVertices,
                1.0f / Math.cos((ShapeMath.PI_F / numVertices).toDouble()).toFloat(),
                Rounding(2),
                null
        )
    }

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                // Only IOException is swallowed; runtime exceptions from close still propagate.
                closeable.close()
            } catch (ignored: IOException) {
            }
        }
    }

    @JvmStatic
    fun convertDurationUnit(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
        // TimeUnit.convert truncates, so one source unit converts to 0 when the target unit is
        // coarser; the value is then divided by the number of source units in one target unit.
        // Example: 90 seconds to minutes gives 0 first, then 90 / 60 = 1.5.
        val sourceInTargets = targetUnit.toTimeUnit().convert(1L, sourceUnit.toTimeUnit())
        if (sourceInTargets > 0L) {
            return value * sourceInTargets
        }
        return value / sourceUnit.toTimeUnit().convert(1L, targetUnit.toTimeUnit())
    }

    @JvmStatic
    fun convertDurationUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        // TimeUnit.convert truncates toward zero and clamps to Long.MIN_VALUE or MAX_VALUE on
        // overflow; 1500 ms becomes 1 s.
        return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
    }

    @JvmStatic
    fun convertDurationUnitOverflow(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        // Performs the same conversion as the Long overload, including the clamping on overflow.
        return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
    }

    @JvmStatic
    fun toScaleType(value: Int): ImageView.ScaleType {
        // Code 4 is not listed, so it and every other unknown code give CENTER, and MATRIX can
        // never be returned.
        return when (value) {
            0 -> ImageView.ScaleType.FIT_XY
            1 -> ImageView.ScaleType.FIT_START
            2 -> ImageView.ScaleType.FIT_CENTER
            3 -> ImageView.ScaleType.FIT_END
            5 -> ImageView.ScaleType.CENTER_CROP
            6 -> ImageView.ScaleType.CENTER_INSIDE
            else -> ImageView.ScaleType.CENTER
        }
    }

    @JvmStatic
    fun copyRawResourceToFile(outputFile: File, resources: Resources, rawResId: Int): Boolean {
        var inputStream: InputStream? = null
        try {
            // The resource stream is closed in finally even when copying throws; copyStreamToFile
            // itself does not close its input.
            inputStream = resources.openRawResource(rawResId)
            return copyStreamToFile(outputFile, inputStream)
        } finally {
            closeQuietly(inputStream)
        }
    }

    @JvmStatic
    fun copyStreamToFile(outputFile: File, inputStream: InputStream): Boolean {
        // Disk writes are allowed under StrictMode for this thread, and the previous policy is
        // restored in finally.
        val policy = StrictMode.allowThreadDiskWrites()
        var out: FileOutputStream? = null
        try {
            // append false truncates any existing file before writing.
            out = FileOutputStream(outputFile, false)
            // Copies in 1 KB chunks until read returns -1.
            val buffer = ByteArray(1024)
            while (true) {
                val bytesRead = inputStream.read(buffer)
                if (bytesRead == -1) {
                    break
                }
                out.write(buffer, 0, bytesRead)
            }
            return true
        } catch (e: IOException) {
            e.message
            // Any read or write error returns false, and the partly written file is left on disk.
            return false
        } finally {
            closeQuietly(out)
            StrictMode.setThreadPolicy(policy)
        }
    }

    @JvmStatic
    fun Drawable.drawableToRoundedBitmap(
        width: Int, height: Int,
        topLeftRadius: Float, topRightRadius: Float, bottomLeftRadius: Float, bottomRightRadius: Float
    ): Bitmap {
        // The drawable is first drawn into a full-size bitmap; its bounds are set to the target
        // size and stay that way after the call.
        val originalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val originalCanvas = Canvas(originalBitmap)
        setBounds(0, 0, width, height)
        draw(originalCanvas)
        val roundedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val roundedCanvas = Canvas(roundedBitmap)
        val paint = Paint()
        // The first bitmap becomes a clamped shader that fills the rounded path in a second
        // bitmap, so pixels outside the path stay transparent.
        val bitmapShader = BitmapShader(originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = bitmapShader
        paint.isAntiAlias = true
        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val path = Path()
        // The path runs clockwise from the top edge. Each corner is a quadratic curve with the
        // corner point as its control, so each radius is how far from the corner the curve begins
        // along both edges; width 100 with topLeft 10 and topRight 20 gives a straight top edge
        // from x 10 to x 80.
        path.moveTo(rectF.left + topLeftRadius, rectF.top)
        path.lineTo(rectF.right - topRightRadius, rectF.top)
        path.quadTo(rectF.right, rectF.top, rectF.right, rectF.top + topRightRadius)
        path.lineTo(rectF.right, rectF.bottom - bottomRightRadius)
        path.quadTo(rectF.right, rectF.bottom, rectF.right - bottomRightRadius, rectF.bottom)
        path.lineTo(rectF.left + bottomLeftRadius, rectF.bottom)
        path.quadTo(rectF.left, rectF.bottom, rectF.left, rectF.bottom - bottomLeftRadius)
        path.lineTo(rectF.left, rectF.top + topLeftRadius)
        path.quadTo(rectF.left, rectF.top, rectF.left + topLeftRadius, rectF.top)
        path.close()
        roundedCanvas.drawPath(path, paint)
        return roundedBitmap
    }

    @JvmStatic
    fun deleteFileOrDocument(uri: Uri?, activity: FragmentActivity, folder: String) {
        // When the folder is writable the plain File delete is used and the method returns,
        // whether or not delete removed anything.
        if (File(folder).canWrite()) {
            try {
                File(folder).delete()
            } catch (e: Exception) {
                ExceptionLogger.log(e)
            }
            return
        }
        val preferences = AppPreferences.sharedPreferences
        val safUri: Uri?
        if (!TextUtils.isEmpty(getStringOrDefault(preferences, "saf_sdcard_uri", ""))) {
            // Trailing empty segments are dropped. For /storage/X/Music/a.mp3 the list is ["",
            // storage, X, Music, a.mp3]; the segments above the tree root are never matched and
            // just stay in the list, and the file still qualifies because it is always last.
            val segments = ArrayList(folder.split("/".toRegex()).dropLastWhile { it.isEmpty() })
            val treeUri = Uri.parse(getStringOrDefault(preferences, "saf_sdcard_uri", ""))
            // The search starts from the tree's root document.
            safUri = findDocumentInTree(
                    h(19, activity, DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri)), false),
                    segments
            )
        } else {
            safUri = null
        }
        // A document found in the saved tree takes precedence over the uri argument.
        var target = uri
        if (safUri != null) {
            target = safUri
        }
        if (target == null) {
            // With neither a tree match nor a uri argument, the error message is posted to the UI
            // thread.
            val message = activity.getString(string.saf_error_uri)
            activity.runOnUiThread(com.mbridge.msdk.config.dynamic.utils.image.e_2(18, activity, message))
        } else {
            try {
                DocumentsContract.deleteDocument(activity.contentResolver, target)
            } catch (e: Exception) {
                ExceptionLogger.log(e)
                // The failure's localized message is formatted into the saf_delete_failed string
                // before it is posted.
                val message = String.format(activity.getString(string.saf_delete_failed), e.localizedMessage)
                activity.runOnUiThread(com.mbridge.msdk.config.dynamic.utils.image.e_2(18, activity, message))
            }
        }
    }

    @JvmStatic
    fun requireKey(bundle: Bundle, key: String) {
        if (!bundle.containsKey(key)) {
            throw IllegalArgumentException("Bundle must contain $key")
        }
    }

    @JvmStatic
    fun findChildViewById(viewId: Int, view: View?): View? {
        // Only the children of view are searched, not view itself, in child order, and the first
        // match in any subtree wins; a view that is not a ViewGroup gives null.
        val root = view as? ViewGroup ?: return null

        val childCount = root.childCount
        for (i in 0 until childCount) {
            val targetView = root.getChildAt(i).findViewById<View?>(viewId)
            if (targetView != null) return targetView
        }
        return null
    }
}
