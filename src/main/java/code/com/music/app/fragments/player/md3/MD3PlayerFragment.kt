/*
 * The Material 3 player screen uses the Material 3 controls and sends its back button to a shared
 * delegating listener with code 0.
 */
package code.com.music.app.fragments.player.md3

import android.os.Bundle
import android.view.View
import app.view.listeners.DelegatingClickListener
import code.com.music.app.fragments.base.AbsPlayerFragment
import com.elnotor.v4appprofree.R

/** The Material 3 now-playing screen. */
class MD3PlayerFragment : AbsPlayerFragment(R.layout.fragment_player) {
    override fun createControlsFragment() = MD3PlaybackControlsFragment()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.player_back)!!.setOnClickListener(DelegatingClickListener(this, 0))
    }
}
