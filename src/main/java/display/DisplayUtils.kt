/*
 * Converts density-independent pixels to whole pixels, rounding to the nearest; for example, 8 dp
 * at density 2.75 gives 22.
 */
package display

import android.content.Context
import kotlin.math.roundToInt

object DisplayUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
