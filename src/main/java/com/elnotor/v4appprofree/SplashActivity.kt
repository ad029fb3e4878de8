/*
 * Runs the launch screen and hands off to MainActivity. Before any views are created it starts the
 * ads SDK on a background coroutine and clears the shared ad-loaded flags and the network check
 * counter. It also records a one-time full-screen default. Two background coroutines then run side
 * by side: one initialises the app SDK, and one is a 12-second fallback timer. Both can call
 * startMainActivity, which is the screen's only exit.
 */
package com.elnotor.v4appprofree

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.content.edit
import binding.SingleLayoutBinding
import callbacks.InitCallback
import code.com.music.app.activities.MainActivity
import code.com.music.app.activities.base.BaseOrientationActivity
import com.elnotor.v4appprofree.utils.NetworkUtils
import com.elnotor.v4appprofree.utils.ads.InterstitialAdsUtils
import com.google.android.gms.ads.MobileAds
import com.elvarel.utils.ElvaRelUtils
import config.ServerConfig
import keys.KeyUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import analytics.Analytics
import app.misc.AppPreferences
import splash.InitializationListener
import splash.LanguagePresenter
import app.util.AppUtils

class SplashActivity : BaseOrientationActivity() {

    private val binding: SingleLayoutBinding by lazy {
        SingleLayoutBinding.inflate(layoutInflater)
    }
    val adsInitializer by lazy {
        InitializationListener()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * finish() makes isFinishing true, so a later call from the error path or from the timer is
     * skipped and MainActivity is not launched twice.
     */
    fun startMainActivity() {
        if (!isFinishing) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Khởi tạo MobileAds từ một coroutine
        CoroutineScope(Dispatchers.IO).launch {
            MobileAds.initialize(this@SplashActivity, InitializationListener())
        }

        // These are cleared before anything else so that values left from an earlier launch in the
        // same process don't count as a loaded ad; the 12-second timer below reads isTopOnLoaded.
        InterstitialAdsUtils.isAdMobLoaded = false
        InterstitialAdsUtils.isTopOnLoaded = false
        NetworkUtils.checkCount = 0

        ElvaRelUtils.run {
            init(this@SplashActivity, KeyUtils.toKey(""))
            trackingEnabled = false
        }

        AppPreferences.resetFlags(false)

        // bật chế độ full toàn màn hình cho API 29+
        AppPreferences.sharedPreferences.run {
            //chỉ khởi chạy một lần
            if (!getBoolean(
                    "has_init_full_screen",
                    false
                )
            ) {
                // On API 29 (Q) and above, full screen is switched on by default; below that, only
                // the marker is written and the toggle keeps its stored value. Because the marker
                // is written in both cases, this block never runs again, so a later user change to
                // the toggle is kept.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    edit { putBoolean("toggle_full_screen", true) }
                }
                edit { putBoolean("has_init_full_screen", true) }
            }
        }

        com.bumptech.glide.d_2.G0(this, binding.root)

        // If SDK setup throws, the exception is logged and the splash leaves at once instead of
        // waiting for the timer.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                AppUtils.baseUrl = ServerConfig.baseUrl
                AppUtils.initSdk(
                    this@SplashActivity.application,
                    LanguagePresenter(this@SplashActivity),
                    InitCallback(22)
                )
            } catch (e: Exception) {
                Analytics.getInstance().logException(e)
                startMainActivity()
            }
        }
        // Fallback timer: after 12000 ms it moves to the main thread and opens MainActivity unless
        // a TopOn interstitial has loaded by then or the activity is already finishing. In the
        // loaded case it only writes a log line; this timer itself does not navigate.
        CoroutineScope(Dispatchers.IO).launch {
            delay(12000)
            withContext(Dispatchers.Main) {
                if (!InterstitialAdsUtils.isTopOnLoaded && !isFinishing) {
                    startMainActivity()
                } else {
                    Log.d(
                        "MyAppSplashActivity",
                        "Not startMainActivity 12000"
                    )
                }
            }
        }
    }

}
