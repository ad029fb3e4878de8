package events

/** Receives an SDK event: a code and its payload. */
interface EventCallback {
    fun onEvent(code: Int, payload: Any?)
}
