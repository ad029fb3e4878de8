package code.com.music.app.interfaces

/** What a screen hears from the music service, through AbsMusicServiceActivity. */
interface MusicServiceEventListener {
    fun onServiceConnected() {}
    fun onServiceDisconnected() {}
    fun onQueueChanged() {}
    fun onFavoriteStateChanged() {}
    fun onPlayingMetaChanged() {}
    fun onPlayStateChanged() {}
    fun onRepeatModeChanged() {}
    fun onShuffleModeChanged() {}
    fun onMediaStoreChanged() {}
}
