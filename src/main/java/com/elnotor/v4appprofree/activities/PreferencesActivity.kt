/*
 * Hosts the player settings fragment in settings_container, under a layout whose root goes to
 * d_2.G0, with a back button wired to the system back path.
 */
package com.elnotor.v4appprofree.activities

import android.os.Bundle
import android.view.View
import code.com.music.app.activities.base.BaseOrientationActivity
import code.com.music.app.fragments.settings.NowPlayingSettingsFragment
import com.bumptech.glide.d_2
import com.elnotor.v4appprofree.R

/** Hosts the preference screens (the player settings row); the colours screen opens on top of it. */
class PreferencesActivity : BaseOrientationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preferences)
        d_2.G0(this, findViewById<android.view.View>(R.id.preferences_root)!!)
        // Going through the dispatcher runs any registered back callbacks first, which a plain
        // finish() would skip.
        findViewById<View>(R.id.btn_back)!!.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.settings_container, NowPlayingSettingsFragment())
                .commit()
        }
    }
}
