package logging

import analytics.Analytics
import java.io.Closeable

/** Reports caught exceptions (Crashlytics through Analytics); also the app's clock. */
object ExceptionLogger {

    @JvmStatic
    fun log(throwable: Throwable?) {
        if (throwable != null) Analytics.logException(throwable)
    }

    @JvmStatic
    fun logException(throwable: Throwable) = Analytics.logException(throwable)

    /** Closes quietly; a failure to close is only reported. */
    @JvmStatic
    fun close(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            log(e)
        }
    }

    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
