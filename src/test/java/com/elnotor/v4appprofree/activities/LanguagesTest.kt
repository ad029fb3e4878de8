/*
 * Opens LanguagesActivity under Robolectric and binds rows of its list by hand through row,
 * without laying out the RecyclerView. A pick is checked in three places: the stored code and
 * title in AppPreferences, the application locales of AppCompatDelegate and the
 * MainActivity.isInitialized flag. SettingsActivity is then opened to read the title back.
 * tearDown resets the application locales to the empty list and stops Koin, so French does not
 * carry into other tests.
 */
package com.elnotor.v4appprofree.activities

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.RecyclerView
import app.misc.AppPreferences
import app.recycler.ItemHolder
import code.com.music.app.activities.MainActivity
import com.elnotor.v4appprofree.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The languages screen stores the chosen language and applies it to the app. */
@RunWith(RobolectricTestRunner::class)
class LanguagesTest {

    @After
    fun tearDown() {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        stopKoin()
    }

    /**
     * Creating and binding a holder directly gives any position at once. The unchecked cast is
     * needed because the adapter's holder type is not known here.
     */
    private fun row(list: RecyclerView, position: Int): ItemHolder {
        val adapter = list.adapter!!
        val holder = adapter.onCreateViewHolder(list, 0) as ItemHolder
        @Suppress("UNCHECKED_CAST")
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, position)
        return holder
    }

    @Test
    fun pickingALanguageStoresAndAppliesIt() {
        val activity = Robolectric.buildActivity(LanguagesActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        assertEquals(LanguagesActivity.CODES.size, list.adapter!!.itemCount)
        val device = row(list, 0)
        assertEquals(activity.getString(R.string.device_language), device.binding.artistsTitle.text.toString())
        // Row 0 stands for the device language, with its own title and a visible sortButton.
        assertEquals(android.view.View.VISIBLE, device.binding.sortButton.visibility)

        // Set to true first, so the false below shows that picking a language clears it.
        MainActivity.isInitialized = true
        // The position comes from CODES, so it follows any change in the order of the list.
        val french = LanguagesActivity.CODES.indexOf("fr")
        row(list, french).binding.searchLayout.performClick()
        assertEquals("fr", AppPreferences.getLanguage())
        assertEquals(activity.getString(R.string.fr), AppPreferences.sharedPreferences.getString("language_title", null))
        // A single French locale gives the tag "fr".
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertFalse(MainActivity.isInitialized)

        // The settings screen shows the chosen language.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals(activity.getString(R.string.fr), settings.binding.tvLanguage.text.toString())
    }
}
