/*
 * Reacts to RecyclerView adapter change notifications for one of seven hosts, picked by type,
 * mostly by switching an empty-state view between VISIBLE (0) and GONE (8). Type 0 rebuilds tabs
 * from the pager adapter on every kind of change, full or ranged. Every other type responds only
 * to onChanged, that is a full data-set change. Ranged inserts, removals, moves and changes leave
 * those hosts' views untouched.
 */
package com.google.android.material.tabs

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import code.com.music.app.fragments.backup.BackupFragment
import code.com.music.app.fragments.base.AbsRecyclerViewFragment
import code.com.music.app.fragments.folder.FoldersFragment
import code.com.music.app.fragments.genres.GenreDetailsFragment
import code.com.music.app.fragments.playlists.PlaylistDetailsFragment
import code.com.music.app.fragments.search.SearchFragment
import code.com.music.app.views.insets.InsetsRecyclerView
import app.common.AppHelpers

/**
 * Shared adapter data observer; [type] selects how [host] reacts to data changes.
 */
class DispatchingDataObserver(val host: Any, val type: Int) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        when (type) {
            0 -> (host as TabLayoutMediator).populateTabsFromPagerAdapter()
            1 -> {
                val backupFragment = host as BackupFragment
                val backupAdapter = backupFragment.adapter
                // z is true only for a non-null adapter with no items. With 0 items the message
                // shows and the list hides; with 3 the reverse happens. A null adapter keeps the
                // list visible.
                val z = backupAdapter != null && backupAdapter.dataSet.size == 0
                (backupFragment.binding!!.textView as TextView).setVisibility(if (z) 0 else 8)
                (backupFragment.binding!!.recyclerView as InsetsRecyclerView).setVisibility(if (z) 8 else 0)
            }
            2 -> (host as AbsRecyclerViewFragment<*, *>).updateEmptyState()
            3 -> (host as FoldersFragment).reloadFolders()
            4 -> {
                val playlistDetailsFragment = host as PlaylistDetailsFragment
                val binding = playlistDetailsFragment.binding
                // A null binding or empty layout skips the update. A null header adapter counts as
                // non-empty and hides the layout.
                if (binding != null) {
                    val view = binding.emptyLayout as LinearLayout?
                    if (view != null) {
                        val headerSongAdapter = playlistDetailsFragment.headerAdapter
                        view.setVisibility(if (headerSongAdapter != null && headerSongAdapter.itemCount == 0) 0 else 8)
                    }
                }
            }
            5 -> {
                val genreDetailsFragment = host as GenreDetailsFragment
                // Reapplies 52 dp of bottom padding, truncated to whole pixels by toInt, on every
                // change. The empty layout shows only when the song adapter has zero items.
                val dpToPx = AppHelpers.dpToPx(genreDetailsFragment, 52.0f).toInt()
                (genreDetailsFragment.binding!!.songsView as RecyclerView).setPadding(
                    0,
                    0,
                    0,
                    dpToPx
                )
                (genreDetailsFragment.binding!!.emptyLayout as LinearLayout).setVisibility(
                    if (genreDetailsFragment.songAdapter.itemCount != 0) 8 else 0
                )
            }
            else -> {
                val searchFragment = host as SearchFragment
                val searchAdapter = searchFragment.adapter
                // The nested if gives 0 for a non-empty list and 1 for an empty one. So 3 results
                // hide the empty view and 0 results show it, while a null adapter leaves the view
                // as it was.
                if (searchAdapter != null) {
                    (searchFragment.binding.empty as LinearLayout).setVisibility(
                        if ((if (searchAdapter.dataSet.size >= 1) 0 else 1) == 0) 8 else 0
                    )
                }
            }
        }
    }

    override fun onItemRangeChanged(start: Int, count: Int) {
        when (type) {
            0 -> (host as TabLayoutMediator).populateTabsFromPagerAdapter()
        }
    }

    /**
     * For other types the framework default forwards to the two-argument overload, which does
     * nothing for them.
     */
    override fun onItemRangeChanged(start: Int, count: Int, payload: Any?) {
        when (type) {
            0 -> (host as TabLayoutMediator).populateTabsFromPagerAdapter()
            else -> super.onItemRangeChanged(start, count, payload)
        }
    }

    override fun onItemRangeInserted(start: Int, count: Int) {
        when (type) {
            0 -> (host as TabLayoutMediator).populateTabsFromPagerAdapter()
        }
    }

    override fun onItemRangeRemoved(start: Int, count: Int) {
        when (type) {
            0 -> (host as TabLayoutMediator).populateTabsFromPagerAdapter()
        }
    }

    override fun onItemRangeMoved(start: Int, count: Int, itemCount: Int) {
        when (type) {
            0 -> (host as TabLayoutMediator).populateTabsFromPagerAdapter()
        }
    }
}
