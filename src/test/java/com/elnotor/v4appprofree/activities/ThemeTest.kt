/*
 * Drives the theme picker under Robolectric and checks the night-mode resolver. The first test
 * clicks through the picker's rows, applies Dark, then feeds the returned intent to
 * SettingsActivity through ResultCallback, following the order in which the two screens hand the
 * choice along. The second test gives resolveNightMode each stored mode while the UiModeManager is
 * switched between night and day.
 */
package com.elnotor.v4appprofree.activities

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import org.robolectric.RuntimeEnvironment
import app.misc.AppPreferences
import app.topics.resolveNightMode
import callbacks.ResultCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The theme picker; Light, Dark, System; Apply hands NEW_THEME back through Settings. */
@RunWith(RobolectricTestRunner::class)
class ThemeTest {

    /**
     * Koin's global context outlives a test, so it is stopped here to let the next test's app
     * start a fresh one.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun pickingDarkAndApplyingSavesItAndReturnsNewTheme() {
        val activity = Robolectric.buildActivity(ThemeActivity::class.java).setup().get()
        val b = activity.binding
        // At launch Light is the marked row and shown as applied, while Apply stays hidden until a
        // different row is picked.
        assertEquals(View.VISIBLE, b.imgLightSelected.visibility)
        assertEquals(View.VISIBLE, b.tvApplied.visibility)

        b.layoutDark.performClick()
        assertEquals(View.VISIBLE, b.imgDarkSelected.visibility)
        assertEquals(View.GONE, b.imgLightSelected.visibility)
        assertEquals(View.VISIBLE, b.btnApply.visibility)
        // Going back to Light and then to Dark checks that the selection moves both ways before
        // Apply is pressed.
        b.layoutLight.performClick()
        assertEquals(View.VISIBLE, b.imgLightSelected.visibility)
        b.layoutDark.performClick()

        b.btnApply.performClick()
        assertTrue(activity.isFinishing)
        // Dark is stored as 1, and the same 1 travels back in NEW_THEME.
        assertEquals(1, AppPreferences.getThemeMode())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(1, shadowOf(activity).resultIntent.getIntExtra("NEW_THEME", -1))

        // Settings takes the result, and on closing hands the theme to the main screen.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // The picker's result intent is handed to the callback directly, so only the callback's
        // handling is exercised, not a real launch.
        ResultCallback(settings, 6).onActivityResult(ActivityResult(Activity.RESULT_OK, shadowOf(activity).resultIntent))
        assertTrue(SettingsActivity.themeChanged)
        settings.finish()
        assertEquals(1, shadowOf(settings).resultIntent.getIntExtra("NEW_THEME", -1))
    }

    @Test
    fun nightModeResolution() {
        val context = RuntimeEnvironment.getApplication()
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // Modes 0 and 1 come back unchanged whatever the system says. Mode 2 follows the
        // UiModeManager, so it gives 1 with night on and 0 with night off.
        assertEquals(0, context.resolveNightMode(0))
        assertEquals(1, context.resolveNightMode(1))
        uiModeManager.nightMode = UiModeManager.MODE_NIGHT_YES
        assertEquals(1, context.resolveNightMode(2))
        uiModeManager.nightMode = UiModeManager.MODE_NIGHT_NO
        assertEquals(0, context.resolveNightMode(2))
    }
}
