/*
 * Sets the slider from the music stream's current and maximum volume and writes user moves back to
 * that stream. It registers for volume changes through a TaggedHolder so that changes made
 * elsewhere move the slider, and the observer is unregistered when the view goes.
 */
package code.com.music.app.fragments

import android.content.Context
import android.content.res.ColorStateList
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.multi.TaggedHolder
import com.elnotor.v4appprofree.R
import com.google.android.material.slider.Slider
import volume.VolumeListener
import volume.VolumeObserver

/** The player's volume slider; it follows system volume changes through the volume observer. */
class VolumeFragment : Fragment(R.layout.fragment_volume), VolumeListener, Slider.OnChangeListener {
    private var holder: TaggedHolder? = null
    private var slider: Slider? = null
    private val audioManager: AudioManager
        get() = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        slider = view.findViewById<Slider>(R.id.volume_seekbar)!!.also {
            // Slider needs valueTo above valueFrom, so a reported maximum of 0 becomes 1. The
            // value is capped to stay in range.
            it.valueTo = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat().coerceAtLeast(1f)
            it.value = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat().coerceAtMost(it.valueTo)
            it.addOnChangeListener(this)
        }
        holder = TaggedHolder(requireActivity()).also { it.registerVolumeObserver(this) }
    }

    override fun onDestroyView() {
        (holder?.tertiary as? VolumeObserver)?.let { requireContext().contentResolver.unregisterContentObserver(it) }
        holder = null
        super.onDestroyView()
    }

    override fun onVolumeChanged(currentVolume: Int, maxVolume: Int) {
        slider?.let {
            // Same limits as on creation: a current volume of 20 with a maximum of 15 shows 15.
            it.valueTo = maxVolume.toFloat().coerceAtLeast(1f)
            it.value = currentVolume.toFloat().coerceAtMost(it.valueTo)
        }
    }

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // Only user drags are written; updates from onVolumeChanged arrive with fromUser false. A
        // value of 7.8 sets volume 7, and flag 0 shows no system volume panel.
        if (fromUser) audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value.toInt(), 0)
    }

    fun setTintColor(color: Int) {
        val tint = ColorStateList.valueOf(color)
        slider?.thumbTintList = tint
        slider?.trackActiveTintList = tint
    }
}
