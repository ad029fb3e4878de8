package code.com.music.app.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import app.misc.AppPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.elnotor.v4appprofree.R

/** The main screen's bottom navigation, its selected item drawn in the theme's primary colour. */
class TintedBottomNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = com.google.android.material.R.attr.bottomNavigationStyle
) : BottomNavigationView(context, attrs, defStyleAttr) {

    init {
        if (!AppPreferences.isTintDisabled()) {
            val typed = context.obtainStyledAttributes(intArrayOf(R.attr.cl_primary, R.attr.cl_text_primary))
            val selected = typed.getColor(0, 0)
            val normal = typed.getColor(1, 0)
            typed.recycle()
            val states = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(selected, normal)
            )
            itemIconTintList = states
            itemTextColor = states
        }
    }
}
