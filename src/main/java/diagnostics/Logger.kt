/*
 * Writes warnings to the Android log under the tag "LOTTIE".
 */
package diagnostics

object Logger {
    @JvmStatic
    fun warning(message: String) {
        android.util.Log.w("LOTTIE", message)
    }
}
