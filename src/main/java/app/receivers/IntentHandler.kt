package app.receivers

/** A receiver target that takes the whole broadcast intent (DispatchReceiver kind 0). */
interface IntentHandler {
    fun handleIntent(intent: android.content.Intent)
}
