package com.google.ads.mediation

import android.app.Activity
import app.ads.SearchAdCallback
import com.elnotor.v4appprofree.utils.ads.InterstitialAdsUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/** Full-screen callback of the AdMob "go to search" interstitial: once it is gone, the search screen opens. */
class d_2(val activity: Activity, val navigator: SearchAdCallback) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        InterstitialAdsUtils.lastAdShownTime = System.currentTimeMillis()
        // An interstitial shows only once, so the next search loads a new one.
        InterstitialAdsUtils.admobInterstitial = null
        navigator.openSearchScreen()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        InterstitialAdsUtils.admobInterstitial = null
        navigator.openSearchScreen()
    }
}
