/*
 * Receives the outcome of resolving a search result's stream, and either downloads it (mode 0) or
 * plays it (any other mode). Both success paths, onSuccess and onParsed, need a non-null link and
 * a source other than one excluded name. They write the link, premium flag and message into the
 * song's songItem and rebuild song.data as the new link plus the part after "###". Then they
 * switch to the main dispatcher to call back into the fragment. Errors are logged, reported and
 * shown with a message that depends on the mode.
 */
package com.elnotor.v4appprofree.fragments

import analytics.Analytics
import android.app.Dialog
import android.os.Bundle
import code.com.music.app.model.Song
import com.applogevent.logeventlib.EventUploader
import app.config.VideoListener
import com.elnotor.v4appprofree.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ExceptionLogger

// mode 0 handles a download request, any other mode playback from the search list
class SearchDownloadCallback(
    private val source: String,
    private val category: String?,
    private val fragment: SearchOnlineFragment,
    private val song: Song,
    private val dialog: Dialog,
    private val mode: Int
) : VideoListener {

    /**
     * The two branches differ only in the message resource, and the dialog and song go to the
     * fragment on the main dispatcher.
     */
    override fun onError(th: Exception) {
        when (mode) {
            0 -> {
                ExceptionLogger.log(th)
                EventUploader.sendErrorReport(category, source)
                CoroutineScope(Dispatchers.Main).launch {
                    fragment.showErrorAndDismiss(dialog, song, R.string.download_failed)
                }
            }
            else -> {
                ExceptionLogger.log(th)
                EventUploader.sendErrorReport(category, source)
                CoroutineScope(Dispatchers.Main).launch { fragment.showErrorAndDismiss(dialog, song, R.string.play_failed) }
            }
        }
    }

    /**
     * When url is null or source is "yt", nothing runs: no report is sent and the dialog is never
     * passed back to the fragment.
     */
    override fun onSuccess(url: String?, format: String?, isPremium: Boolean) {
        when (mode) {
            0 -> {
                if (url != null && source != "yt") {
                    EventUploader.sendStatusReport(category, source)
                    song.songItem.link = url
                    song.songItem.downloadAllowed = isPremium
                    song.songItem.message = format
                    // Without premium the link is still saved on songItem, but no download starts,
                    // and the restricted dialog is shown in its place.
                    if (!isPremium) {
                        EventUploader.sendRecord(category, source, format)
                        Analytics.getInstance().logEvent(
                            fragment.context,
                            "DOWNLOAD_MUSIC_RESTRICTED",
                            Bundle()
                        )
                        CoroutineScope(Dispatchers.Main).launch {
                            fragment.showRestrictedDialog(dialog)
                        }
                    } else {
                        // Stored data is "link###rest"; keep the rest and replace the link
                        var albumCover = ""
                        // The contains check means split yields at least two parts, so index 1
                        // exists. For "a###b###c" it takes "b" and drops "c", and with no
                        // separator albumCover stays empty, so data becomes "url###".
                        if (song.data.contains("###")) {
                            try {
                                albumCover = song.data.split("###")[1]
                            } catch (e: Exception) {
                                ExceptionLogger.log(e)
                            }
                        }
                        // Data is rewritten before the main-thread launch, so startSongDownload
                        // already sees the new link.
                        song.data = "$url###$albumCover"

                        CoroutineScope(Dispatchers.Main).launch {
                            fragment.startSongDownload(dialog, song, url, albumCover)
                        }
                    }
                }
            }
            else -> {
                // Playback is not gated on isPremium, and the flag is only stored on songItem.
                if (url != null && source != "yt") {
                    EventUploader.sendStatusReport(category, source)
                    song.songItem.link = url
                    song.songItem.downloadAllowed = isPremium
                    song.songItem.message = format
                    var albumCover = ""
                    if (song.data.contains("###")) {
                        try {
                            albumCover = song.data.split("###")[1]
                        } catch (e: Exception) {
                            ExceptionLogger.log(e)
                        }
                    }
                    song.data = "$url###$albumCover"
                    // A page-open event is sent in play mode only, after the status report.
                    EventUploader.sendPageOpen(category, source)
                    CoroutineScope(Dispatchers.Main).launch {
                        fragment.playNow(song, dialog)
                    }
                }
            }
        }
    }

    /**
     * Mirrors onSuccess, except that the excluded source is "ccmixter" and the stored link is
     * whatever selectBestLink picks from the raw link.
     */
    override fun onParsed(link: String?, isPremium: Boolean, message: String?) {
        when (mode) {
            0 -> {
                if (link != null && source != "ccmixter") {
                    EventUploader.sendStatusReport(category, source)
                    val url = SearchOnlineFragment.selectBestLink(fragment, link)
                    song.songItem.link = url
                    song.songItem.downloadAllowed = isPremium
                    song.songItem.message = message
                    if (!isPremium) {
                        EventUploader.sendRecord(category, source, message)
                        Analytics.getInstance().logEvent(
                            fragment.context,
                            "DOWNLOAD_MUSIC_RESTRICTED",
                            Bundle()
                        )
                        CoroutineScope(Dispatchers.Main).launch {
                            fragment.showRestrictedDialog(dialog)
                        }
                    } else {
                        var albumCover = ""
                        // Same split as in onSuccess: index 1 is read only when the separator is
                        // present, and the cover is empty otherwise.
                        if (song.data.contains("###")) {
                            try {
                                albumCover = song.data.split("###")[1]
                            } catch (e: Exception) {
                                ExceptionLogger.log(e)
                            }
                        }
                        song.data = "$url###$albumCover"
                        CoroutineScope(Dispatchers.Main).launch {
                            fragment.startSongDownload(dialog, song, url, albumCover)
                        }
                    }
                }
            }
            else -> {
                // Here too a null link or the excluded source ends the call with no fragment
                // callback.
                if (link != null && source != "ccmixter") {
                    EventUploader.sendStatusReport(category, source)
                    val url = SearchOnlineFragment.selectBestLink(fragment, link)
                    song.songItem.link = url
                    song.songItem.downloadAllowed = isPremium
                    song.songItem.message = message
                    var albumCover = ""
                    if (song.data.contains("###")) {
                        try {
                            albumCover = song.data.split("###")[1]
                        } catch (e: Exception) {
                            ExceptionLogger.log(e)
                        }
                    }
                    song.data = "$url###$albumCover"
                    EventUploader.sendPageOpen(category, source)
                    CoroutineScope(Dispatchers.Main).launch {
                        fragment.playNow(song, dialog)
                    }
                }
            }
        }
    }
}
