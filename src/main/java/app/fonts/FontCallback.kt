/*
 * One-method callback through which a loaded Typeface is handed over.
 */
package app.fonts

import android.graphics.Typeface

interface FontCallback {
    fun onTypefaceReady(typeface: Typeface)
}
