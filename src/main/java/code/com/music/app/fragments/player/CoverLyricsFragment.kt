/*
 * Shows the current song's title and artist over the player cover and loads the lyrics text when
 * the setting is on. updateLyrics runs on view creation, on service connection and on each song
 * change. It reads the song from PlaybackHelper, shows or hides the label, and starts a coroutine
 * on the view lifecycle that reads the embedded tag on the IO dispatcher and posts the result to
 * the lyrics view. Each call cancels the previous job before starting a new one.
 */
package code.com.music.app.fragments.player

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.task.DispatchRunnable
import code.com.music.app.lyrics.CoverLrcView
import code.com.music.app.model.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import java.io.File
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
    /**
     * Holds the three label views; it is non-null only between onViewCreated and onDestroyView,
     * and updateLyrics uses that as its guard.
     */
    class ChannelData(val playerLyrics: FrameLayout, val secondaryView: MaterialTextView, val tertiaryView: MaterialTextView)

    var channelData: ChannelData? = null

    private var lyricsJob: Job? = null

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
        // Service callbacks can arrive while no view exists; then nothing is updated.
        val data = channelData ?: return
        lyricsJob?.cancel()
        val song = PlaybackHelper.currentSong
        // An id of -1 counts as no song, so the label stays hidden even with the setting on.
        val show = AppPreferences.isLyricsShown() && song.id != -1L
        data.playerLyrics.visibility = if (show) View.VISIBLE else View.GONE
        data.secondaryView.text = if (show) song.title else null
        data.tertiaryView.text = if (show) song.artistName else null
        if (show) {
            val lyricsView = requireView().findViewById<CoverLrcView>(R.id.player_lyrics_text)!!
            lyricsJob = viewLifecycleOwner.lifecycleScope.launch {
                // A missing tag, blank lyrics or any read failure comes back as null, which the
                // next line turns into the "no lyrics" text.
                val lyrics = withContext(Dispatchers.IO) { readLyrics(song) }
                // The text is passed through a runnable posted to the lyrics view, so it is
                // applied from that view's message queue.
                lyricsView.post(DispatchRunnable(18, lyricsView, lyrics ?: getString(R.string.no_lyrics)))
            }
        }
    }

    companion object {
        /** The lyrics stored in a local song's file, if any. */
        @JvmStatic
        fun readLyrics(song: Song): String? = runCatching {
            // runCatching turns any exception from opening or parsing the file, such as a missing
            // file or an unsupported format, into null.
            AudioFileIO.read(File(song.data)).tag?.getFirst(FieldKey.LYRICS)?.takeIf { it.isNotBlank() }
        }.getOrNull()
    }
}
