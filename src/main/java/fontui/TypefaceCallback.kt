package fontui

import android.graphics.Typeface

/** Receives the result of a downloadable-font request. */
interface TypefaceCallback {
    fun onTypefaceRetrieved(typeface: Typeface)
    fun onTypefaceRequestFailed(reason: Int)
}
