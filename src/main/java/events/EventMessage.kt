package events

import org.json.JSONObject

/** One analytics event: a short name and its values. */
class EventMessage(val name: String, val value: JSONObject)
