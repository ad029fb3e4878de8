/*
 * Extends the shared controls with download, equalizer, sleep-timer and queue buttons, wired to
 * one listener class with codes 0 to 3. The listener can reach the activity-scoped library view
 * model through libraryViewModel(). The download button is kept in a small binding so its
 * visibility can follow the current song on creation and on each song change. The binding is
 * cleared when the view is destroyed.
 */
package code.com.music.app.fragments.player.normal

import android.os.Bundle
import android.view.View
import app.callbacks.PlayerClickListener
import code.com.music.app.fragments.base.AbsPlayerControlsFragment
import code.com.music.app.fragments.LibraryViewModel
import code.com.music.app.helper.PlaybackHelper
import com.elnotor.v4appprofree.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The normal player's controls, with download, equalizer, sleep-timer and queue buttons. */
class PlayerPlaybackControlsFragment : AbsPlayerControlsFragment(R.layout.fragment_player_playback_controls) {

    /**
     * Only the download button is kept, since it is the one view that changes after setup.
     */
    class Binding(val imageDownload: View)

    var _binding: Binding? = null
    /**
     * activityViewModel shares one LibraryViewModel with the other fragments of the same activity;
     * it is created on first access.
     */
    private val viewModel by activityViewModel<LibraryViewModel>()


    fun libraryViewModel(): LibraryViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val download = view.findViewById<View>(R.id.image_download)!!
        _binding = Binding(download)
        download.setOnClickListener(PlayerClickListener(this, 0))
        view.findViewById<View>(R.id.image_equalizer)!!.setOnClickListener(PlayerClickListener(this, 1))
        view.findViewById<View>(R.id.image_timer)!!.setOnClickListener(PlayerClickListener(this, 2))
        view.findViewById<View>(R.id.image_queue)!!.setOnClickListener(PlayerClickListener(this, 3))
        // Sets the first state here; later changes come through onPlayingMetaChanged.
        updateDownloadButton()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onPlayingMetaChanged() {
        super.onPlayingMetaChanged()
        updateDownloadButton()
    }

    /** The download button is only there for an online song. */
    private fun updateDownloadButton() {
        _binding?.imageDownload?.visibility =
            if (PlaybackHelper.currentSong.data.contains("://")) View.VISIBLE else View.GONE
    }
}
