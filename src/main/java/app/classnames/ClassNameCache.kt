package app.classnames

import hi.c_2
import java.util.concurrent.ConcurrentHashMap
import reflection.JavaClassResolver

/** Caches the Java class name resolved for each class reference. */
object ClassNameCache {
    @JvmField
    val nameCache = ConcurrentHashMap<c_2<*>, String>()

    @JvmStatic
    fun getClassName(type: c_2<*>): String {
        // Lookup and store are separate steps, so two threads missing at once may both resolve the
        // type; the later store wins.
        return nameCache[type] ?: JavaClassResolver.resolve(type).name.also { nameCache[type] = it }
    }
}
