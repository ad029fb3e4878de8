/*
 * A Java-callable forward to AndroidX getSystemService, which returns null for a service class it
 * doesn't know.
 */
package content

import android.content.Context

object ContextCompat {
    @JvmStatic
    fun <T> getSystemService(context: Context, serviceClass: Class<T>): T? =
        androidx.core.content.ContextCompat.getSystemService(context, serviceClass)
}
