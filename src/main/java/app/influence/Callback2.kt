package app.influence

/** Receives the answer of an outcome request. */
interface Callback2 {
    fun onResult(response: String?)
}
