/*
 * Collects SessionConfigs values from a flow into a shared AtomicReference, so other holders of
 * that reference can read the latest one; the file-level suppressions silence visibility checks on
 * that type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.session

import com.google.firebase.sessions.settings.SessionConfigs
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.atomic.AtomicReference

class SessionConfigCollector(private val reference: AtomicReference<SessionConfigs>) : FlowCollector<SessionConfigs> {
    override suspend fun emit(value: SessionConfigs) {
        // Each emission replaces the previous value, so only the most recent config is kept.
        reference.set(value)
    }

}
