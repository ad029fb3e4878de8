/*
 * The circle player screen uses simple controls. Its title, artist line and back button share one
 * listener class that is told apart by codes 0, 1 and 2. Its seek slider is made visible and gets
 * a touch listener bound to this fragment. As the PeriodicUpdateHandler's ProgressListener, it
 * moves the slider in onProgress while resumed, and the handler is stopped on pause.
 */
package code.com.music.app.fragments.player.circle

import android.os.Bundle
import android.view.View
import app.playback2.PeriodicUpdateHandler
import app.playback2.ProgressListener
import app.player.circle.CirclePlayerClickListener
import app.player.circle.SliderTouchListener
import code.com.music.app.fragments.base.AbsPlayerFragment
import code.com.music.app.fragments.player.simple.SimplePlaybackControlsFragment
import com.elnotor.v4appprofree.R
import com.google.android.material.slider.Slider

/** The circle now-playing screen, with its own seek slider round the cover. */
class CirclePlayerFragment : AbsPlayerFragment(R.layout.fragment_player), ProgressListener {
    val progressViewUpdateHelper = PeriodicUpdateHandler(this)
    private var slider: Slider? = null

    override fun createControlsFragment() = SimplePlaybackControlsFragment()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.title)!!.setOnClickListener(CirclePlayerClickListener(this, 0))
        view.findViewById<View>(R.id.text)!!.setOnClickListener(CirclePlayerClickListener(this, 1))
        view.findViewById<View>(R.id.player_back)!!.setOnClickListener(CirclePlayerClickListener(this, 2))
        // The slider is kept in a field so onProgress can move it; before onViewCreated it is null
        // and progress is ignored.
        slider = view.findViewById<Slider>(R.id.player_slider)!!.also {
            it.visibility = View.VISIBLE
            it.addOnSliderTouchListener(SliderTouchListener(this))
        }
    }

    override fun onResume() {
        super.onResume()
        progressViewUpdateHelper.scheduleNext()
    }

    override fun onPause() {
        super.onPause()
        progressViewUpdateHelper.removeMessages(1)
    }

    override fun onProgress(progress: Int, total: Int) {
        slider?.let {
            // valueTo is at least 1, so a total of 0 still gives the slider a valid range.
            it.valueTo = total.coerceAtLeast(1).toFloat()
            // The value is clamped into 0..valueTo, because a Material Slider rejects a value
            // outside its range. For example, progress 5000 with total 0 gives valueTo 1 and value
            // 1.
            it.value = progress.coerceIn(0, it.valueTo.toInt()).toFloat()
        }
    }
}
