package com.google.android.material.internal

import android.animation.ValueAnimator
import android.view.View

/** MultiViewUpdateListener.Listener: updates one view from the animator's value. */
interface g_2 {
    fun b(updateListener: ValueAnimator, updatedView: View)
}
