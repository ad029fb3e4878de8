/*
 * Routes a click on the playback controls to a static d_2 call with the fragment's activity: kind
 * 1 selects s0, while 0 and any other value select t0.
 */
package app.player

import android.view.View

import code.com.music.app.fragments.player.simple.SimplePlaybackControlsFragment

import com.bumptech.glide.d_2

class PlaybackControlsClickListener(
  val fragment: SimplePlaybackControlsFragment,
  val kind: Int
) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (kind) {
      0 -> {
        val activity = fragment.requireActivity()
        d_2.t0(activity)
      }
      1 -> {
        val activity = fragment.requireActivity()
        d_2.s0(activity)
      }
      else -> {
        val activity = fragment.requireActivity()
        d_2.t0(activity)
      }
    }
  }
}
