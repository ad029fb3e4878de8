/*
 * Tests two dialogs of MainActivity. With no active network it shows "No internet connection". A
 * local server's config with update status "1" brings up an update dialog whose texts come from
 * that config, and its positive button opens the store page for the app's package. Teardown stops
 * Koin and clears the app.server system property, which the first test sets.
 */
package com.elnotor.v4appprofree.utils

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import code.com.music.app.activities.MainActivity
import host.LocalServer
import host.StartApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The connectivity check and the forced-update dialog of the main screen. */
@RunWith(RobolectricTestRunner::class)
class NetworkUtilsTest {

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty("app.server")
    }

    /**
     * Reads the message view of the newest dialog, or null when no dialog has been shown.
     */
    private fun latestText(): String? =
        (ShadowDialog.getLatestDialog() as Dialog?)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun withoutNetworkTheMainScreenShowsNoInternet() {
        System.setProperty("app.server", "http://127.0.0.1:1")
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network info makes the device look offline.
        shadowOf(manager).setActiveNetworkInfo(null)
        // checkCount lives on NetworkUtils and outlives tests, so it is reset to 0 before the
        // screen starts.
        NetworkUtils.checkCount = 0
        StartApp.grantPermissions()
        StartApp.bindMusicService()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Waits up to 5000 ms for the dialog, since the check completes asynchronously.
        assertTrue(StartApp.waitFor({ latestText() == "No internet connection" }, 5000))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aConfigAskingForAnUpdateShowsTheUpdateDialogThatOpensTheStore() {
        val server = LocalServer.start()
        // The server is stopped in finally, even when an assertion fails.
        try {
            server.config.set(JSONObject().put("update", JSONObject().put("status", "1").put("title", "Update")
                .put("message", "A new version is out").put("positiveText", "Update")
                .put("negativeFlag", "0").put("negativeText", "Later")))
            StartApp.grantPermissions()
            StartApp.bindMusicService()
            MainActivity.firstLaunch = true
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            assertTrue(StartApp.waitFor({ latestText() == "A new version is out" }, 5000))
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Idling the main looper lets the click's work run before the started activity is
            // read.
            ShadowLooper.idleMainLooper()
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            // The store link is built from the activity's own package name.
            assertEquals("market://details?id=" + activity.packageName, opened.dataString)
        } finally {
            server.stop()
        }
    }
}
