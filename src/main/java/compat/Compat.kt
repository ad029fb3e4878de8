/*
 * Static, Java-callable forwards to AndroidX PaintCompat and ContextCompat, plus the device's SDK
 * level read once when SdkInfo is first used.
 */
package compat

import android.content.Context
import android.graphics.Paint
import android.os.Build

object PaintCompat {
    @JvmStatic
    fun hasGlyph(paint: Paint, text: String): Boolean = androidx.core.graphics.PaintCompat.hasGlyph(paint, text)
}

object SdkInfo {
    @JvmField
    val version: Int = Build.VERSION.SDK_INT
}

object SystemServices {
    @JvmStatic
    fun <T> get(context: Context, serviceClass: Class<T>): T? = androidx.core.content.ContextCompat.getSystemService(context, serviceClass)
}
