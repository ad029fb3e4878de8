package app.support.helpers

/** Target of DispatchReceiver kind 5 (the player's becoming-noisy receiver). */
interface PlaybackController {
    fun onBroadcastReceived()
}
