/*
 * Handles clicks on the player's playback controls, with the action picked by kind: 0 starts a
 * download or reports a restricted one, 1 passes the host activity to a helper, 2 opens one of two
 * sheets depending on a stored preference, and any other value navigates to the playing queue.
 * Every branch reads from the fragment given at construction, and branch 0 also reads the song
 * currently held by PlaybackHelper, so a click needs the fragment attached and a song loaded.
 */
package app.callbacks

import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import analytics.Analytics
import app.dispatch2.NavOptionsLambda
import code.com.music.app.activities.MainActivity
import code.com.music.app.activities.base.AbsMusicServiceActivity
import code.com.music.app.fragments.player.normal.PlayerPlaybackControlsFragment
import code.com.music.app.helper.PlaybackHelper
import com.applogevent.logeventlib.EventUploader
import com.elnotor.v4appprofree.R
import dialogs.RestrictedDownloadDialog
import callbacks.ActionCallback
import callbacks.SleepTimerCancelListener
import logging.ExceptionLogger
import androidx.navigation.navOptions
import files.FileNameUtils
import app.misc.AppPreferences
import app.ui.dialogs.PlaylistEditSheet
import app.ui.dialogs.PlaylistChooserSheet

/**
 * kind is fixed per instance, so one listener object serves one control; values other than 0, 1
 * and 2 all fall through to queue navigation.
 */
class PlayerClickListener(val playerPlaybackControlsFragment: PlayerPlaybackControlsFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val isShowDownloadLink: Boolean = PlaybackHelper.currentSong.songItem.downloadAllowed
                val urlCheckCount: String = PlaybackHelper.currentSong.songItem.link ?: ""
                val startSongPosition: String = PlaybackHelper.currentSong.songItem.videoId ?: ""
                val songLength: String = PlaybackHelper.currentSong.songItem.source
                // When downloads are not allowed for this song, its videoId, source and link are
                // sent as a record and an analytics event is logged before the restriction dialog
                // is shown.
                if (!isShowDownloadLink) {
                    EventUploader.sendRecord(startSongPosition, songLength, urlCheckCount)
                    Analytics.getInstance()
                    Analytics.logEvent(playerPlaybackControlsFragment.context, "DOWNLOAD_MUSIC_RESTRICTED", Bundle())
                    // The dialog needs a context, so it is skipped while the fragment is detached;
                    // the record and event are still sent.
                    if (playerPlaybackControlsFragment.context != null) {
                        RestrictedDownloadDialog(playerPlaybackControlsFragment.requireContext(), 0).show()
                    }
                } else {
                    // The cast throws if the host activity is not a MainActivity.
                    val activity = playerPlaybackControlsFragment.activity as MainActivity
                    val songEntity1 = PlaybackHelper.currentSong
                    val url: String = songEntity1.data
                    var username = ""
                    var password = ""
                    // The URL may carry two parts separated by "###"
                    if (url.contains("###")) {
                        // For data such as "a###b" the first part becomes the username "a" and the
                        // second the password "b"; without the separator both stay empty strings.
                        try {
                            password = url.split("###")[1]
                            username = url.split("###")[0]
                        } catch (e: Exception) {
                            ExceptionLogger.logException(e)
                        }
                    }
                    val title = FileNameUtils.toFileName(songEntity1.title)
                    val songItem = songEntity1.songItem
                    AbsMusicServiceActivity.download(
                        username,
                        title,
                        songItem.videoId,
                        songItem.source,
                        password
                    )
                }
            }
            1 -> {
                playerPlaybackControlsFragment.activity?.let {
                    com.bumptech.glide.c_2.e0(it)
                }
            }
            2 -> {
                if (playerPlaybackControlsFragment.context != null) {
                    // The sleep_timer_finish_song flag, false when unset, decides which sheet
                    // opens; each sheet gets a callback bound back to this fragment.
                    if (AppPreferences.preferences.getBoolean("sleep_timer_finish_song", false)) {
                        PlaylistEditSheet(playerPlaybackControlsFragment.requireContext(),
                            ActionCallback(playerPlaybackControlsFragment, 5)
                        ).show()
                    } else if (playerPlaybackControlsFragment.context != null) {
                        PlaylistChooserSheet(playerPlaybackControlsFragment.requireContext(),
                            SleepTimerCancelListener(playerPlaybackControlsFragment, 7)
                        ).show()
                    }
                }
            }
            else -> {
                // The activity is needed to find the controller hosting fragment_container; while
                // detached the click does nothing.
                if (playerPlaybackControlsFragment.activity != null) {
                    val activity = playerPlaybackControlsFragment.activity
                    if (activity != null) {
                        Navigation.findNavController(activity, R.id.fragment_container)
                            .navigate(R.id.playing_queue_fragment, null,
                                navOptions(NavOptionsLambda(2)), null)
                    }
                }
            }
        }
    }
}
