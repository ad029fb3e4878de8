package androidx.core.widget

import android.view.ActionMode
import android.widget.TextView

/** TextViewCompat's API 26-27 action-mode callback wrapper; X is the wrapped callback. */
class r_2(@JvmField val X: ActionMode.Callback, private val view: TextView) : ActionMode.Callback by X
