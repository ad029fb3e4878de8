package com.elnotor.v4appprofree.adapter

import androidx.recyclerview.widget.RecyclerView
import code.com.music.app.model.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

class OnlineSongAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be assigned before either update method runs, or access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var items: ArrayList<Any>

    private var currentId: String? = null

    // Clears the state of the previously playing song, then marks the new one as playing.
    suspend fun updateCurrentPlaying(playingId: String, playing: Boolean) {
        // The clearing pass is skipped when the id is unchanged, so a play/pause toggle on the
        // same song only updates its isPlaying flag.
        if (currentId != "" && currentId != playingId) {
            for (i in items.indices) {
                if (items[i] is Song) {
                    val o: Song = items[i] as Song
                    if (o.remote.onlineId == currentId) {
                        o.isCurrent = false
                        o.isPlaying = false
                        // notifyItemChanged must run on the main thread, but the Song flags are
                        // mutated on the caller's dispatcher.
                        withContext(Dispatchers.Main) {
                            // A non-null payload reaches onBindViewHolder in its payloads list for
                            // a partial rebind.
                            notifyItemChanged(i, Unit)
                        }
                        // Only the first matching item is updated; later duplicates keep their
                        // flags.
                        break
                    }
                }
            }
        }
        for (i in items.indices) {
            if (items[i] is Song) {
                val o: Song = items[i] as Song
                if (o.remote.onlineId == playingId) {
                    o.isCurrent = true
                    o.isPlaying = playing
                    withContext(Dispatchers.Main) {
                        notifyItemChanged(i, Unit)
                    }
                    break
                }
            }
        }
        // Recorded even when no item matched, so the next call tries to clear this id.
        currentId = playingId;
    }

    // Same as updateCurrentPlaying, but matches songs by their ccMixter id.
    suspend fun updateCurrentPlayingCcMixter(playingId: String, playing: Boolean) {
        if (currentId != "" && currentId != playingId) {
            for (i in items.indices) {
                if (items[i] is Song) {
                    val o: Song = items[i] as Song
                    if (o.remote.ccMixterId == currentId) {
                        o.isCurrent = false
                        o.isPlaying = false
                        withContext(Dispatchers.Main) {
                            notifyItemChanged(i, Unit)
                        }
                        break
                    }
                }
            }
        }
        for (i in items.indices) {
            if (items[i] is Song) {
                val o: Song = items[i] as Song
                if (o.remote.ccMixterId == playingId) {
                    o.isCurrent = true
                    o.isPlaying = playing
                    withContext(Dispatchers.Main) {
                        notifyItemChanged(i, Unit)
                    }
                    break
                }
            }
        }
        currentId = playingId;
    }
}
