/*
 * Gives one class minimal implementations of several callback interfaces. Bitmaps are freshly
 * allocated and recycled on return, seeking is not offered, memory and key callbacks do nothing,
 * the factory makes PooledItem objects, and window insets become top padding. kind only changes
 * onEvent. registerCache keeps one CacheCleaner per config key in CacheCleanHelper.instances,
 * under a lock on that class.
 */
package app.image.callbacks

import android.content.Context
import android.graphics.Bitmap
import android.text.Spanned
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.util.AppUtils
import bitmaps.BitmapStore
import cleanup.CacheCleanHelper
import cleanup.CacheCleaner
import com.bykv.vk.openvk.nb.nb.nb.hkl.hkl
import events.EventCallback
import extractor.InputSource
import extractor.SeekMapping
import extractor.UnseekableMapping
import factory.ObjectFactory
import html.HtmlUtils
import keys.KeyUpdater
import listeners.CleanListener
import listeners.CleanRegistrar
import memory.MemoryCallback
import model.PooledItem
import app.core2.ResourceHolder
import textutil.TextJoin
import java.security.MessageDigest

open class MediaCallbackAdapter(@JvmField val kind: Int) :
    StreamSeeker,
    KeyUpdater,
    BitmapStore,
    OnApplyWindowInsetsListener,
    EventCallback,
    ObjectFactory,
    MemoryCallback,
    CleanRegistrar {

    companion object {
        /**
         * Joins "<b>", the label, ": </b>" and value, then parses the result as HTML. For example,
         * label "Artist" and value "Foo" show a bold "Artist: " followed by Foo.
         */
        @JvmStatic
        fun Context.formatLabel(@StringRes labelRes: Int, value: String): Spanned =
            HtmlUtils.fromHtml(
                TextJoin.concat(
                    "<b>", resources.getString(labelRes), ": </b>", value
                ),
                0,
                null,
                null
            )
    }

    override fun createSeekMap(): SeekMapping {
        return UnseekableMapping(-9223372036854775807L)
    }

    override fun startSeek(p0: Long) {

    }

    /**
     * No pooling: get and getDirty both allocate a new bitmap on each call. createBitmap throws
     * IllegalArgumentException for a width or height of 0 or less.
     */
    override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(
            width,
            height,
            config
        )
    }

    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(
            width,
            height,
            config
        )
    }

    override fun put(bitmap: Bitmap) {
        // Returned bitmaps are freed at once, so the caller must not touch them afterwards.
        bitmap.recycle()
    }

    override fun update(keyBytes: ByteArray?, value: Any?, messageDigest: MessageDigest?) {

    }

    override fun trimMemory(level: Int) {

    }

    override fun read(input: InputSource?): Long {
        return -1L
    }

    override fun clearMemory() {

    }

    override fun onEvent(code: Int, payload: Any?) {
        when (kind) {
            3 -> Unit
            // Codes 6 to 8 carry a Throwable.
            else -> if (code == 6 || code == 7 || code == 8) {
                // The cast result is discarded. Its only effect is to throw ClassCastException for
                // a non-Throwable payload, or NullPointerException for null.
                payload as Throwable
            }
        }
    }

    private fun handleEvent(code: Int, response: Any?) {
    }

    fun registerCache(context: Context, config: hkl?, listener: CleanListener) {
        // The lock makes lookup and insert one step, so callers with the same key share one
        // cleaner. A null config skips registration but still reaches the trim below.
        synchronized(CacheCleanHelper::class.java) {
            if (config != null) {
                val instances = CacheCleanHelper.instances
                var cleaner = instances.get(config.po()) as CacheCleaner?
                if (cleaner == null) {
                    cleaner = CacheCleaner(context, config)
                    instances.put(config.po(), cleaner)
                    config.on()
                    config.po()
                }
                cleaner.addListener(listener)
                config.on()
                config.po()
            }
        }
        // Runs outside the lock. A non-null shared instance that is not a ResourceHolder throws
        // ClassCastException.
        val applicationCache = AppUtils.sharedInstance
        if (applicationCache != null) {
            (applicationCache as ResourceHolder).trimOldFiles()
        }
    }

    override fun create(): Any? {
        return PooledItem()
    }

    /**
     * Sets padding to (0, top system-bar inset, 0, 0). A 24px status bar, for example, gives top
     * padding 24 and clears any side or bottom padding. The insets are returned unconsumed.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        view.setPadding(
            0,
            windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
            0,
            0
        )
        return windowInsets
    }
}
