package reflection

import java.lang.reflect.Method

/** Throwable.addSuppressed looked up by reflection. */
object SuppressedAccess {
    @JvmField
    val method: Method? = runCatching { Throwable::class.java.getMethod("addSuppressed", Throwable::class.java) }.getOrNull()
}
