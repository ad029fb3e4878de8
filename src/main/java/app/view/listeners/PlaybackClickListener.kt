/*
 * Maps a button kind to a playback command on PlaybackHelper's shared state. The commands are
 * play/pause with or without a button animation, next, back, previous-or-restart, repeat cycling
 * and shuffle toggling. Several kinds share one action, kind 11 does nothing, and any kind above
 * 19 means next. The secondary constructor ignores its fragment, so the listener depends only on
 * kind.
 */
package app.view.listeners

import android.view.View
import code.com.music.app.fragments.base.AbsPlayerControlsFragment
import code.com.music.app.helper.PlaybackHelper

class PlaybackClickListener(
    val kind: Int,
) : View.OnClickListener {
    constructor(fragment: AbsPlayerControlsFragment, kind: Int) : this(kind)

    override fun onClick(view: View?) {
        when (kind) {
            0 -> playOrPauseOnClick()
            1 -> playOrPauseWithAnimation(view)
            2 -> playOrPauseWithAnimation(view)
            3 -> playOrPauseWithAnimation(view)
            4 -> toggleShuffleMode()
            5 -> nextOnClick()
            6 -> PlaybackHelper.back()
            7 -> PlaybackHelper.cycleRepeatMode()
            8 -> {
                // If musicService is null the click does nothing.
                val service = PlaybackHelper.musicService
                if (service != null) {
                    // Past two seconds into the song, restart it instead of going to the previous one.
                    if (service.getSongProgressMillis() > 2000) {
                        // At exactly 2000 ms the check fails, so the previous song plays; at 2001
                        // ms the song seeks to 0.
                        service.seek(0)
                    } else {
                        service.playPreviousSong()
                    }
                }
            }
            9 -> nextOnClick()
            10 -> toggleShuffleMode()
            11 -> {}
            12 -> playOrPauseWithAnimation(view)
            13 -> playOrPauseWithAnimation(view)
            14 -> playOrPauseWithAnimation(view)
            15 -> nextOnClick()
            16 -> toggleShuffleMode()
            17 -> playOrPauseWithAnimation(view)
            18 -> playOrPauseWithAnimation(view)
            19 -> toggleShuffleMode()
            else -> nextOnClick()
        }
    }

    private fun playOrPauseOnClick() {
        // isPlaying is read at click time, so each click sends the opposite of the current state.
        if (PlaybackHelper.isPlaying)
            PlaybackHelper.pause()
        else
            PlaybackHelper.play()
    }

    private fun playOrPauseWithAnimation(view: View?) {
        playOrPauseOnClick()
        // The animation starts after the state change. A null view makes the !! throw.
        AbsPlayerControlsFragment.animateButton(view!!)
    }

    private fun toggleShuffleMode() {
        val service = PlaybackHelper.musicService
        if (service != null) {
            // Only mode 0 switches to 1. Any other value, including ones other than 1, resets to
            // 0.
            if (service.shuffleMode == 0) {
                service.updateShuffleMode(1)
            } else {
                service.updateShuffleMode(0)
            }
        }
    }

    private fun nextOnClick() {
        PlaybackHelper.playNextSong()
    }
}
