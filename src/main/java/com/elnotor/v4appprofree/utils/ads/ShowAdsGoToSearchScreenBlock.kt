/*
 * Sends the go-to-search step to the TopOn or AdMob path by settings.useTopOn. Unlike the welcome
 * step, it does not check adsEnabled, so an ad path is taken either way.
 */
package com.elnotor.v4appprofree.utils.ads

import android.app.Activity
import app.ads.SearchAdCallback
import config.ConfigEntity
import com.elnotor.v4appprofree.utils.ads.InterstitialAdsUtils.showAdMobGoToSearchScreen
import com.elnotor.v4appprofree.utils.ads.InterstitialAdsUtils.showTopOnGoToSearchScreen

internal suspend fun showAdsGoToSearchScreenBlock(
    settings: ConfigEntity,
    activity: Activity,
    navigator: SearchAdCallback
) {
    if (settings.useTopOn) {
        showTopOnGoToSearchScreen(activity, navigator)
    } else {
        showAdMobGoToSearchScreen(activity, navigator)
    }
}
