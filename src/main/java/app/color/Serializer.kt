package app.color

import android.graphics.Color

/** Colour helpers. */
object Serializer {
    /** Perceived brightness above one half. */
    @JvmStatic
    fun isColorLight(color: Int): Boolean =
        1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255 < 0.5
}
