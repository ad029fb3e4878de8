package touch

import android.view.View

/** Touch helpers of the queue rows. */
object StringNormalizer {
    /** True when the row-relative point (x, y) falls on the visible [view]. */
    @JvmStatic
    fun isViewHit(view: View, x: Int, y: Int): Boolean {
        val left = (view.left + view.translationX + 0.5f).toInt()
        val top = (view.top + view.translationY + 0.5f).toInt()
        return view.visibility == View.VISIBLE && x >= left && x <= left + view.width && y >= top && y <= top + view.height
    }
}
