package app.audio

import android.content.Context
import android.media.AudioDeviceInfo
import androidx.media3.common.AudioAttributes
import androidx.media3.exoplayer.audio.AudioCapabilities

/** The audio sink and its capabilities receiver. */
class AudioOutput(@JvmField val capabilitiesReceiver: CapabilitiesReceiver?)

/** Media3's AudioCapabilitiesReceiver (the members the routing callback uses). */
abstract class CapabilitiesReceiver(@JvmField val context: Context, @JvmField val audioAttributes: AudioAttributes) {
    @JvmField var routedDevice: AudioDeviceInfo? = null
    abstract fun onCapabilitiesChanged(capabilities: AudioCapabilities)
}
