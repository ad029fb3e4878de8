package androidx.appcompat.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet

/** Styled attributes read with AppCompat's tinting: [b] a drawable, [g] recycle. */
class q3_2(private val array: TypedArray) {
    fun b(index: Int): Drawable? = array.getDrawable(index)

    fun g() = array.recycle()

    companion object {
        @JvmStatic
        fun e(context: Context, set: AttributeSet?, attrs: IntArray): q3_2 = q3_2(context.obtainStyledAttributes(set, attrs))
    }
}
