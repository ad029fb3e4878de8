package insets

import android.view.View

/** The window-insets controller before API 30, working on the view's system-UI flags. */
class LegacyInsetsController(@JvmField val view: View, @JvmField val kind: Int)
