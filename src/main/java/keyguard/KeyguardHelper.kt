package keyguard

import android.app.Activity
import android.app.KeyguardManager

object KeyguardHelper {
    /** Asks the system to dismiss the keyguard over [activity] (API 26+). */
    @JvmStatic
    fun requestDismiss(manager: KeyguardManager, activity: Activity) {
        manager.requestDismissKeyguard(activity, null)
    }
}
