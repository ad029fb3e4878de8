package cleanup

import android.content.Context
import com.bykv.vk.openvk.nb.nb.nb.hkl.hkl
import listeners.CleanListener

/** Cleans one video cache (by its config's key) and tells its listeners. */
class CacheCleaner(@JvmField val context: Context, @JvmField val config: hkl) {
    private val listeners = ArrayList<CleanListener>()

    fun addListener(listener: CleanListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }
}

object CacheCleanHelper {
    /** The cleaners, by cache key. */
    @JvmField
    val instances = HashMap<String, CacheCleaner>()
}
