/*
 * Pairs a OneSignal influence channel with an optional influence id; both values are read-only.
 */
package app.influence

import com.onesignal.influence.domain.OSInfluenceChannel

class InfluenceChannelEntry(influenceId: String?, channel: OSInfluenceChannel) {
    val influenceId: String? = influenceId
    val channel: OSInfluenceChannel = channel
}
