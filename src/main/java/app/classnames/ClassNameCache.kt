package app.classnames

import kotlin.reflect.KClass as c_2
import java.util.concurrent.ConcurrentHashMap

/** Caches the Java class name resolved for each class reference. */
object ClassNameCache {
    @JvmField
    val nameCache = ConcurrentHashMap<c_2<*>, String>()

    @JvmStatic
    fun getClassName(type: c_2<*>): String {
        // Lookup and store are separate steps, so two threads missing at once may both resolve the
        // type; the later store wins.
        return nameCache[type] ?: type.java.name.also { nameCache[type] = it }
    }
}
