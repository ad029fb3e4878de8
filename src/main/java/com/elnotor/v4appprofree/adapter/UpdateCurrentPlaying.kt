/*
 * Moves the current-song marker in the data set: the old current song is cleared, the song with
 * targetId gets the given playing state, and each changed row is redrawn on the main thread.
 */
package com.elnotor.v4appprofree.adapter

import code.com.music.app.model.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SongDownloadAdapter.updateCurrentPlaying(targetId: Long, isPlaying: Boolean) {
    // Skipped when no song was current (-1) or when the same song only changes play state, so that
    // row is not cleared before being set again.
    if (this.currentPlayingId != -1L && this.currentPlayingId != targetId) {
        val count = this.dataSet.size
        for (i in 1 until count) {
            val item = this.dataSet[i] as Song
            if (item.id == this.currentPlayingId) {
                item.isCurrent = false
                item.isPlaying = false
                withContext(Dispatchers.Main) {
                    this@updateCurrentPlaying.notifyItemChanged(i, Unit)
                }
                break
            }
        }
    }

    // A targetId of zero or below marks no row, yet is still stored as currentPlayingId below.
    if (targetId > 0) {
        val count = this.dataSet.size
        for (i in 1 until count) {
            val item = this.dataSet[i] as Song
            if (item.id == targetId) {
                item.isCurrent = true
                item.isPlaying = isPlaying
                withContext(Dispatchers.Main) {
                    this@updateCurrentPlaying.notifyItemChanged(i, Unit)
                }
                break
            }
        }
    }

    this.currentPlayingId = targetId
}
