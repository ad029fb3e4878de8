/*
 * Click listener for the playback controls fragment that passes the fragment's host activity to
 * one of two d_2 calls, chosen by kind.
 */
package app.view.listeners

import android.view.View
import code.com.music.app.fragments.player.md3.MD3PlaybackControlsFragment
import com.bumptech.glide.d_2

class ActivityActionClickListener(
    val fragment: MD3PlaybackControlsFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Kind 0 calls s0. Every other kind falls through to t0.
        if (kind == 0) {
            d_2.s0(fragment.requireActivity())
            return
        }
        d_2.t0(fragment.requireActivity())
    }
}
