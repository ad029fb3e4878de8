/*
 * On each click, pauses playback when PlaybackHelper reports playing and otherwise starts it.
 */
package app.playback2

import android.view.View
import code.com.music.app.helper.PlaybackHelper

class PlayPauseClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        if (PlaybackHelper.isPlaying)
            PlaybackHelper.pause()
        else
            PlaybackHelper.play()
    }

}
