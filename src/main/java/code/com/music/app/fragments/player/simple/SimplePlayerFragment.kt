/*
 * The simple player screen uses the simple controls and sends its back button to the shared
 * delegating listener with code 25.
 */
package code.com.music.app.fragments.player.simple

import android.os.Bundle
import android.view.View
import app.view.listeners.DelegatingClickListener
import code.com.music.app.fragments.base.AbsPlayerFragment
import com.elnotor.v4appprofree.R

/** The simple now-playing screen. */
class SimplePlayerFragment : AbsPlayerFragment(R.layout.fragment_player) {
    override fun createControlsFragment() = SimplePlaybackControlsFragment()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.player_back)!!.setOnClickListener(DelegatingClickListener(this, 25))
    }
}
