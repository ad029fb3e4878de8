package app.recreate

import android.app.Application
import java.lang.reflect.Method

/** AppCompat's ActivityRecreator lifecycle callbacks: the token of the activity being recreated. */
abstract class RecreationCallbacks : Application.ActivityLifecycleCallbacks {
    @JvmField var currentToken: Any? = null
}

/** ActivityThread's hidden performStop methods, looked up by reflection (null where absent). */
object RecreationHelper {
    private val activityThread: Class<*>? = runCatching { Class.forName("android.app.ActivityThread") }.getOrNull()

    @JvmField
    val performStopWithReason: Method? = runCatching {
        activityThread!!.getDeclaredMethod("performStopActivity", android.os.IBinder::class.java, Boolean::class.javaPrimitiveType, String::class.java).apply { isAccessible = true }
    }.getOrNull()

    @JvmField
    val performStop: Method = runCatching {
        activityThread!!.getDeclaredMethod("performStopActivity", android.os.IBinder::class.java, Boolean::class.javaPrimitiveType).apply { isAccessible = true }
    }.getOrElse { Any::class.java.getMethod("toString") }
}
