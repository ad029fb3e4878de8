/*
 * Gathers unrelated static helpers in the companion of an abstract class whose three abstract
 * members are left to subclasses. The helpers draw shortcut icons, read theme colors, walk files
 * and query MediaStore, write M3U playlists, decode Base64 triple-DES strings, probe device
 * decoders, check arguments and overflow, do RecyclerView scrollbar math, match MIME types and
 * find navigation controllers. The companion has no fields, so no helper keeps state between
 * calls; the few that chain call each other directly, as createAppShortcutIcon feeds
 * createShortcutIcon and isLightTheme reads getThemeColor. The file-level Suppress lets the code
 * reach declarations that are not normally visible, such as the standard library's internal
 * ListBuilder.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.common

import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.VectorDrawable
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.toBitmap
import androidx.appcompat.widget.b4_2
import androidx.appcompat.widget.z3_2
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView.LayoutManager as b1_2
import androidx.recyclerview.widget.OrientationHelper as i0_2
import androidx.recyclerview.widget.RecyclerView.State as o1_2

import analytics.Analytics
import app.codec.Base64Decoder
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo as DecoderInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil as DecoderLookup
import app.drawables.DrawableHelper
import app.globals.GlobalHolder
import app.holders.TaggedHolderOwner
import mapping.DurationUtils
import logging.ExceptionLogger
import androidx.media3.common.Format.Builder as FormatBuilder
import androidx.media3.common.MimeTypes as MimeTypeUtils
import app.mediastore.FileMediaCursor
import app.mediastore.MediaStoreQuery
import app.misc.AppPreferences
import app.multi.TaggedHolder
import app.perf.PerformancePointFactory
import app.ranges.RangeMap
import app.receivers.ResultEvent
import app.core2.ItemComparator
import app.views.OffsetItem

import code.com.music.app.db.PlaylistWithSongs
import code.com.music.app.model.Song

import com.afollestad.materialdialogs.MaterialDialog
import com.elnotor.v4appprofree.R
import com.google.common.base.Preconditions
import com.google.common.collect.ImmutableList

import java.io.BufferedReader
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Field
import java.math.BigInteger
import java.math.RoundingMode
import java.security.MessageDigest
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Locale
import java.util.TreeMap

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.collections.builders.ListBuilder
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import org.json.JSONArray

/**
 * The three abstract members are supplied by subclasses and used nowhere in this class; all
 * concrete behaviour lives in the companion and needs no instance.
 */
abstract class AppHelpers {

    /**
     * Callback that subclasses implement to receive a failure; nothing here calls it.
     */
    abstract fun onFailure(throwable: Throwable)

    /**
     * Callback that subclasses implement to receive a ResultEvent; nothing here calls it.
     */
    abstract fun onResult(result: ResultEvent)

    /**
     * Declared to throw IOException so that Java callers of a subclass must handle it.
     */
    @Throws(IOException::class)
    abstract fun writeBytes(bytes: ByteArray, position: Int, length: Int)


    companion object {
        // Both drawables are tinted separately and stacked in a LayerDrawable, background first so
        // the glyph is drawn on top, then flattened to one bitmap because Icon.createWithBitmap
        // takes a bitmap, not a drawable.
        fun createShortcutIcon(
            context: Context,
            @DrawableRes drawableRes: Int,
            @ColorInt drawableTint: Int,
            @ColorInt backgroundTint: Int
        ): Icon {
            val drawable = DrawableHelper.getTintedDrawable(context, drawableRes, drawableTint)
            val background = DrawableHelper.getTintedDrawable(context, R.drawable.ic_app_shortcut_background, backgroundTint)
            return Icon.createWithBitmap(
                LayerDrawable(arrayOf(background, drawable)).toBitmap()
            )
        }

        // The elvis applies only to the else branch: a TaggedHolderOwner's own holder is returned
        // as is, and the exception is thrown only when the receiver is not an owner and
        // GlobalHolder.instance is null.
        fun ComponentCallbacks.getKoin(): TaggedHolder {
            return if (this is TaggedHolderOwner) getHolder() else GlobalHolder.instance
                ?: throw IllegalStateException("KoinApplication has not been started")
        }

        // Throws IllegalArgumentException with the long message when the key is absent or its
        // value is not a Bundle, since getBundle returns null in both cases.
        fun getRequiredBundle(bundle: Bundle, key: String): Bundle = requireNotNull(bundle.getBundle(key)) {
            "No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
        }

        // Depth-first walk that appends every accepted regular file under path to output; the
        // filter is applied to directories too, so a directory it rejects is never descended into.
        fun collectFiles(output: LinkedList<File>, path: File, filter: FileFilter) {
            // listFiles returns null when path is not a directory or cannot be read, and such a
            // path then adds nothing.
            path.listFiles(filter)?.run {
                for (entry in this) {
                    if (entry.isDirectory) {
                        collectFiles(output, entry, filter)
                    } else {
                        output.add(entry)
                    }
                }
            }
        }

        // Example: with stopWhenPastEnd set, index 7 past lastVisibleIndex 5 is hidden at once;
        // otherwise the item shows only if the rule is enabled and the index is not in
        // excludedIndexes, a null set excluding nothing.
        fun VisibilityRule.isItemVisible(index: Int, lastVisibleIndex: Int): Boolean {
            if (index > lastVisibleIndex && stopWhenPastEnd) {
                return false
            }
            return enabled && (excludedIndexes == null || !excludedIndexes!!.contains(index))
        }

        // Judges the theme by the perceived brightness of the window background color, weighting
        // red, green and blue by 0.299, 0.587 and 0.114.
        fun isLightTheme(context: Context): Boolean {
            val color = getThemeColor(android.R.attr.windowBackground, context)

            // Darkness runs from 0 for white to 1 for black: white (255,255,255) gives 0 and reads
            // as light, black gives 1 and reads as dark, and any color whose weighted brightness
            // is above 153 is light.
            var darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
            return when {
                darkness < 0.4 -> true // It's bright
                else -> false // It's dark
            }
        }

        // The list is immutable with exactly one element, which may be null; set or add on it
        // throws UnsupportedOperationException.
        fun <T : Any?> singletonListOf(value: T): List<T> = Collections.singletonList(value)

        // Looks up MediaStore audio rows for the given files by canonical path and turns the
        // cursor into a file list; the paths array is also handed to FileMediaCursor.
        fun queryFilesCursor(context: Context, files: LinkedList<File>): ArrayList<*> {
            val filePaths = files.map { getCanonicalPathSafe(it) }.toTypedArray()
            var selection: String? = null
            var selectionArgs: Array<String>? = null
            // One "?" placeholder per file is built only for 1 to 998 files; for an empty list or
            // 999 and more, selection stays null and the query runs with no path filter.
            if (files.size > 0 && files.size < 999) {
                // For three files the clause becomes the DATA column followed by IN (?,?,?), and
                // the canonical paths are bound to the placeholders in order.
                selection = MediaStore.Audio.Media.DATA + " IN (" + TextUtils.join(",", arrayOfNulls<Any>(files.size).map { "?" }) + ")"
                selectionArgs = filePaths
            }
            // The sort order comes from the app's saved preferences, so the rows follow the user's
            // chosen ordering.
            val cursor = MediaStoreQuery(context).query(selection, selectionArgs, AppPreferences.getSortOrder(), true)
            // A null cursor is passed on as null rather than wrapped.
            return MediaStoreQuery.toFileList(
                if (cursor != null) FileMediaCursor(cursor, filePaths) else null
            )
        }

        /** Returns the names (or raw values) of the HEVC levels reported by the device's decoders. */
        fun getHevcSupportedLevels(): JSONArray {
            // A set, so a level reported by several decoders or profiles appears only once in the
            // result.
            val levels = HashSet<String>()
            val mediaCodecList =
                MediaCodecList(MediaCodecList.ALL_CODECS)
            for (mediaCodecInfo: MediaCodecInfo in mediaCodecList.codecInfos) {
                // Encoders are skipped, and on Android Q and later so are aliases, so each decoder
                // is counted once; isAlias exists only from Q on, hence the version check.
                if (mediaCodecInfo.isEncoder || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && mediaCodecInfo.isAlias)) {
                    continue
                }
                for (type: String in mediaCodecInfo.supportedTypes) {
                    if (type == MediaFormat.MIMETYPE_VIDEO_HEVC) {
                        // getCapabilitiesForType can return null, in which case this decoder adds
                        // nothing.
                        val capabilities = mediaCodecInfo.getCapabilitiesForType(type)
                        if (capabilities != null) {
                            for (profileLevel in capabilities.profileLevels) {
                                val level = profileLevel.level

                                // Falls back to the raw level value when no HEVC constant matches.
                                var hevcLevel = level.toString()

                                // Searches the public int constants of CodecProfileLevel whose
                                // names contain both HEVC and Level for one equal to the reported
                                // level, taking the first match in reflection order.
                                for (field: Field in MediaCodecInfo.CodecProfileLevel::class.java.fields) {
                                    try {
                                        if (field.type == Int::class.javaPrimitiveType && field.name.contains("HEVC") && field.name.contains("Level")) {
                                            // Static fields are read with a null receiver.
                                            if (field.getInt(null) == level) {
                                                hevcLevel = field.name
                                                break
                                            }
                                        }
                                    } catch (ignored: IllegalAccessException) {
                                        // Skip fields whose value can't be read.
                                    }
                                }

                                // Stores either the matching constant name or, when none matched,
                                // the level's number as text.
                                levels.add(hevcLevel)
                            }
                        }
                    }
                }
            }

            // The JSON array holds one string per distinct level, in the set's iteration order,
            // which is not sorted.
            val jsonArray = JSONArray()
            levels.forEach { jsonArray.put(it) }
            return jsonArray
        }


        @Throws(IOException::class)
        fun readFileText(file: File): String {
            // Both readers are closed by use even when reading throws.
            FileInputStream(file).use { fin ->
                BufferedReader(InputStreamReader(fin)).use { reader ->
                    val result = StringBuilder()
                    // readLine strips line endings, so the text is rebuilt with a single line feed
                    // between lines and none after the last; an empty file gives an empty string.
                    var resultString: String?
                    while (reader.readLine().also { resultString = it } != null) {
                        if (result.isNotEmpty()) result.appendLine()
                        result.append(resultString)
                    }
                    return result.toString()
                }
            }
        }


        // Reads one color attribute from the context's theme; an unset attribute gives 0, and if
        // getColor throws, for instance because the value is not a color, black is returned
        // instead.
        fun getThemeColor(@AttrRes attr: Int, context: Context): Int {
            val defaultColor = Color.BLACK
            val typedArray = context.theme.obtainStyledAttributes(intArrayOf(attr))
            return try {
                typedArray.getColor(0, 0)
            } catch (e: Exception) {
                defaultColor
            } finally {
                // The TypedArray is recycled in finally on every path, including the early return
                // from catch.
                typedArray.recycle()
            }
        }

        // A resolved value of 0 is treated as missing, so a fully transparent color also falls
        // through to the fallback; the fallback's Number is truncated with toInt, and with no
        // fallback the result is 0.
        fun MaterialDialog.resolveColor(@AttrRes attr: Int, fallback: (() -> Number)? = null): Int {
            val theme = windowContext.theme
            val typedArray = theme.obtainStyledAttributes(intArrayOf(attr))
            try {
                val color = typedArray.getColor(0, 0)
                if (color == 0) {
                    return fallback?.invoke()?.toInt() ?: 0
                }
                return color
            } finally {
                typedArray.recycle()
            }
        }


        @JvmStatic
        fun handleInterruption(thrown: Throwable) {
            // Throws NullPointerException when a Java caller passes null.
            Preconditions.checkNotNull(thrown)
            if (thrown is InterruptedException) {
                Thread.currentThread().interrupt()
            }
        }


        // NaN is rejected first because Math.round would quietly turn it into 0.
        fun roundToInt(x: Float): Int {
            require(!x.isNaN()) { "Cannot round NaN value." }
            // Halves round up, so 2.5f gives 3 and -2.5f gives -2; values beyond the Int range
            // become Int.MAX_VALUE or Int.MIN_VALUE.
            return Math.round(x)
        }

        @JvmStatic
        fun getCanonicalPathSafe(file: File): String {
            try {
                return file.canonicalPath
            }
            catch (e: Exception) {
                Analytics.getInstance()
                Analytics.logException(e)
                return file.absolutePath
            }
        }

        // Each element is cast to OffsetItem, so a null element or one of another type throws
        // instead of being skipped.
        fun setOffsets(items: ArrayList<*>, offset: Float) {
            if (items.isNullOrEmpty()) return
            for (item: Any? in items) {
                (item as OffsetItem).setOffset(offset)
            }
        }


        // From API 26 the work goes to z3_2.a; below that the anchor's state in b4_2 is cleared
        // first, and then either its long-click and hover listeners are removed or a new b4_2 is
        // built for the anchor.
        fun setTooltipText(anchor: View, tooltipText: CharSequence?) {
            if (Build.VERSION.SDK_INT >= 26) {
                z3_2.a(anchor, tooltipText)
            } else {
                if (b4_2.l0 != null && b4_2.l0!!.X === anchor) {
                    b4_2.b(null)
                }
                // For null or empty text the anchor is left with no long-click or hover handling
                // at all.
                if (TextUtils.isEmpty(tooltipText)) {
                    if (b4_2.m0 != null && b4_2.m0!!.X === anchor) {
                        b4_2.m0!!.a()
                    }
                    anchor.setOnLongClickListener(null)
                    anchor.isLongClickable = false
                    anchor.setOnHoverListener(null)
                } else {
                    // The double-bang is safe here because isEmpty returned false, and that is
                    // only possible for non-null text.
                    b4_2(anchor, tooltipText!!)
                }
            }
        }


        // Each argument turns on two bits: allowUnknown gives 1 and 4, allowUnknownForLargeScreen
        // gives 2 and 8. So (true, false) returns 5, (false, true) returns 10 and (true, true)
        // returns 15.
        fun combineFlags(
            allowUnknown: Boolean,
            allowUnknownForLargeScreen: Boolean
        ): Int {
            var flags = 0
            if (allowUnknown) flags = flags or 1
            if (allowUnknownForLargeScreen) flags = flags or 2
            if (allowUnknown) flags = flags or 4
            if (allowUnknownForLargeScreen) flags = flags or 8
            return flags
        }


        fun drawableToBitmap(drawable: Drawable): Bitmap {
            // A BitmapDrawable gives back its bitmap directly; a VectorDrawable is drawn once at
            // its intrinsic size on a new ARGB_8888 bitmap; any other type, a LayerDrawable
            // included, throws IllegalArgumentException.
            return when (drawable) {
                is BitmapDrawable -> drawable.bitmap
                is VectorDrawable -> {
                    // createBitmap throws when the intrinsic width or height is 0 or less.
                    val bitmap = Bitmap.createBitmap(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    // Bounds must be set before draw, or the vector would draw into empty bounds
                    // and leave the bitmap blank.
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                    bitmap
                }
                else -> throw IllegalArgumentException("Unsupported drawable type")
            }
        }


        // Writes the playlist as an extended M3U file named after the playlist in the given
        // directory and returns that File.
        fun exportPlaylist(directory: File, playlist: PlaylistWithSongs): File {
            if (!directory.exists()) {
                // The result of mkdirs is not checked; if the directory still does not exist,
                // opening the FileWriter throws.
                directory.mkdirs()
            }
            // Target file
            val file = File(directory, playlist.playlistEntity.name + ".m3u")

            // Export contents
            val contents = DurationUtils.toSongs(playlist.songs.sortedWith(ItemComparator(23)))
            // With no songs nothing is written, so the returned File may not exist, or may keep
            // content from an earlier export.
            if (contents.isNotEmpty()) {
                FileWriter(file).buffered().use { writer ->
                    writer.write("#EXTM3U")
                    for (song: Song in contents) {
                        writer.newLine()
                        // Duration is stored in milliseconds and M3U wants whole seconds: 215432
                        // ms gives "#EXTINF:215,Artist - Title", followed by the song's file path
                        // on the next line.
                        writer.write("#EXTINF:${song.duration / 1000},${song.artistName} - ${song.title}")
                        writer.newLine()
                        writer.write(song.data)
                    }
                }
            }

            return file
        }


        // Decodes Base64 text, decrypts it with triple DES in CBC mode and returns it as UTF-8;
        // any failure is printed and gives an empty string instead of an exception.
        fun decrypt(data: String): String {
            try {
                val key = "CONFIG_KEY_PLACEHOLDER".toByteArray(charset("utf-8"))
                val input = Base64Decoder().decode(data)

                val digester = MessageDigest.getInstance("md5")

                // 24-byte triple DES key: the 16-byte digest followed by its first 8 bytes
                val fixedSizeKey = Arrays.copyOf(digester.digest(key), 24)
                // Bytes 16 to 23 are filled by copying bytes 0 to 7, so the key's third 8-byte
                // part repeats its first and the digest becomes a full 24-byte DESede key.
                var j = 0
                for (i in 16..23) {
                    fixedSizeKey[i] = fixedSizeKey[j++]
                }

                val desKey = SecretKeySpec(fixedSizeKey, "DESede")
                val iv = IvParameterSpec(ByteArray(8))

                val cIPHER_TO_USE = "DESede/CBC/PKCS5Padding"
                val cipher = Cipher.getInstance(cIPHER_TO_USE)
                cipher.init(Cipher.DECRYPT_MODE, desKey, iv)

                // doFinal also checks and strips the PKCS5 padding, and throws if the padding or
                // input length is wrong, which leads to the empty result.
                val plainText = cipher.doFinal(input)

                return String(plainText, charset("UTF-8"))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return ""
        }


        // Any character with a code of 128 or more counts, even if it is not a letter, so "é" or
        // an em dash returns true while "123-" returns false.
        fun containsLetters(str: String): Boolean {
            for (char in str) {
                if (char.code >= 128 || Character.isLetter(char)) {
                    return true
                }
            }
            return false
        }


        // After build the builder is read-only, so it cannot be reused to add more elements.
        fun <E> buildList(builder: ListBuilder<E>): List<E> {
            return builder.build()
        }


        // Throws only when the caller's range check is false; the value and the rounding mode are
        // given in the message.
        fun checkRoundingRange(withinRange: Boolean, x: Double, mode: RoundingMode) {
            if (!withinRange) {
                throw ArithmeticException("rounded value is out of range for input $x and rounding mode $mode")
            }
        }


        // The caller passes whether the int operation stayed in range; on false the message names
        // the operation and both operands, for example "overflow: checkedAdd(2147483647, 1)".
        fun checkIntOverflow(x: Int, y: Int, op: String, result: Boolean) {
            if (!result) {
                throw ArithmeticException("overflow: $op($x, $y)")
            }
        }


        // Same as checkIntOverflow for long operands, with the argument order changed.
        fun checkLongOverflow(result: Boolean, op: String, x: Long, y: Long) {
            if (!result) {
                throw ArithmeticException("overflow: $op($x, $y)")
            }
        }


        // Throws IllegalArgumentException naming the field and its value; 0 is allowed.
        fun checkNonNegative(value: Int, fieldName: String) {
            require(value >= 0) { "$fieldName ($value) must be >= 0" }
        }


        // Long version of checkNonNegative; 0 is allowed.
        fun checkNonNegativeLong(value: Long, fieldName: String) {
            require(value >= 0) { "$fieldName ($value) must be >= 0" }
        }


        // Throws IllegalArgumentException for 0 and negative values; the message always names the
        // value x.
        fun checkPositive(value: Int) {
            require(value > 0) { "x ($value) must be > 0" }
        }


        // Long version of checkPositive.
        fun checkPositiveLong(value: Long) {
            require(value > 0) { "x ($value) must be > 0" }
        }


        // signum is -1, 0 or 1, so only strictly positive values pass.
        fun checkPositiveBigInteger(value: BigInteger) {
            require(value.signum() > 0) { "x ($value) must be > 0" }
        }


        // Throws when the caller's test for an exact result failed under UNNECESSARY rounding.
        fun checkRoundingNecessary(trueCond: Boolean) {
            if (!trueCond) {
                throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
            }
        }

        // Checks the minimum first, so when minValue is greater than maxValue any value below
        // minValue gives minValue and any other value gives maxValue; NaN fails both tests and is
        // returned unchanged.
        fun clampFloat(value: Float, minValue: Float, maxValue: Float): Float {
            if (value < minValue) return minValue
            if (value > maxValue) return maxValue
            return value
        }

        // Example: clampInt(15, 0, 10) gives 10, and with the bounds swapped, clampInt(5, 10, 0)
        // gives 10 because the minimum test wins.
        fun clampInt(value: Int, minValue: Int, maxValue: Int): Int {
            if (value < minValue) return minValue
            if (value > maxValue) return maxValue
            return value
        }

        // Returns the scrollbar thumb extent: when isRtl is false, the number of items from
        // startChild to endChild; when true, the pixels they span. Positions 3 and 7 give 5 items.
        fun computeSpan(state: o1_2, helper: i0_2, startChild: View?, endChild: View?, layoutManager: b1_2, isRtl: Boolean): Int {
            // With no children, no items or a missing edge child there is nothing to measure, so
            // the result is 0.
            if (layoutManager.childCount == 0 || state.itemCount == 0 || startChild == null || endChild == null) {
                return 0
            }
            if (!isRtl) {
                return abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
            }
            // Compute the space that different item take and use it as average size.
            val diff = helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild)
            // Capped at the helper's total space so the extent never exceeds the visible area.
            val average = diff.coerceAtMost(helper.totalSpace)
            return average
        }

        // Returns the scrollbar thumb position: a count of items before the visible ones, or a
        // pixel offset when isRtl is true.
        fun computeScrollOffset(state: o1_2, helper: i0_2, startChild: View?, endChild: View?, layoutManager: b1_2, isRtl: Boolean, stackFromEnd: Boolean): Int {
            if (layoutManager.childCount == 0 || state.itemCount == 0 || startChild == null || endChild == null) {
                return 0
            }
            val minPosition = min(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild))
            val maxPosition = max(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild))
            // With 100 items and visible positions 3 to 7, stacking from the end gives 100 - 7 - 1
            // = 92 items after the window; otherwise 3 items before it. Both are kept at 0 or
            // above.
            val itemsBefore = if (stackFromEnd) max(0, state.itemCount - maxPosition - 1) else max(0, minPosition)
            if (!isRtl) {
                return itemsBefore
            }
            // Compute the size of one average item and anchor at the start of the view.
            val spaceBetweenEdges = abs(helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild)).toFloat()
            // An average item size is taken from the visible span: 500 px over positions 3 to 7
            // gives 100 px per item.
            val average = spaceBetweenEdges / (abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1)
            // Compute the offset in pixel to the current top of the visible area.
            val offsetInPixel = helper.startAfterPadding - helper.getDecoratedStart(startChild)
            // Return the number of pixels to offset the children.
            return Math.round(itemsBefore * average + offsetInPixel).toInt()
        }

        // Returns the full scrollbar range: the item count when isRtl is false, otherwise the
        // estimated pixel length of all items.
        fun computeScrollRange(state: o1_2, helper: i0_2, startChild: View?, endChild: View?, layoutManager: b1_2, isRtl: Boolean): Int {
            if (layoutManager.childCount == 0 || state.itemCount == 0 || startChild == null || endChild == null) {
                return 0
            }
            if (!isRtl) {
                return state.itemCount
            }
            // Compute the space that different item take and use it as average size.
            val spaceBetweenEdges = (helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild)).toFloat()
            // Example: 500 px spanning 5 items over 100 items gives 500 / 5 × 100 = 10000 px; the
            // float result is truncated to Int.
            val itemCountBetween = abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
            // Use the size of one average item and return the number of pixels to fill the region.
            return (spaceBetweenEdges / itemCountBetween * state.itemCount).toInt()
        }

        fun <E> createListBuilder(): ListBuilder<E> {
            // 10 is only the starting capacity; the builder grows as elements are added.
            return ListBuilder(10)
        }

        // Same decryption as decrypt, using a different key string, and failures are sent to
        // ExceptionLogger instead of being printed; the result is again empty on any failure.
        fun decryptSecret(data: String): String {
            try {
                val key = "SECRET_KEY_PLACEHOLDER".toByteArray(charset("utf-8"))
                val input = Base64Decoder().decode(data)

                val digester = MessageDigest.getInstance("md5")

                // 24-byte triple DES key: the 16-byte digest followed by its first 8 bytes
                val fixedSizeKey = Arrays.copyOf(digester.digest(key), 24)
                // As in decrypt, bytes 0 to 7 of the digest are copied into 16 to 23 to make the
                // 24-byte key.
                var j = 0
                for (i in 16..23) {
                    fixedSizeKey[i] = fixedSizeKey[j++]
                }

                val desKey = SecretKeySpec(fixedSizeKey, "DESede")
                val iv = IvParameterSpec(ByteArray(8))

                val cIPHER_TO_USE = "DESede/CBC/PKCS5Padding"
                val cipher = Cipher.getInstance(cIPHER_TO_USE)
                cipher.init(Cipher.DECRYPT_MODE, desKey, iv)

                val plainText = cipher.doFinal(input)

                return String(plainText, charset("UTF-8"))
            } catch (e: Exception) {
                ExceptionLogger.log(e)
            }

            return ""
        }

        fun dpToPx(fragment: Fragment, dp: Float): Float {
            // The 0.5f is added so that a later conversion to Int rounds to nearest: 16 dp at
            // density 2.0 gives 32.5, which truncates to 32, and at density 1.5 gives 24.5, which
            // truncates to 24.
            return dp * fragment.resources.displayMetrics.density + 0.5f
        }

        /**
         * Returns 2 when an H.264 decoder covers the target performance point, 1 when the
         * decoders report performance points but none covers it, and 0 otherwise.
         *
         * @param secureDecodersExpected Whether secure decoders are queried.
         */
        fun getMaxAvcPerformanceLevel(secureDecodersExpected: Boolean): Int {
            try {
                val builder = FormatBuilder()
                // The MIME type is normalized first so the decoder lookup uses the same canonical
                // string as the rest of the player.
                builder.setSampleMimeType(MimeTypeUtils.normalizeMimeType("video/avc"))
                val format = builder.build()
                val sampleMimeType = format.sampleMimeType
                if (sampleMimeType != null) {
                    val decoderInfos =
                        DecoderLookup.getDecoderInfos(
                            sampleMimeType,
                            secureDecodersExpected,
                            false
                        )

                    // Decoders for an alternative MIME type of the same format, if one exists, are
                    // appended after the main ones, so the main decoders are checked first.
                    val alternativeMimeType = DecoderLookup.getAlternativeCodecMimeType(format)
                    val alternativeDecoderInfos =
                        if (alternativeMimeType == null) ImmutableList.of<DecoderInfo>()
                        else DecoderLookup.getDecoderInfos(alternativeMimeType, secureDecodersExpected, false)

                    val combinedDecoderInfos =
                        ImmutableList.builder<DecoderInfo>()
                            .addAll(decoderInfos)
                            .addAll(alternativeDecoderInfos)
                            .build()

                    // Decoders with no capabilities or no performance points are skipped; the
                    // first decoder that reports any points settles the result, returning 2 if one
                    // covers the target and 1 if none does, and later decoders are not looked at.
                    for (i in combinedDecoderInfos.indices) {
                        val decoderInfo = combinedDecoderInfos[i]
                        if (decoderInfo.capabilities != null) {
                            val videoCapabilities = decoderInfo.capabilities!!.videoCapabilities
                            if (videoCapabilities != null) {
                                val performancePoints = videoCapabilities.supportedPerformancePoints
                                if (performancePoints != null && performancePoints.isNotEmpty()) {
                                    // prepare() is called before the target point is fetched.
                                    PerformancePointFactory.prepare()
                                    val targetPerformancePoint = PerformancePointFactory.getPerformancePoint()

                                    for (j in performancePoints.indices) {
                                        val performancePoint = performancePoints[j]
                                        if (performancePoint.covers(targetPerformancePoint)) {
                                            return 2
                                        }
                                    }
                                    return 1
                                }
                            }
                        }
                    }
                }
            } catch (exception: MediaCodecUtil.DecoderQueryException) {
            }

            // Reached when no decoder reports performance points, the MIME type is null or the
            // decoder query throws DecoderQueryException.
            return 0
        }


        fun matchesMimeType(file: File, mimeType: String, mimeTypeMap: MimeTypeMap): Boolean {
            if (mimeType == "*/*") {
                return true
            }

            // The extension is taken from the file's URI string, after its last dot.
            val uri = file.toURI().toString()
            val dotPos = uri.lastIndexOf('.')
            if (dotPos == -1) {
                // This is a file without an extension.
                return false
            }

            // Map the extension to a mime-type.
            val extension = uri.substring(dotPos + 1)

            // An extension the map does not know fails the match at once.
            val extensionMime: String = mimeTypeMap.getMimeTypeFromExtension(extension.lowercase(Locale.ROOT)) ?: return false

            if (extensionMime == mimeType) return true

            val slashPos = mimeType.lastIndexOf('/')
            if (slashPos == -1) {
                return false
            }

            // Only wildcard subtypes can match beyond an exact type.
            val type = mimeType.substring(0, slashPos)
            val subtype = mimeType.substring(slashPos + 1)
            if (subtype != "*") return false

            // This file matches if its type matches the mimeType's type.
            val typePos = extensionMime.lastIndexOf('/')
            if (typePos == -1) {
                return false
            }
            val extensionType: String = extensionMime.substring(0, typePos)

            return extensionType == type
        }

        // Walks from from to to by greedy jumps. Each step reads the TreeMap stored under current,
        // takes the farthest key that is still within to, adds its value and moves there. It
        // returns null when current has no TreeMap or no key fits, and an empty list when from
        // equals to.
        fun RangeMap.collectRange(from: Int, to: Int): List<Any>? {
            val map = rangeMap as LinkedHashMap<Int, TreeMap<Int, Any>>
            if (from == to) return emptyList()

            val inc = to > from
            var current = from

            val result = ArrayList<Any>()
            while (if (inc) current < to else current > to) {
                // Going up, keys are read in descending order so the largest fitting key, the
                // longest jump, is found first; going down, ascending order finds the smallest
                // one.
                val (subMap, subMapKeys) = if (inc) {
                    map[current]?.let { sub -> sub to sub.descendingKeySet() }
                } else {
                    map[current]?.let { sub -> sub to sub.keys }
                } ?: return null

                var found = false
                for (j in subMapKeys) {
                    // Example: with {0: {1:a, 3:b}, 3: {5:c}} and from 0 to 5, step one reads keys
                    // 3 then 1 and takes 3, adding b; step two takes 5, adding c; the result is
                    // [b, c].
                    val inRange = if (inc) (current + 1) <= j && j <= to else to <= j && j < current
                    if (inRange) {
                        result.add(subMap[j]!!)
                        current = j
                        found = true
                        break
                    }
                }

                if (!found) {
                    return null
                }
            }

            return result
        }

        // The JVM name differs so this extension and the static findNavController(Fragment) below
        // do not compile to the same signature.
        @JvmName("findNavControllerOf")
        fun Fragment.findNavController(): NavController {
            return findNavController(this)
        }

        @JvmStatic
        fun findNavController(current: Fragment): NavController {
            var candidate: Fragment? = current
            while (candidate != null) {
                if (candidate is NavHostFragment) {
                    return candidate.navController
                }
                // The primary navigation fragment lets a fragment outside the host's own child
                // tree still reach the host's controller.
                val primaryNavFragment = candidate.parentFragmentManager.primaryNavigationFragment
                if (primaryNavFragment is NavHostFragment) {
                    return primaryNavFragment.navController
                }
                candidate = candidate.parentFragment
            }

            // Try looking for one associated with the view instead, if applicable
            current.view?.let { view ->
                return androidx.navigation.Navigation.findNavController(view)
            }

            val parentDialog = (current as? DialogFragment)?.dialog
            parentDialog?.window?.decorView?.let { parentDecor ->
                return androidx.navigation.Navigation.findNavController(parentDecor)
            }

            throw IllegalStateException("Fragment $current does not have a NavController set")
        }


        // Collects OffsetItem views under view, view itself included; a view that is an OffsetItem
        // is not searched further even if it is a ViewGroup.
        fun collectViewsOfType(view: View): LinkedList<OffsetItem> {
            val output = LinkedList<OffsetItem>()
            val stack = LinkedList<View>()
            stack.add(view)

            while (!stack.isEmpty()) {
                // add appends and remove takes the head, so the list is a FIFO queue and the tree
                // is searched level by level; children are queued last-to-first, so within one
                // parent the last child comes out first.
                val current = stack.remove()
                if (current is OffsetItem) {
                    output.add(current)
                } else if (current is ViewGroup) {
                    for (childPos in (current.childCount - 1) downTo 0) {
                        stack.add(current.getChildAt(childPos))
                    }
                }
            }

            return output
        }

        fun createAppShortcutIcon(@DrawableRes drawableRes: Int, context: Context): Icon {
            // Colored shortcuts are on unless the saved preference turns them off: they use a
            // fixed foreground color on the theme's colorBackground. Otherwise both colors come
            // from the app's default shortcut color resources.
            return if (AppPreferences.preferences.getBoolean("colored_app_shortcuts", true)) {
                var backgroundDr = TypedValue()
                // resolveAttribute follows references, and data then holds the resolved color
                // value, which is passed on as the background tint.
                context.theme.resolveAttribute(android.R.attr.colorBackground, backgroundDr, true)
                createShortcutIcon(context, drawableRes, Color.parseColor("#0887E7"), backgroundDr.data)
            } else createShortcutIcon(
                context, drawableRes,
                context.getColor(R.color.app_shortcut_default_foreground),
                context.getColor(R.color.app_shortcut_default_background)
            )
        }
    }
}
