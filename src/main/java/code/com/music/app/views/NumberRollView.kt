package code.com.music.app.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.elnotor.v4appprofree.R

/** The selection count shown in the selection bar of a list. */
class NumberRollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun setNumber(number: Int, animate: Boolean) {
        findViewById<TextView>(R.id.down)?.text = number.toString()
    }
}
