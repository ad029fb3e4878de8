package app.ads

import androidx.fragment.app.FragmentActivity

/** Continues to the online search screen once the search interstitial (if any) is gone. */
interface SearchAdCallback {
    fun openSearchScreen() {}

    fun onAttached(activity: FragmentActivity?) {}
}
