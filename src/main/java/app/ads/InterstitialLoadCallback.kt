/*
 * Caches a loaded interstitial in InterstitialAdsUtils.admobInterstitial for later use, and resets
 * that field to null when a load fails, so no stale ad stays cached.
 */
package app.ads

import com.elnotor.v4appprofree.utils.ads.InterstitialAdsUtils

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback : InterstitialAdLoadCallback() {
  override fun onAdLoaded(interstitialAd: InterstitialAd) {
    InterstitialAdsUtils.admobInterstitial = interstitialAd
  }

  override fun onAdFailedToLoad(adError: LoadAdError) {
    adError.toString()
    InterstitialAdsUtils.admobInterstitial = null
  }
}
