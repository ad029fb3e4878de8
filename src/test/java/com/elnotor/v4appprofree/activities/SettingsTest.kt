/*
 * Drives SettingsActivity and PreferencesActivity under Robolectric and reads results from the
 * shadow's record of started activities, the latest dialog and AppPreferences. Each click is
 * followed at once by reading the next recorded start, since each read consumes one entry. The
 * theme row is read from the for-result queue instead. The player settings test idles the main
 * looper and finds NowPlayingSettingsFragment in settings_container. It then changes preferences
 * and checks both the stored value and the summary shown.
 */
package com.elnotor.v4appprofree.activities

import android.content.Intent
import android.view.View
import androidx.preference.ListPreference
import androidx.preference.SwitchPreferenceCompat
import app.misc.AppPreferences
import app.ui.dialogs.PlaylistChooserSheet
import code.com.music.app.fragments.settings.NowPlayingSettingsFragment
import com.elnotor.v4appprofree.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Every settings row does what it names; the player settings save and show their values. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun eachRowOpensOrTogglesWhatItNames() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val shadow = shadowOf(activity)
        val b = activity.binding
        fun started(): Intent = shadow.nextStartedActivity

        b.layoutTheme.performClick()
        // The theme screen is started for a result, so it shows up only in the for-result queue.
        assertEquals(ThemeActivity::class.java.name, shadow.nextStartedActivityForResult.intent.component!!.className)
        b.layoutLanguage.performClick()
        assertEquals(LanguagesActivity::class.java.name, started().component!!.className)
        b.layoutPlayerSettings.performClick()
        assertEquals(PreferencesActivity::class.java.name, started().component!!.className)
        b.layoutAccount.performClick()
        assertEquals(PrivacyPolicyActivity::class.java.name, started().component!!.className)
        b.layoutShare.performClick()
        assertEquals(Intent.ACTION_CHOOSER, started().action)
        b.layoutDownloadFolder.performClick()
        // The download folder row starts a plain view intent, not a named screen.
        assertEquals(Intent.ACTION_VIEW, started().action)

        b.layoutSleepMode.performClick()
        // The sleep row is checked only by the type of dialog it opens, PlaylistChooserSheet.
        assertTrue(ShadowDialog.getLatestDialog() is PlaylistChooserSheet)

        // The state is read before the click, so the check holds whichever way the switch started.
        val before = AppPreferences.isFullScreenToggled()
        b.layoutFullScreen.performClick()
        assertEquals(!before, b.switchFullScreen.isChecked)
        assertEquals(!before, AppPreferences.isFullScreenToggled())

        b.btnBack.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun playerSettingsSaveTheirValuesAndShowThem() {
        val activity = Robolectric.buildActivity(PreferencesActivity::class.java).setup().get()
        // The fragment is committed asynchronously; idling lets it attach before findFragmentById
        // runs.
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.settings_container) as NowPlayingSettingsFragment

        val colored = fragment.findPreference<SwitchPreferenceCompat>("colored_notification")!!
        // A click on a switch preference flips it and stores the new value under its key.
        colored.performClick()
        assertTrue(AppPreferences.sharedPreferences.getBoolean("colored_notification", false))

        val order = fragment.findPreference<ListPreference>("song_sort_order")!!
        assertEquals("A to Z", order.summary)
        // callChangeListener runs the preference's listener as a user's pick would, and the value
        // is set only if it accepts. The summary then reads "Z to A" and the stored order becomes
        // "title_key DESC".
        if (order.callChangeListener("title_key DESC")) order.value = "title_key DESC"
        assertEquals("Z to A", order.summary)
        assertEquals("title_key DESC", AppPreferences.songSortOrder())
        assertEquals(View.VISIBLE, fragment.requireView().visibility)
    }
}
