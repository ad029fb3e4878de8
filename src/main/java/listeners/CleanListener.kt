package listeners

/** Told when a video cache folder was cleaned. */
interface CleanListener {
    fun onCleaned(folder: String)
}

/** Registers video-cache cleaners. */
interface CleanRegistrar
