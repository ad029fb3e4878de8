/*
 * Asks Media3 for the audio capabilities under the given attributes. Options must be
 * AudioAttributes, and a routed device of any other type is passed on as null.
 */
package listeners

import android.content.Context
import android.content.Intent
import android.media.AudioDeviceInfo
import androidx.media3.common.AudioAttributes
import androidx.media3.exoplayer.audio.AudioCapabilities

/** Reads the audio capabilities after an HDMI-plug broadcast (DispatchReceiver kind 6). */
object IntentParser {
    @JvmStatic
    fun parse(context: Context?, intent: Intent?, options: Any, routedDevice: Any): Any =
        AudioCapabilities.getCapabilities(context!!, options as AudioAttributes, routedDevice as? AudioDeviceInfo)
}
