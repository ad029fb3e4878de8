/*
 * Shows the current song with large playback controls and keeps them in step with the music
 * service. Clicks go to listeners built in onCreate, while the service callbacks redraw the
 * screen. onServiceConnected and onPlayingMetaChanged redraw the title, artist, cover and
 * favourite icon. onPlayStateChanged redraws only the play or pause icon, and
 * onFavoriteStateChanged rereads the favourite flag in a coroutine.
 */
package code.com.music.app.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.view.listeners.DelegatingClickListener
import app.view.listeners.PlaybackClickListener
import code.com.music.app.activities.base.AbsMusicServiceActivity
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.model.Song
import code.com.music.app.util.ShareUtils
import com.bumptech.glide.Glide
import com.elnotor.v4appprofree.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Big controls for the car: song, previous/play/next, shuffle, repeat, favourite, back. */
class DriveModeActivity : AbsMusicServiceActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drive_mode)
        // Every view is looked up with !!, so the layout must contain each of these ids or
        // onCreate throws.
        findViewById<View>(R.id.close)!!.setOnClickListener(DelegatingClickListener(this, 29))
        findViewById<View>(R.id.song_favourite)!!.setOnClickListener(DriveModeFavoriteListener(this))
        // The number given to PlaybackClickListener picks its action, so each button's behaviour
        // comes from this code and not from its view id.
        findViewById<View>(R.id.player_play_pause_button)!!.setOnClickListener(PlaybackClickListener(0))
        findViewById<View>(R.id.player_next_button)!!.setOnClickListener(PlaybackClickListener(5))
        findViewById<View>(R.id.player_prev_button)!!.setOnClickListener(PlaybackClickListener(6))
        findViewById<View>(R.id.player_shuffle_button)!!.setOnClickListener(PlaybackClickListener(4))
        findViewById<View>(R.id.player_repeat_button)!!.setOnClickListener(PlaybackClickListener(7))
    }

    /** Toggles the favourite state of [song] (on IO); its broadcast then shows it (onFavoriteStateChanged). */
    fun toggleFavorite(song: Song): suspend CoroutineScope.() -> Unit = {
        PlaybackHelper.toggleFavorite(this@DriveModeActivity, song)
    }

    private suspend fun updateFavorite() {
        val song = PlaybackHelper.currentSong
        // A song id of -1 short-circuits, so no IO lookup runs and the border icon is shown; any
        // other id is checked for favourite on the IO dispatcher.
        val favorite = song.id != -1L && withContext(Dispatchers.IO) { PlaybackHelper.isFavorite(this@DriveModeActivity, song) }
        // The icon is set on the main thread because it touches a view.
        withContext(Dispatchers.Main) {
            findViewById<ImageView>(R.id.song_favourite)!!
                .setImageResource(if (favorite) R.drawable.ic_favorite else R.drawable.ic_favorite_border)
        }
    }

    private fun updateSong() {
        val song = PlaybackHelper.currentSong
        findViewById<TextView>(R.id.title)!!.text = song.title
        findViewById<TextView>(R.id.text)!!.text = song.artistName
        // The same drawable serves as placeholder and error image, so a song without album art
        // still shows a cover.
        Glide.with(this).load(ShareUtils.getAlbumArtUri(song.albumId)).placeholder(R.drawable.ic_avatar_music)
            .error(R.drawable.ic_avatar_music).into(findViewById(R.id.player_image)!!)
        // The favourite lookup runs in lifecycleScope, so it is cancelled when the activity is
        // destroyed, and updateSong itself returns without waiting for IO.
        lifecycleScope.launch { updateFavorite() }
    }

    private fun updatePlayState() {
        findViewById<ImageView>(R.id.player_play_pause_button)!!
            .setImageResource(if (PlaybackHelper.isPlaying) R.drawable.ic_pause else R.drawable.ic_play_arrow)
    }

    /**
     * On connect, both the song views and the play state are drawn, because the screen may have
     * been built before any service state was known.
     */
    override fun onServiceConnected() {
        super.onServiceConnected()
        updateSong()
        updatePlayState()
    }

    override fun onPlayingMetaChanged() {
        super.onPlayingMetaChanged()
        updateSong()
    }

    override fun onPlayStateChanged() {
        super.onPlayStateChanged()
        updatePlayState()
    }

    /**
     * Only the heart icon depends on this event, so the song views are left alone.
     */
    override fun onFavoriteStateChanged() {
        super.onFavoriteStateChanged()
        lifecycleScope.launch { updateFavorite() }
    }

    companion object {
        @JvmField
        var classFlags = 0
    }
}
