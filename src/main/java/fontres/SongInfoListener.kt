/*
 * Holds an LRU typeface cache and loads a font resource by its id through ResourcesCompat.getFont,
 * which may return null.
 */
package fontres

import android.content.Context
import android.graphics.Typeface
import android.util.LruCache
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat

/** ResourcesCompat's font loading with its typeface cache. */
object SongInfoListener {
    /**
     * Holds at most 16 typefaces; adding a 17th evicts the least recently used one.
     */
    @JvmField
    val cache = LruCache<String, Typeface>(16)

    @JvmStatic
    fun loadFont(
        context: Context, id: Int, value: TypedValue, style: Int,
        callback: ResourcesCompat.FontCallback?, isRequestFromLayoutInflator: Boolean, isCachedOnly: Boolean
    ): Typeface? = ResourcesCompat.getFont(context, id)
}
