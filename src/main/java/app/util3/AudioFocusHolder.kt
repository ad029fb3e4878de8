package app.util3

import android.media.AudioManager

/** Media3's AudioFocusManager request holder: the focus-change listener. */
class AudioFocusHolder(@JvmField val listener: AudioManager.OnAudioFocusChangeListener)
