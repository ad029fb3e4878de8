package com.google.firebase.crashlytics.internal.metadata

import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/** UserMetadata's serialising writer: attributes (a, marked when dirty), queued task (b). */
class l_2(@JvmField val d: Owner, @JvmField val c: Boolean) {
    @JvmField val a = AtomicMarkableReference<Any?>(d_2(), false)
    @JvmField val b = AtomicReference<Any?>()

    class Owner(@JvmField val metaDataStore: Store, @JvmField val sessionIdentifier: String)

    interface Store {
        fun h(sessionId: String, attributes: Map<*, *>, isInternal: Boolean)
    }
}

/** KeysMap: the key/value attributes (a). */
class d_2 {
    @JvmField val a = HashMap<String, String>()
}
