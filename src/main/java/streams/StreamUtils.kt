/*
 * Closes a possibly null stream, swallowing any Exception the close throws.
 */
package streams

import java.io.Closeable

object StreamUtils {
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: Exception) {
        }
    }
}
