/*
 * Clears the current and playing flags on the song whose id matches currentPlayingId, then records
 * that no song is current.
 */
package com.elnotor.v4appprofree.adapter

import code.com.music.app.model.Song

fun SongDownloadAdapter.resetCurrentPlaying() {
    val count = this.dataSet.size
    for (i in 1 until count) {
        val item = this.dataSet[i] as Song
        if (item.id == this.currentPlayingId) {
            item.isCurrent = false
            item.isPlaying = false
            break
        }
    }
    this.currentPlayingId = -1L
}
