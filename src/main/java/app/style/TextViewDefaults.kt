package app.style

import android.widget.TextView

/** The default styling step of TextViewStyler; the original library's defaults are not known, so it leaves the view as it is. */
object TextViewDefaults {
    fun accept(textView: TextView) {
    }
}
