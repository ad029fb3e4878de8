/*
 * Receives an AdMob native ad once it has loaded and shows it in the adViewNative template of the
 * given row holder.
 */
package com.google.android.datatransport.runtime.scheduling.persistence

import android.content.Context
import app.recycler.AdapterRowHolder
import com.elnotor.v4appprofree.R
import com.elnotor.v4appprofree.adapter.OnlineSongAdapter
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.nativead.NativeAd

/** Shows a loaded AdMob native ad in the online results' ad row (kind 7). */
class g_2(val adapter: OnlineSongAdapter, val holder: AdapterRowHolder, val context: Context, val kind: Int) :
    NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // If the row has no adViewNative view, the safe call skips the ad and nothing happens.
        holder.binding.root.findViewById<TemplateView>(R.id.adViewNative)?.setNativeAd(nativeAd)
    }
}
