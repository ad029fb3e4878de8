package app.datastore.flow

/** A DataStore read state with its version (datastore-core's internal State). */
abstract class ReadState(val priority: Int)

/** The data that was read (datastore-core's internal Data). */
class ReadValue(val value: Any?, priority: Int) : ReadState(priority)

/** Nothing read yet (datastore-core's internal UnInitialized). */
object UnreadState : ReadState(-1)
