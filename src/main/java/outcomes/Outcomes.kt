package outcomes

import com.onesignal.influence.domain.OSInfluenceChannel
import org.json.JSONArray

/** An outcome sent once per influence id and channel. */
class CachedUniqueOutcome(@JvmField val influenceId: String, @JvmField val channel: OSInfluenceChannel)

/** The notification and in-app-message ids of one outcome source. */
class OutcomeSourceBody(@JvmField var notificationIds: JSONArray? = JSONArray(), @JvmField var inAppMessagesIds: JSONArray? = JSONArray())
