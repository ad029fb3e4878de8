package com.vungle.ads.internal.presenter

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/** OK button of the "set ringtone" dialog: opens the system screen where the user lets this app write settings. */
class c_2(val context: Context, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val intent = Intent("android.settings.action.MANAGE_WRITE_SETTINGS")
        intent.data = Uri.parse("package:" + context.applicationContext.packageName)
        context.startActivity(intent)
    }
}
