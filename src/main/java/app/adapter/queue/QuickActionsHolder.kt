package app.adapter.queue

import android.view.View
import com.elnotor.v4appprofree.R

/** The header row of a detail list: play all and shuffle. */
class QuickActionsHolder(adapter: QuickActionsAdapter, itemView: View) : SongViewHolder(adapter, itemView) {
    val firstButton: View? = itemView.findViewById(R.id.img_play_all)
    val secondButton: View? = itemView.findViewById(R.id.img_shuffle)
}
