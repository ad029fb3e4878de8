/*
 * Wires a player's shared controls to PlaybackHelper: clicks and touches go out to playback, and
 * music service events come back to redraw buttons, titles and progress. The periodic update
 * handler feeds onProgress while the screen is resumed. It is stopped during a slider drag so it
 * cannot move the thumb under the finger, and letting go seeks and restarts it. The theme's
 * primary text colour marks modes that are on, and a faded copy marks those that are off.
 */
package code.com.music.app.fragments.base

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.playback2.PeriodicUpdateHandler
import app.playback2.ProgressListener
import app.view.ProgressViewSupplier
import app.view.listeners.PlaybackClickListener
import code.com.music.app.fragments.MusicSeekSkipTouchListener
import code.com.music.app.fragments.VolumeFragment
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.service.MusicService
import com.elnotor.v4appprofree.R
import com.google.android.material.slider.Slider
import java.util.Locale

/**
 * The playback controls under a player: play/pause, previous/next (a long press seeks), shuffle,
 * repeat, the seek slider with the played and total time, and the volume slider.
 */
abstract class AbsPlayerControlsFragment(@LayoutRes layout: Int) : AbsMusicServiceFragment(layout),
    ProgressListener, Slider.OnSliderTouchListener {

    /**
     * Made at construction with this fragment as its listener. scheduleNext starts it and
     * removeMessages(1) stops it, in onResume, onPause and the slider callbacks.
     */
    val progressViewUpdateHelper = PeriodicUpdateHandler(this)

    /** The slider's time bubble and its text, made when first shown. */
    @JvmField
    val thumbView: Lazy<Any?> = lazy(ProgressViewSupplier(this, 0))
    val thumbProgress: Lazy<Any?> = lazy(ProgressViewSupplier(this, 1))

    /**
     * Both are set in onViewCreated; until then they are 0, fully transparent.
     */
    var controlsColor = 0
    var disabledControlsColor = 0
    var volumeFragment: VolumeFragment? = null
    protected var slider: Slider? = null
    private var shuffleButton: ImageView? = null
    private var repeatButton: ImageView? = null
    private var nextButton: ImageView? = null
    private var previousButton: ImageView? = null
    private var playPauseButton: ImageView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        controlsColor = getDefaultControlsColor()
        // Keeps the RGB and ANDs the alpha with 0x4D: opaque grey 0xFF808080 becomes 0x4D808080,
        // about 30% opaque.
        disabledControlsColor = controlsColor and 0x4DFFFFFF
        playPauseButton = view.findViewById(R.id.player_play_pause_button)
        nextButton = view.findViewById(R.id.player_next_button)
        previousButton = view.findViewById(R.id.player_prev_button)
        shuffleButton = view.findViewById(R.id.player_shuffle_button)
        repeatButton = view.findViewById(R.id.player_repeat_button)
        slider = view.findViewById(R.id.progress_slider)
        playPauseButton?.setOnClickListener(PlaybackClickListener(this, 1))
        // The boolean picks the direction: true for next, false for previous.
        nextButton?.setOnTouchListener(MusicSeekSkipTouchListener(requireActivity(), true))
        previousButton?.setOnTouchListener(MusicSeekSkipTouchListener(requireActivity(), false))
        shuffleButton?.setOnClickListener(PlaybackClickListener(this, 4))
        repeatButton?.setOnClickListener(PlaybackClickListener(this, 7))
        slider?.addOnSliderTouchListener(this)
        (thumbView.value as? View)?.let { thumb ->
            (thumb.parent as? ViewGroup)?.removeView(thumb)
            view.findViewById<ViewGroup>(R.id.seekbar_thumb_container)?.addView(thumb)
        }
        // Only layouts with a volume container get a volume slider. commitNow adds it at once, so
        // volumeFragment is ready when this method returns.
        if (view.findViewById<View>(R.id.volume_fragment_container) != null) {
            volumeFragment = VolumeFragment().also {
                childFragmentManager.beginTransaction().replace(R.id.volume_fragment_container, it).commitNow()
            }
        }
    }

    private fun getDefaultControlsColor(): Int {
        // Falls back to opaque grey 0xFF808080 if the theme has no such colour; the typed array is
        // recycled either way.
        val array = requireContext().theme.obtainStyledAttributes(intArrayOf(android.R.attr.textColorPrimary))
        return try {
            array.getColor(0, 0xFF808080.toInt())
        } finally {
            array.recycle()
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

    override fun onServiceConnected() {
        updateAll()
    }

    override fun onPlayingMetaChanged() {
        updateAll()
    }

    override fun onPlayStateChanged() {
        updatePlayPauseDrawableState()
    }

    override fun onRepeatModeChanged() {
        updateRepeatState()
    }

    override fun onShuffleModeChanged() {
        updateShuffleState()
    }

    private fun updateAll() {
        updatePlayPauseDrawableState()
        updateRepeatState()
        updateShuffleState()
        updatePrevNextColor()
        // The title and text views are optional in the layouts; when they are absent these lines
        // do nothing.
        view?.findViewById<TextView>(R.id.controls_title)?.text = PlaybackHelper.currentSong.title
        view?.findViewById<TextView>(R.id.controls_text)?.text = PlaybackHelper.currentSong.artistName
        onProgress(PlaybackHelper.position(), PlaybackHelper.duration())
    }

    open fun updatePlayPauseDrawableState() {
        playPauseButton?.setImageResource(if (PlaybackHelper.isPlaying) R.drawable.ic_pause else R.drawable.ic_play_arrow)
    }

    fun updateShuffleState() {
        shuffleButton?.setColorFilter(
            if (PlaybackHelper.shuffleMode == MusicService.SHUFFLE_MODE_SHUFFLE) controlsColor else disabledControlsColor
        )
    }

    fun updateRepeatState() {
        val button = repeatButton ?: return
        // REPEAT_MODE_ALL and REPEAT_MODE_THIS draw in full colour with different icons; any other
        // value draws the plain repeat icon faded.
        when (PlaybackHelper.repeatMode) {
            MusicService.REPEAT_MODE_ALL -> {
                button.setImageResource(R.drawable.ic_repeat)
                button.setColorFilter(controlsColor)
            }
            MusicService.REPEAT_MODE_THIS -> {
                button.setImageResource(R.drawable.ic_repeat_one)
                button.setColorFilter(controlsColor)
            }
            else -> {
                button.setImageResource(R.drawable.ic_repeat)
                button.setColorFilter(disabledControlsColor)
            }
        }
    }

    fun updatePrevNextColor() {
        nextButton?.setColorFilter(controlsColor)
        previousButton?.setColorFilter(controlsColor)
    }

    override fun onProgress(progress: Int, total: Int) {
        val view = view ?: return
        // A total of 0 or less becomes 1 so valueTo stays positive. valueTo is set before value so
        // a longer song fits, and value is clamped because Slider rejects a value outside its
        // range. Example: progress 5000 with total 0 gives valueTo 1 and value 1.
        val max = total.coerceAtLeast(1).toFloat()
        slider?.let {
            it.valueTo = max
            it.value = progress.coerceIn(0, max.toInt()).toFloat()
        }
        view.findViewById<TextView>(R.id.song_current_progress)?.text = formatTime(progress)
        view.findViewById<TextView>(R.id.song_total_time)?.text = formatTime(total)
        (thumbProgress.value as? TextView)?.text = formatTime(progress)
    }

    override fun onStartTrackingTouch(slider: Slider) {
        progressViewUpdateHelper.removeMessages(1)
    }

    override fun onStopTrackingTouch(slider: Slider) {
        // The slider works in the same milliseconds as onProgress, so its value seeks directly.
        PlaybackHelper.seekTo(slider.value.toInt())
        progressViewUpdateHelper.scheduleNext()
    }

    companion object {
        /** A short grow-and-back pulse on a pressed control. */
        @JvmStatic
        fun animateButton(view: View) {
            // Both axes jump to 0.9 and grow back to 1 over 200 ms, side by side.
            ObjectAnimator.ofFloat(view, View.SCALE_X, 0.9f, 1f).setDuration(200).start()
            ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.9f, 1f).setDuration(200).start()
        }

        /** m:ss, or h:mm:ss from an hour on. */
        @JvmStatic
        fun formatTime(millis: Int): String {
            // Negative input shows 0:00, and milliseconds are truncated to whole seconds. Example:
            // 3,725,000 ms is 3725 s with h = 1, giving 1:02:05; 125,000 ms gives 2:05.
            // Locale.ROOT keeps the digits ASCII.
            val seconds = (millis.coerceAtLeast(0) / 1000)
            val h = seconds / 3600
            return if (h > 0) String.format(Locale.ROOT, "%d:%02d:%02d", h, seconds / 60 % 60, seconds % 60)
            else String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60)
        }
    }
}
