package app.playback.support

import android.os.Binder
import code.com.music.app.service.MusicService

/** The binder MusicService hands to bound screens; it gives them the service itself. */
class PlaybackBinder(val playbackService: MusicService) : Binder()
