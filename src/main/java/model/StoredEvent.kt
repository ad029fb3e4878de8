package model

/** A revenue event row read back from ar.db. */
class StoredEvent {
    var id: Int = 0
    var value: String = ""
}
