/*
 * One listener type serves several circle-player buttons, picked by the action code given at
 * construction. Actions 0 and 1 each call a separate helper with the fragment's activity, and any
 * other code acts as a back press.
 */
package app.player.circle

import android.view.View
import code.com.music.app.fragments.player.circle.CirclePlayerFragment
import com.bumptech.glide.d_2

class CirclePlayerClickListener(fragment: CirclePlayerFragment, action: Int) : View.OnClickListener {

    private val fragment: CirclePlayerFragment
    private val action: Int

    init {
        this.fragment = fragment
        this.action = action
    }

    override fun onClick(view: View?) {
        // requireActivity throws when the fragment is not attached.
        when (action) {
            0 -> {

                d_2.s0(fragment.requireActivity())
            }
            1 -> {

                d_2.t0(fragment.requireActivity())
            }
            else -> {
                fragment.requireActivity().onBackPressed()
            }
        }
    }
}
