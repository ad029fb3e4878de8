package com.google.android.material.internal

import android.view.View
import androidx.core.view.e1_2
import androidx.core.view.q0_2

class c0_2(private val X: Int) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // Any nonzero X keeps the listener registered, so this branch repeats on every attach.
        if (X != 0) {
            val windowInsets = e1_2.a
            q0_2.c(v)
            return
        }
        // Only needed once: stop listening, then ask for insets again
        v.removeOnAttachStateChangeListener(this)
        v.requestApplyInsets()
    }

    override fun onViewDetachedFromWindow(v: View) = Unit
}
