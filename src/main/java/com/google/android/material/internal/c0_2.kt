package com.google.android.material.internal

import android.view.View
import androidx.core.view.ViewCompat

/** Requests insets again when the view is attached. */
class c0_2(private val kind: Int) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        ViewCompat.requestApplyInsets(v)
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
