package androidx.core.view

import android.view.View
import android.view.WindowInsetsController

/** The API 30 window-insets controller: over a view ([Z]) or a platform controller ([e0]). */
class h0_2(@JvmField var Z: View?, @JvmField val kind: Int) {
    @JvmField
    var e0: WindowInsetsController? = null
}
