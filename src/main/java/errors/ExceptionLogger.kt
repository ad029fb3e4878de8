/*
 * Writes any throwable to the error log, with its stack trace.
 */
package errors

object ExceptionLogger {
    @JvmStatic
    fun log(e: Throwable) {
        android.util.Log.e("PackageValidator", e.toString(), e)
    }
}
