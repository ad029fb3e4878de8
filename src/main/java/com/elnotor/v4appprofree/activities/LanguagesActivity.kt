/*
 * Sets up the language picker screen. It applies the layout and hands its root view to d_2.G0, and
 * the back button finishes the activity. It then fills a list with the language codes in CODES,
 * the titles from ValueSupplier 13, the stored language from AppPreferences and a
 * LanguagePresenter bound to this activity.
 */
package com.elnotor.v4appprofree.activities

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.misc.AppPreferences
import app.playback.support.ValueSupplier
import app.recycler.LanguageAdapter
import code.com.music.app.activities.base.BaseOrientationActivity
import com.bumptech.glide.d_2
import com.elnotor.v4appprofree.R
import splash.LanguagePresenter

/** The languages screen: the device's language or one of the app's translations (ClickListener stores and applies it). */
class LanguagesActivity : BaseOrientationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_languages)
        // The !! makes a layout without languages_root fail at once with a NullPointerException.
        d_2.G0(this, findViewById<android.view.View>(R.id.languages_root)!!)
        findViewById<View>(R.id.btn_back)!!.setOnClickListener { finish() }
        // The codes pair by index with the titles of ValueSupplier 13 (device language first).
        @Suppress("UNCHECKED_CAST")
        val titles = ArrayList(ValueSupplier(13).invoke() as List<Any>)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The ArrayList constructor gives the adapter its own mutable list, so CODES, a read-only
        // list, is never handed out.
        recyclerView.adapter = LanguageAdapter(ArrayList<Any>(CODES), titles, AppPreferences.getLanguage(), LanguagePresenter(this))
    }

    companion object {
        @JvmField
        val CODES = listOf(
            "device", "ar", "bn", "de", "el", "en", "es", "fa", "fi", "fr", "hi", "in", "it", "ja", "ko",
            "ms", "pt", "ru", "th", "tr", "vi", "zh-CN", "zh-TW"
        )
    }
}
