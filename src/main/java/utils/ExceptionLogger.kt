package utils

import analytics.Analytics

/** Reports caught exceptions; also the app's clock. */
object ExceptionLogger {

    @JvmStatic
    fun logException(throwable: Throwable) = Analytics.logException(throwable)

    @JvmStatic
    fun report(throwable: Throwable) = Analytics.logException(throwable)

    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
