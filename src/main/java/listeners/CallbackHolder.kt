package listeners

/** Target of DispatchReceiver kind 6 (the audio-capabilities receiver). */
interface CallbackHolder {
    val parseOptions: Any
    val parseContext: Any
    fun onParsed(result: Any)
}
