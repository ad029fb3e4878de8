package androidx.appcompat.widget

import android.widget.PopupWindow

/** A popup menu's dismiss listener (the holder has no dismiss callback of its own). */
class k2_2(private val holder: Any) : PopupWindow.OnDismissListener {
    override fun onDismiss() {}
}
