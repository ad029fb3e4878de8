package app.adapter.queue

import android.view.View
import code.com.music.app.adapter.song.SongAdapter

/** A row of a playlist's song list. */
open class SongHolder(adapter: SongAdapter, itemView: View) : SongViewHolder(adapter, itemView)
