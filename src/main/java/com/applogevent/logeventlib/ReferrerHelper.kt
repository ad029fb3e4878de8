package com.applogevent.logeventlib

import android.content.Context
import android.preference.PreferenceManager

/** The install referrer saved by the referrer client under "<package>referrerUrl". */
object ReferrerHelper {
    @JvmStatic
    fun getSavedReferrer(context: Context): String =
        PreferenceManager.getDefaultSharedPreferences(context).getString(context.packageName + "referrerUrl", "") ?: ""
}
