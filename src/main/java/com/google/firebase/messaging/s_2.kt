package com.google.firebase.messaging

/** Firebase Messaging's request deduplicator: pending requests by key (b). */
class s_2 {
    @JvmField val b = HashMap<String, Any?>()
}
