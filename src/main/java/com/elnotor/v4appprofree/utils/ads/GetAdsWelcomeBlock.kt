/*
 * Chooses how the welcome step runs from the config. With adsEnabled, onFinished goes to the TopOn
 * or AdMob welcome path, picked by useTopOn.
 */
package com.elnotor.v4appprofree.utils.ads

import android.app.Activity
import config.ConfigEntity
import com.elnotor.v4appprofree.utils.ads.InterstitialAdsUtils.showAdMobWelcome
import com.elnotor.v4appprofree.utils.ads.InterstitialAdsUtils.showTopOnWelcome
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getAdsWelcomeBlock(
    settings: ConfigEntity,
    activity: Activity,
    onFinished: () -> Unit
) {
    if (settings.adsEnabled) {
        if (settings.useTopOn)  {
            showTopOnWelcome(activity, onFinished)
        } else {
            showAdMobWelcome(activity, onFinished)
        }
    } else {
        // With ads off, onFinished runs directly on the main dispatcher, whichever thread the
        // caller is on.
        withContext(Dispatchers.Main) {
            onFinished()
        }
    }
}
