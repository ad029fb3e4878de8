package com.google.android.play.core.appupdate

import android.content.Context

/** The app-update module: supplies the application context to the update component. */
class b_2(private val context: Context) {
    /** The context provider of the component. */
    fun a(): zzk = zzk(zzi(context))
}
