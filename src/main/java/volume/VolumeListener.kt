package volume

/** Told the music stream's volume whenever the system settings change. */
interface VolumeListener {
    fun onVolumeChanged(currentVolume: Int, maxVolume: Int)
}
