/*
 * Handles clicks on playback controls by choosing one of two calls from the action code.
 * ACTION_BACK calls s0 and any other value calls t0, each on the fragment's activity.
 */
package app.playback3

import android.view.View
import androidx.fragment.app.FragmentActivity
import code.com.music.app.fragments.player.flat.FlatPlaybackControlsFragment
import com.bumptech.glide.d_2

class PlaybackClickListener(
    val fragment: FlatPlaybackControlsFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when(action){
            ACTION_BACK -> {
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                val activity: FragmentActivity = fragment.requireActivity()
                d_2.s0(activity)
            }
            else -> {
                val activity: FragmentActivity = fragment.requireActivity()
                d_2.t0(activity)
            }
        }
    }

    companion object {
        const val ACTION_BACK = 0
    }
}
