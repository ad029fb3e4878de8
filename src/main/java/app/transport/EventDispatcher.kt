package app.transport

import com.google.android.datatransport.Transport

/** A datatransport transport whose pending event is sent. */
class EventDispatcher(@JvmField val event: Transport<*>)
