package com.google.android.material.internal

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class c0_2(private val X: Int) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // Any nonzero X keeps the listener registered, so this branch repeats on every attach.
        if (X != 0) {
            val windowInsets = WindowInsetsCompat.CONSUMED
            ViewCompat.requestApplyInsets(v)
            return
        }
        // Only needed once: stop listening, then ask for insets again
        v.removeOnAttachStateChangeListener(this)
        v.requestApplyInsets()
    }

    override fun onViewDetachedFromWindow(v: View) = Unit
}
