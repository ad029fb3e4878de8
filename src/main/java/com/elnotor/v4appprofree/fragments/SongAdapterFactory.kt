/*
 * Builds a new OnlineSongAdapter on each call, bound to the fragment's activity and its song-click
 * and download-click handlers.
 */
package com.elnotor.v4appprofree.fragments

import com.elnotor.v4appprofree.adapter.OnlineSongAdapter

class SongAdapterFactory(private val fragment: SearchOnlineFragment) : () -> OnlineSongAdapter {
    override fun invoke(): OnlineSongAdapter {
        return OnlineSongAdapter(
            fragment.requireActivity(),
            fragment::onClickSongItem,
            fragment::onClickDownload
        )
    }
}
