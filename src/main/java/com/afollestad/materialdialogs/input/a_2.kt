package com.afollestad.materialdialogs.input

import com.afollestad.materialdialogs.MaterialDialog

/** The input extension in its defaulted-argument form: hint, prefill and callback ([mask] marks the defaults). */
object a_2 {
    @JvmStatic
    fun c(dialog: MaterialDialog, hint: String?, prefill: CharSequence?, callback: ((MaterialDialog, CharSequence) -> Unit)?, mask: Int): MaterialDialog =
        dialog.input(hint = hint, prefill = prefill, callback = callback)
}
