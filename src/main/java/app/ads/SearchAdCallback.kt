package app.ads

/** Continues to the online search screen once the search interstitial (if any) is gone. */
interface SearchAdCallback {
    fun openSearchScreen()
}
