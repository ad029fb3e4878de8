/*
 * The mini player's text and play/pause icon are refreshed from PlaybackHelper on view creation
 * and on each service, song or play-state callback. Progress comes separately: the fragment is the
 * ProgressListener of a PeriodicUpdateHandler, which calls onProgress. onResume schedules that
 * handler and onPause removes its messages with code 1, so progress only updates while the
 * fragment is resumed.
 */
package code.com.music.app.fragments.player

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.playback2.PeriodicUpdateHandler
import app.playback2.PlayPauseClickListener
import app.playback2.ProgressListener
import code.com.music.app.activities.base.AbsSlidingMusicPanelActivity
import code.com.music.app.fragments.base.AbsMusicServiceFragment
import code.com.music.app.helper.PlaybackHelper
import com.elnotor.v4appprofree.R
import com.google.android.material.progressindicator.LinearProgressIndicator

/** The mini player at the bottom of the main screen: song, play/pause, next, progress. */
class MiniPlayerFragment : AbsMusicServiceFragment(R.layout.fragment_mini_player), ProgressListener {
    private val progressViewUpdateHelper = PeriodicUpdateHandler(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.mini_player_play_pause_button)!!.setOnClickListener(PlayPauseClickListener())
        view.findViewById<View>(R.id.mini_player_next_button)!!.setOnClickListener { PlaybackHelper.playNextSong() }
        // A tap anywhere on the mini player calls updatePanelState(false) when the host is a
        // sliding-panel activity; any other host ignores the tap.
        view.setOnClickListener { (activity as? AbsSlidingMusicPanelActivity)?.updatePanelState(false) }
        update()
    }

    override fun onResume() {
        super.onResume()
        progressViewUpdateHelper.scheduleNext()
    }

    override fun onPause() {
        super.onPause()
        progressViewUpdateHelper.removeMessages(1)
    }

    override fun onServiceConnected() = update()

    override fun onPlayingMetaChanged() = update()

    override fun onPlayStateChanged() = update()

    private fun update() {
        // Callbacks can come before the view exists or after it is gone; then there is nothing to
        // update.
        val view = view ?: return
        val song = PlaybackHelper.currentSong
        view.findViewById<TextView>(R.id.mini_player_title)!!.text = song.title
        view.findViewById<TextView>(R.id.mini_player_text)!!.text = song.artistName
        view.findViewById<ImageView>(R.id.mini_player_play_pause_button)!!
            .setImageResource(if (PlaybackHelper.isPlaying) R.drawable.ic_pause else R.drawable.ic_play_arrow)
    }

    override fun onProgress(progress: Int, total: Int) {
        view?.findViewById<LinearProgressIndicator>(R.id.mini_player_progress)?.let {
            // The max is at least 1: a total of 0, for example before a song is loaded, gives max
            // 1 with the progress at 0.
            it.max = total.coerceAtLeast(1)
            it.progress = progress
        }
    }
}
