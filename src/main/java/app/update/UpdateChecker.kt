package app.update

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import app.dispatch2.DispatchCallback
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

/**
 * In-app update through Play: asks for the update info and, when an update of updateType
 * (0 flexible, 1 immediate) is available, DispatchCallback.onSuccess starts its flow.
 * Made before the activity starts (it registers the flow's result launcher).
 */
class UpdateChecker(activity: ComponentActivity, val updateType: Int) {

    val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)

    private val launcher = activity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {}

    fun check() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener(DispatchCallback(13, this, launcher))
    }
}
