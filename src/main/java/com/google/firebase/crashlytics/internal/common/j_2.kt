package com.google.firebase.crashlytics.internal.common

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers

/**
 * Crashlytics' controller as the settings continuation uses it: [m] the report coordinator, [e]
 * the workers, [r] the "unsent reports sent" signal, [a] records that sending was asked for.
 */
class j_2(
    @JvmField val m: SessionReportingCoordinator,
    @JvmField val e: CrashlyticsWorkers,
    @JvmField val r: TaskCompletionSource<Void?> = TaskCompletionSource()
) {
    @JvmField
    var sendRequested = false

    companion object {
        @JvmStatic
        fun a(controller: j_2) {
            controller.sendRequested = true
        }
    }
}
