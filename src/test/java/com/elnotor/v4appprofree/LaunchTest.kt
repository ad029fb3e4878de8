package com.elnotor.v4appprofree

import android.app.Activity
import app.misc.AppPreferences
import code.com.music.app.activities.MainActivity
import com.elnotor.v4appprofree.utils.ads.InterstitialAdsUtils
import config.ConfigEntity
import host.LocalServer
import host.StartApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** From the launcher to the home screen and back from the background; the welcome step with ads off. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun launchLoadsTheConfigRunsTheWelcomeAdAndOpensHome() {
        val server = LocalServer.start()
        try {
            server.config.set(JSONObject().put("ads", 1))
            StartApp.installProviders()
            StartApp.grantPermissions()
            StartApp.bindMusicService()
            val start = Robolectric.buildActivity(SplashActivity::class.java).setup()
            val splash = start.get()
            val main = StartApp.follow(splash, MainActivity::class.java, 20000)
            assertTrue(main is MainActivity)
            assertEquals(R.id.homeFragment, (main as MainActivity).navController.currentDestination?.id)
            assertTrue(server.config.fetches.get() >= 1)
            assertTrue(splash.isFinishing)
            // Revenue tracking is switched off right after its init, and stays off.
            assertFalse(com.elvarel.utils.ElvaRelUtils.trackingEnabled)
            // API 29+: full screen is switched on once, at the first start.
            assertTrue(AppPreferences.isFullScreenToggled())
            assertTrue(AppPreferences.sharedPreferences.getBoolean("has_init_full_screen", false))

            // The finished splash goes, as Android ends it. Back from the background
            // (ProcessLifecycleOwner's ON_STOP comes 700 ms after the last stop): the app-open ad
            // is asked for over the main screen.
            val app = main.application as code.com.music.app.App
            assertFalse(app.appOpenAdManager.isLoading)
            start.pause().stop().destroy()
            StartApp.controller!!.pause().stop()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            StartApp.controller!!.start()
            assertTrue(app.appOpenAdManager.isLoading)
            assertEquals(main, app.currentActivity)
        } finally {
            server.stop()
        }
    }

    @Test
    fun withAdsOffTheWelcomeStepGoesOnAtOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var finished = 0
        // Ads off in the config: the splash goes on at once, on the main thread.
        InterstitialAdsUtils.getAdsWelcome(activity, ConfigEntity()) { finished++ }
        assertTrue(StartApp.waitFor({ finished == 1 }, 3000))
    }
}
