package app.fonts

import android.graphics.Typeface

/** A font-load callback. */
interface Listener {
    fun onTypefaceRetrieved(typeface: Typeface)
}
