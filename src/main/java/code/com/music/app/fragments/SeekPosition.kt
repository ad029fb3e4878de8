/*
 * Shifts the playback position by a step set by the listener's direction and seekCount, then seeks
 * there.
 */
package code.com.music.app.fragments

import code.com.music.app.helper.PlaybackHelper

fun computeSeekPosition(longSkipListener: MusicSeekSkipTouchListener): Int {
    longSkipListener.isSeeking = true
    // For example, seekCount 3 adds (1 + 1) * 5000 = 10000 when seeking forward.
    var position = PlaybackHelper.position()
    // The seek step grows by 5 seconds every second repeat.
    position += if (longSkipListener.forward) {
        (1 + longSkipListener.seekCount.floorDiv(2)) * 5000
    } else {
        -((1 + longSkipListener.seekCount.floorDiv(2)) * 5000)
    }
    return PlaybackHelper.seekTo(position)
}
