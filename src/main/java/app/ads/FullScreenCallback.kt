/*
 * Keeps the shared interstitial flags in InterstitialAdsUtils in step with a shown full-screen ad,
 * and runs autoDismiss once the ad is dismissed or fails to show.
 */
package app.ads

import com.elnotor.v4appprofree.utils.ads.InterstitialAdsUtils

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback


class FullScreenCallback(val autoDismiss: Function0<Unit>)
  : FullScreenContentCallback() {
  override fun onAdShowedFullScreenContent() {
    InterstitialAdsUtils.isTopOnLoaded = true
  }

  override fun onAdDismissedFullScreenContent() {
    InterstitialAdsUtils.lastAdShownTime = System.currentTimeMillis()
    InterstitialAdsUtils.isTopOnLoaded = false
    // Runs after the flag is cleared, so the callback never sees the ad marked as showing.
    autoDismiss.invoke()
  }

  override fun onAdFailedToShowFullScreenContent(adError: AdError) {
    adError.toString()
    InterstitialAdsUtils.isTopOnLoaded = false
    autoDismiss.invoke()
  }

  override fun onAdImpression() {
    // Called when an impression is recorded for an ad.
  }

  override fun onAdClicked() {
    // Called when ad is clicked.
  }
}
