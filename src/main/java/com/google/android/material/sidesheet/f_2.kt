package com.google.android.material.sidesheet

import android.app.Dialog

/** A side sheet dialog's close click: [b] cancels the sheet when it may be cancelled. */
class f_2(@JvmField val dialog: Dialog, @JvmField val cancelable: Boolean) {
    companion object {
        @JvmStatic
        fun b(sheet: f_2) {
            if (sheet.cancelable && sheet.dialog.isShowing) sheet.dialog.cancel()
        }
    }
}
