package code.com.music.app.fragments.player

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.misc.AppPreferences
import code.com.music.app.fragments.base.AbsMusicServiceFragment
import code.com.music.app.helper.PlaybackHelper
import com.elnotor.v4appprofree.R
import com.google.android.material.textview.MaterialTextView

/**
 * The lyrics label over the player's cover: the current song's title and artist lines, shown
 * while the "show lyrics" setting is on.
 */
class CoverLyricsFragment : AbsMusicServiceFragment(R.layout.fragment_cover_lyrics) {
    class ChannelData(val playerLyrics: FrameLayout, val secondaryView: MaterialTextView, val tertiaryView: MaterialTextView)

    var channelData: ChannelData? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        channelData = ChannelData(view.findViewById(R.id.player_lyrics)!!, view.findViewById(R.id.player_lyrics_line1)!!, view.findViewById(R.id.player_lyrics_line2)!!)
        updateLyrics()
    }

    override fun onDestroyView() {
        channelData = null
        super.onDestroyView()
    }

    override fun onServiceConnected() = updateLyrics()

    override fun onPlayingMetaChanged() = updateLyrics()

    private fun updateLyrics() {
        val data = channelData ?: return
        val song = PlaybackHelper.currentSong
        val show = AppPreferences.isLyricsShown() && song.id != -1L
        data.playerLyrics.visibility = if (show) View.VISIBLE else View.GONE
        data.secondaryView.text = if (show) song.title else null
        data.tertiaryView.text = if (show) song.artistName else null
    }
}
