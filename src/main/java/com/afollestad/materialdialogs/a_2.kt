package com.afollestad.materialdialogs

/** MaterialDialog's title and button calls in their defaulted-argument form ([mask] marks the defaults). */
object a_2 {
    @JvmStatic
    fun e(dialog: MaterialDialog, res: Int?, text: String?, mask: Int): MaterialDialog = dialog.title(res, text)

    @JvmStatic
    fun d(dialog: MaterialDialog, res: Int?, text: CharSequence?, mask: Int): MaterialDialog = dialog.positiveButton(res, text)

    @JvmStatic
    fun c(dialog: MaterialDialog, res: Int?, text: CharSequence?, mask: Int): MaterialDialog = dialog.negativeButton(res, text)
}
