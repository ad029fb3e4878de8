/*
 * Turns an asynchronous list result into screen updates, choosing its behaviour from the kind
 * given at construction and casting the stored fragment to match. Kind 0 wraps each SongItem in a
 * Song, sets view visibility on the search fragment and hands the list off. Kind 1 passes labels
 * straight through, and any other kind feeds the download fragment. The fragment type must match
 * the kind, or the cast at the top of the branch throws ClassCastException.
 */
package com.elnotor.v4appprofree.fragments

import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import code.com.music.app.fragments.base.AbsMainActivityFragment
import code.com.music.app.model.Song
import com.elnotor.v4appprofree.adapter.SongDownloadAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import online.SongItem

// kind 0: online search results, 1: label results, else: downloaded songs
class ListResultHandler(
    private val fragment: AbsMainActivityFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val searchFragment = fragment as SearchOnlineFragment
                // The cast does not check element types, and a null or non-list result throws
                // here.
                val results = result as List<SongItem>
                val songs = ArrayList<Any>()

                for (item in results) {
                    // Online items get zero ids. Data is "link###extraLink", which
                    // SearchDownloadCallback splits on "###", so the separator must stay. The
                    // title doubles as album name, and the author as artist and album artist.
                    val song = Song(
                        0L, item.videoTile, 0, 0, item.duration, item.link + "###" + item.extraLink,
                        0L, 0L, item.videoTile, 0L, "<unknown>", item.artist, item.artist, item.image_link,
                        songItem = item
                    )
                    songs.add(song)
                }
                searchFragment.libraryViewModel().updateSearch("", searchFragment.sourceName)
                searchFragment.binding!!.toolbarHolder.apply {
                    // These constants belong to View, so the class used to name them does not
                    // change the value. The holder is visible only when no songs came back.
                    if (songs.isEmpty()) visibility = TextView.VISIBLE
                    else visibility = TextView.GONE
                }
                searchFragment.binding!!.navigationView.visibility = ProgressBar.GONE
                searchFragment.binding!!.bottomNavigation.visibility = RecyclerView.VISIBLE
                searchFragment.binding!!.contentFrame.visibility = RecyclerView.GONE
                // Runs in a new scope on the IO dispatcher, so invoke returns before the results
                // are shown.
                CoroutineScope(Dispatchers.IO).launch { searchFragment.showSearchResults(songs) }
            }
            1 -> {
                val searchFragment = fragment as SearchOnlineFragment
                val labels = result as List<*>
                CoroutineScope(Dispatchers.IO).launch { searchFragment.showLabelResults(labels) }
            }
            else -> {
                val downloadFragment = fragment as DownloadFragment
                val songs = result as List<*>
                // An empty list clears the adapter instead, but only while the fragment is added.
                // The safe call skips a null adapter.
                if (songs.isNotEmpty()) {
                    CoroutineScope(Dispatchers.IO).launch { downloadFragment.showDownloadResults(songs) }
                } else if (downloadFragment.isAdded) {
                    (downloadFragment.adapter as SongDownloadAdapter?)?.setDataSet(
                        emptyList()
                    )
                }
            }
        }
    }
}
