package com.google.firebase.messaging

import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource

/** Ends the wake lock held for a wakeful intent (WakeLockHolder). */
object d0_2 {
    @JvmStatic
    fun a(intent: Intent) {
        intent.removeExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent")
    }
}

/** A request bound to the messaging service: [a] the intent, [b] completes when it is handled. */
class f0_2(@JvmField val a: Intent) {
    @JvmField
    val b = TaskCompletionSource<Void?>()
}
