package cards

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The views of the running sleep-timer sheet (end, reset, time left). */
class CardBinding2(val rootView: LinearLayout, val tvEnd: TextView, val tvReset: TextView, val tvTimer: TextView) : ViewBinding {
    override fun getRoot(): View = rootView
}
