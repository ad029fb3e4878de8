package com.google.gson.internal

import android.app.Activity
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.elnotor.v4appprofree.utils.ads.InterstitialAdsUtils
import com.elvarel.utils.ElvaRelUtils
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/**
 * A listener the code names by this class (nothing of Gson): kind 8 logs the revenue of the
 * "go to search" interstitial; kind 9 is the playlist-details overflow menu.
 */
class c_2(val target: Any, val kind: Int) : OnPaidEventListener, PopupMenu.OnMenuItemClickListener {

    override fun onPaidEvent(adValue: AdValue) {
        ElvaRelUtils.logAdRevenueEvent(
            target as Activity, adValue, InterstitialAdsUtils.admobInterstitial?.responseInfo,
            "interstitial", "interstitial_search"
        )
    }

    override fun onMenuItemClick(item: MenuItem): Boolean =
        (target as code.com.music.app.fragments.playlists.PlaylistDetailsFragment).onMenuItemSelected(item)
}
