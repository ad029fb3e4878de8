package com.google.common.reflect

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

// b0_2 kind 10 (Material's ExtendedFloatingActionButton.Size) reads the button's original size and
// extended paddings, which Material keeps private with no public getter: left out (see README).
private fun leftOut(): Nothing = throw UnsupportedOperationException("private in Material")
internal val ExtendedFloatingActionButton.originalWidth: Int get() = leftOut()
internal val ExtendedFloatingActionButton.originalHeight: Int get() = leftOut()
internal val ExtendedFloatingActionButton.extendedPaddingStart: Int get() = leftOut()
internal val ExtendedFloatingActionButton.extendedPaddingEnd: Int get() = leftOut()
