/*
 * Gathers static helpers for byte strings, paths, Base64 and hex decoding, HTTP GET connections
 * and navigation back stack entries, plus one class that implements many callback interfaces at
 * once. The instance has no fields, so its methods share no state and can be called in any order.
 * Several callbacks are empty, while loader creation, language lookup, file encoding, request
 * manager creation and bitmap transformation do real work. Path helpers convert through UTF-8
 * strings, so the path bytes and the string forms stay interchangeable.
 */
package app.support.helpers

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import androidx.core.widget.k_2
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavViewModelStoreProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.manager.LifecycleListener
import com.thinkup.core.api.TUAdInfo
import com.thinkup.nativead.api.TUNativeAdView
import com.thinkup.nativead.api.TUNativeEventListener
import app.sqlite.Box
import app.sqlite.SqliteLoader
import app.sqlite.SqliteLoaderFactory
import app.sqlite.framework.SqliteLoaderImpl
import app.loader.LoaderArgs
import app.ads.SearchAdCallback
import app.image.callbacks.BitmapTransformer
import com.bumptech.glide.load.Options
import app.image.manager.ConnectivityHost
import app.image.manager.LifecycleHost
import app.image.manager.RequestManagerListener
import app.image.gif.ByteBufferResource
import app.image.gif.FrameLoader
import app.image.util.ByteBufferUtil
import app.image.bitmap.BitmapResource
import app.image.bytes.ByteResource
import app.palette.PaletteBuilder
import app.dispatch.Dispatcher
import app.language.LanguageProvider
import app.net.Connection
import app.filesystem.Path
import app.filesystem.checkOffsetAndCount
import app.filesystem.support.BACKSLASH
import app.filesystem.support.ResourceFiles
import app.filesystem.support.SLASH
import app.filesystem.support.decodeHexDigit
import app.filesystem.support.toPath
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.UUID
import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString

class AppHelpers : SqliteLoaderFactory, SearchAdCallback, TUNativeEventListener,
    BitmapTransformer, k_2, LifecycleHost, ConnectivityHost, RequestManagerListener, Dispatcher, LanguageProvider {

    companion object {
        @JvmStatic
        fun isNotClassFile(
            path: Path
        ): Boolean {
            // Takes the last '/' and falls back to the last '\' only when there is no '/'.
            val lastSlashIndex =
                path.bytes.lastIndexOf(SLASH).takeIf { it != -1 }
                    ?: path.bytes.lastIndexOf(BACKSLASH)

            val file = if (lastSlashIndex != -1) {
                path.bytes.substring(lastSlashIndex + 1)
            } else if (path.volumeLetter == null || path.bytes.size != 2) {
                path.bytes
            } else {
                ByteString.EMPTY
            }

            // Case-insensitive, so "a/B.CLASS" returns false.
            return !file.utf8().endsWith(
                suffix = ".class",
                ignoreCase = true
            )
        }

        @JvmStatic
        fun createNavBackStackEntry(
            context: Context?,
            destination: NavDestination,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModelStoreProvider: NavViewModelStoreProvider?,
        ): NavBackStackEntry {
            // A fresh random id per call, so two entries for the same destination never share an
            // id.
            val id = UUID.randomUUID().toString()
            return NavBackStackEntry.create(
                androidx.navigation.internal.NavContext(context),
                destination,
                arguments,
                hostLifecycleState,
                viewModelStoreProvider,
                id,
                null
            )
        }

        @JvmStatic
        fun decodeBase64(
            s: String
        ): ByteString? {
            // Ignore trailing '=' padding and whitespace.
            val limit = s.trimEnd('=', '\n', '\r', ' ', '\t')

            // Sized for the trimmed length at 6 bits per char. Embedded whitespace is counted here
            // but skipped below, so the array can be too large and is trimmed at the end. For
            // example, 6 chars give 4 bytes.
            val out = ByteArray((limit.length.toLong() * 6L / 8L).toInt())
            var outCount = 0
            var buffer = 0
            var bitCount = 0

            var shift = 0

            while (shift < limit.length) {
                val c = limit[shift].code

                // Accepts both the standard ('+', '/') and the URL-safe ('-', '_') alphabet, so
                // mixed input decodes as well. Any other character rejects the whole string with
                // null.
                val bits = when (c) {
                    in 'A'.code..'Z'.code -> c - 'A'.code // 0..25
                    in 'a'.code..'z'.code -> c - 'a'.code + 26 // 26..51
                    in '0'.code..'9'.code -> c - '0'.code + 52 // 52..61
                    '+'.code, '-'.code -> 62
                    '/'.code, '_'.code -> 63
                    '\n'.code, '\r'.code, ' '.code, '\t'.code -> {
                        shift++
                        continue
                    }

                    else -> return null
                }

                // Append this char to the current 24 bit int (3 bytes) buffer.
                buffer = buffer shl 6 or bits
                // buffer is never reset; older bits just shift past bit 23, and only bits 0 to 23
                // are ever read.
                bitCount++
                if (bitCount % 4 == 0) {
                    // 24 bits have been decoded, output to `out`.
                    out[outCount++] = (buffer shr 16).toByte()
                    out[outCount++] = (buffer shr 8).toByte()
                    out[outCount++] = (buffer).toByte()
                }

                shift++
            }

            // The remainder is the count of chars after the last full group of four.
            return when (bitCount % 4) {
                // One leftover char holds only 6 bits, which cannot form a byte, so the input is
                // rejected.
                1 -> return null
                2 -> {
                    // Two chars hold 12 bits. Shifting left 12 and then right 16 keeps the top 8
                    // of them, which gives one byte, and the 4 spare bits are dropped.
                    out[outCount++] = (buffer shl 12 shr 16).toByte()
                    outCount
                }

                3 -> {
                    // Three chars hold 18 bits. One more shift of 6 makes 24, and the top two
                    // bytes are output while the 2 spare bits fall in the dropped low byte.
                    buffer = buffer shl 6
                    out[outCount++] = (buffer shr 16).toByte()
                    out[outCount++] = (buffer shr 8).toByte()
                    outCount
                }

                else -> outCount
            }.let {
                // The copy is made only when whitespace or padding left the array larger than the
                // number of bytes written.
                val result = if (it == out.size) {
                    out
                } else {
                    out.copyOf(it)
                }

                result.toByteString()
            }
        }

        @JvmStatic
        fun decodeHex(
            s: String
        ): ByteString {
            // Odd lengths fail with IllegalArgumentException before any decoding.
            require(s.length % 2 == 0) { "Unexpected hex string: $s" }

            val result = ByteArray(s.length / 2)
            for (i in result.indices) {
                // The first char of each pair is the high nibble. Digit values 4 and 2 give 4 shl
                // 4 + 2 = 66.
                val d1 = decodeHexDigit(s[i * 2]) shl 4
                val d2 = decodeHexDigit(s[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }

            return result.toByteString()
        }

        @JvmStatic
        fun encodeUtf8(
            string: String
        ): ByteString {
            val byteString = string.encodeUtf8()

            return byteString
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openGetConnection(
            url: String
        ): Connection {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            // Only the read timeout is set, to 10000 ms; the connect timeout keeps the default.
            connection.readTimeout = 10000
            // The request is sent before wrapping, so connection failures surface here as
            // IOException.
            connection.connect()
            return Connection(connection)
        }

        @JvmStatic
        fun pathOf(string: String): Path {
            val buffer = Buffer()
            buffer.writeUtf8(string)
            return buffer.toPath(false)
        }

        @JvmStatic
        fun fromFile(
            file: File
        ): Path {
            // File and NIO paths go through their string form, so they get the same UTF-8
            // conversion as pathOf.
            return pathOf(file.toString())
        }

        @JvmStatic
        fun fromNioPath(
            path: java.nio.file.Path
        ): Path {
            return pathOf(path.toString())
        }

        @JvmStatic
        fun ofBytes(
            vararg data: Byte
        ): ByteString =
            data.copyOf().toByteString()

        @JvmStatic
        fun toByteString(
            byteArray: ByteArray
        ): ByteString {
            // Checks the full range of the array, which always passes for offset 0 and the array's
            // own size.
            checkOffsetAndCount(byteArray.size, 0, byteArray.size)
            return ByteString.of(
                *byteArray.copyOfRange(0, byteArray.size)
            )
        }

        // Strips the base prefix and re-roots the rest, using '/' as separator.
        @JvmStatic
        fun relativeTo(
            path: Path,
            base: Path
        ): Path {
            val baseString = base.bytes.utf8()
            val pathString = path.bytes.utf8()

            // removePrefix leaves the string unchanged when it does not start with the base, so an
            // unrelated path is re-rooted whole.
            return ResourceFiles.ROOT.resolve(
                pathString.removePrefix(baseString).replace('\\', '/')
            )
        }
    }

    override fun onAttached(activity: FragmentActivity?) {}

    /**
     * Each argument is cast to the type the loader needs, so a wrong type fails with
     * ClassCastException.
     */
    override fun createLoader(
        args: LoaderArgs
    ): SqliteLoader =
        SqliteLoaderImpl(
            args.context as Context,
            args.operation as String,
            args.resultBox as Box,
            args.client
        )

    /**
     * Forwards start right away. Stop events are dropped, so listeners only ever see start.
     */
    override fun onLifecycleStart(listener: LifecycleListener) =
        listener.onStart()

    override fun onLifecycleStop(listener: LifecycleListener) {}

    override fun getLanguage(): String {
        // Java's Locale can report the legacy codes "in", "iw" and "ji", which are mapped here to
        // their current forms.
        val language = Locale.getDefault().language

        return when (language) {
            "in" -> "id"
            "iw" -> "he"
            "ji" -> "yi"
            "zh" -> {
                // Chinese gets the country appended, e.g. "zh" and "CN" give "zh-CN". An empty
                // country leaves "zh-".
                val sb = StringBuilder()
                sb.append(language)
                sb.append("-")
                sb.append(Locale.getDefault().country)

                sb.toString()
            }

            else -> language
        }
    }

    override fun onAdClicked(
        view: TUNativeAdView?,
        info: TUAdInfo?
    ) {
    }

    override fun onAdImpressed(
        view: TUNativeAdView?,
        info: TUAdInfo?
    ) {
    }

    override fun onAdVideoEnd(view: TUNativeAdView?) {
    }

    override fun onAdVideoProgress(
        view: TUNativeAdView?,
        progress: Int
    ) {
    }

    override fun onAdVideoStart(view: TUNativeAdView?) {
    }

    override fun onCleared() {}

    override fun encodeToFile(o: Any, file: File, options: Options): Boolean {
        var result = false
        // A resource that does not hold a ByteBufferResource, or whose loader is not a
        // FrameLoader, fails with ClassCastException, which is not caught.
        val bbResource = (o as Resource<*>).get() as ByteBufferResource
        try {
            // A read-only view shares the decoder's bytes but has its own position, so writing
            // does not move the decoder's buffer.
            ByteBufferUtil.write(
                (bbResource.state.loader as FrameLoader).decoder.data.asReadOnlyBuffer(),
                file
            )

            // Only reached when the write did not throw. An IOException leaves the result false.
            result = true
        } catch (e: IOException) {
            /* no-op */
        }

        return result
    }

    override fun createRequestManager(
        glide: Glide,
        lifecycle: LifecycleHost,
        treeNode: AppHelpers,
        context: Context
    ): RequestManager =
        RequestManager(
            glide, lifecycle, treeNode, context
        )

    override fun getEncodeStrategy(
        options: Options
    ): EncodeStrategy =
        EncodeStrategy.SOURCE

    override fun onDestroy() {}

    override fun transformBitmap(
        resource: Resource<Bitmap?>,
        options: Options
    ): Resource<*> {
        val bitmap = resource.get()
        // A null bitmap gives a null palette instead of failing.
        val palette = bitmap?.let {
            // With the filters cleared, every color of the bitmap is considered when the palette
            // is generated.
            PaletteBuilder(it)
                .also { it.filters.clear() }
                .generate()
        }

        val wrapped = BitmapResource(
            bitmap,
            palette
        )

        return ByteResource(
            wrapped,
            4
        )
    }
}
