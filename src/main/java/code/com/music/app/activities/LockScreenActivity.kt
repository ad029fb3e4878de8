/*
 * Shows the current song over the keyguard with lyrics and playback controls, and dismisses itself
 * when the user slides it away. Each service connect or meta change calls updateSong. updateSong
 * loads the cover, recolours the controls fragment from the cover's palette, and starts a lyrics
 * read that replaces the previous one. Slidr's listener callbacks route only the closed state to
 * finishing the screen.
 */
package code.com.music.app.activities

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import app.core.MultiHolder
import app.task.DispatchRunnable
import code.com.music.app.fragments.player.CoverLyricsFragment
import code.com.music.app.lyrics.LrcView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.launch.ThemeTinter
import app.misc.AppPreferences
import app.palette.ColorScheme
import app.target.ImageViewTarget
import code.com.music.app.activities.base.AbsMusicServiceActivity
import code.com.music.app.fragments.player.lockscreen.LockScreenControlsFragment
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.util.ShareUtils
import com.bumptech.glide.Glide
import com.elnotor.v4appprofree.R
import com.r0adkll.slidr.Slidr
import com.r0adkll.slidr.model.SlidrConfig
import com.r0adkll.slidr.model.SlidrListener
import com.r0adkll.slidr.model.SlidrPosition
import lockscreen.SlideCallback

/** Shown over the keyguard: the current song with its controls; slide it up to dismiss. */
class LockScreenActivity : AbsMusicServiceActivity(), SlideCallback, SlidrListener {

    var controlsFragment: LockScreenControlsFragment? = null

    private var lyricsJob: Job? = null

    override val owner: Any
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 27, the activity methods replace the deprecated window flags for showing over
        // the lock screen and waking the display.
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
        setContentView(R.layout.activity_lock_screen)
        // Slidr is attached from the bottom edge with this activity as its listener, so sliding
        // the screen off calls onSlideClosed.
        Slidr.attach(this, SlidrConfig.Builder().listener(this).position(SlidrPosition.BOTTOM).build())
        // This is null when the layout lacks the fragment, and applyColors then skips the
        // fragment-specific recolouring.
        controlsFragment = supportFragmentManager.findFragmentById(R.id.playback_controls_fragment) as LockScreenControlsFragment?
    }

    /**
     * These three SlidrListener callbacks need no work here.
     */
    override fun onSlideStateChanged(state: Int) {}

    override fun onSlideChange(percent: Float) {}

    override fun onSlideOpened() {}

    /** Slid away: MultiHolder 19 asks the keyguard to go and closes the screen. */
    override fun onSlideClosed(): Boolean {
        MultiHolder(this, MultiHolder(this as Any?)).finish()
        return true
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        updateSong()
    }

    override fun onPlayingMetaChanged() {
        super.onPlayingMetaChanged()
        updateSong()
    }

    private fun updateSong() {
        val song = PlaybackHelper.currentSong
        findViewById<TextView>(R.id.title)!!.text = song.title
        findViewById<TextView>(R.id.text)!!.text = song.artistName
        val image = findViewById<AppCompatImageView>(R.id.player_image)!!
        // A new tinter is made for each song so that it colours from that song's cover.
        val tinter = ThemeTinter(this, image, 0)
        Glide.with(this).asBitmap().load(ShareUtils.getAlbumArtUri(song.albumId)).placeholder(R.drawable.ic_avatar_music)
            .error(R.drawable.ic_avatar_music).into(object : ImageViewTarget(image, false) {
            // With adaptive colour the controls take the cover's text colour (ThemeTinter 0), so they sit on its background;
            // previous/next, shuffle and repeat (ThemeTinter colours them from the theme), the artist and the times take its colours too.
            override fun applyColors(colorScheme: ColorScheme) {
                val controls = controlsFragment
                val view = controls?.view
                val adaptive = AppPreferences.useAdaptiveColor()
                // The background is set before the guard below, so with adaptive colour it changes
                // even when only the tinter's part can run.
                if (adaptive) view?.setBackgroundColor(colorScheme.backgroundColor)
                tinter.applyColors(colorScheme)
                // Without adaptive colour, or without the fragment and its view, only the tinter's
                // colours apply.
                if (!adaptive || controls == null || view == null) return
                controls.controlsColor = colorScheme.primaryTextColor
                // The mask keeps the RGB and limits alpha to 0x4D, so an opaque 0xFF202020 becomes
                // 0x4D202020, a dim version of the same colour.
                controls.disabledControlsColor = colorScheme.primaryTextColor and 0x4DFFFFFF
                // These update calls redraw the repeat, shuffle and previous/next icons with the
                // new colours just stored.
                controls.updateRepeatState()
                controls.updateShuffleState()
                controls.updatePrevNextColor()
                for (id in intArrayOf(R.id.controls_text, R.id.tv_progress, R.id.song_current_progress, R.id.song_total_time)) {
                    view.findViewById<TextView>(id)?.setTextColor(colorScheme.secondaryTextColor)
                }
            }
        })
        val lyricsView = findViewById<LrcView>(R.id.lyrics_view)!!
        // The previous lyrics read is cancelled, so a slow read for an earlier song cannot
        // overwrite the lyrics of the new one.
        lyricsJob?.cancel()
        lyricsJob = lifecycleScope.launch {
            val lyrics = withContext(Dispatchers.IO) { CoverLyricsFragment.readLyrics(song) }
            // The result is posted to the view's thread, and a null result from readLyrics shows
            // the "no lyrics" text.
            lyricsView.post(DispatchRunnable(19, lyricsView, lyrics ?: getString(R.string.no_lyrics)))
        }
    }
}
