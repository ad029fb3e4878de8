/*
 * Forwards Play Core install-state updates into a coroutine producer channel, turning each status
 * into an AppUpdateResult for the collector.
 */
package app.update

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.ktx.AppUpdateResult
import kotlinx.coroutines.channels.ProducerScope

class AppUpdateStateListener(
    val scope: ProducerScope<AppUpdateResult>,
    val updateManager: AppUpdateManager,
) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        // trySend never suspends inside this callback; a result the channel cannot accept is
        // dropped, not retried.
        scope.trySend(
            when (state.installStatus()) {
                InstallStatus.DOWNLOADED -> AppUpdateResult.Downloaded(updateManager)
                else -> AppUpdateResult.InProgress(state)
            }
        )
    }
}
